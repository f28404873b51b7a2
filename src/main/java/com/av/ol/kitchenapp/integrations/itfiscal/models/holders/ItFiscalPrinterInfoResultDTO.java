/*
 * Extends the base result with twelve printer status fields, read as text from the first response
 * element of the parsed XML document. Each element child of that element has every field read in
 * turn, so the last child that is read in full wins. Reading stops at the first missing or empty
 * tag, and the exception is only logged.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.models.holders;

import com.av.ol.common.utils.CommonStringUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import timber.log.Timber;

public class ItFiscalPrinterInfoResultDTO extends ItFiscalResultDTO {
    /**
     * Each value is kept as the raw text of its tag, with no numeric or boolean conversion, so the
     * caller interprets the codes.
     */
    private String rtType, rtMainStatus, rtSubStatus, rtDailyOpen, rtNoWorkingPeriod, rtFileToSend, rtOldFileToSend,
            rtFileRejected, rtExpiryCD, rtExpiryCA, rtTrainingMode, rtUpgradeResult;

    public ItFiscalPrinterInfoResultDTO(String request, String response, Element responseData, Document doc) {
        super(request, response, responseData);

        try {
            NodeList list = doc.getElementsByTagName("response");

            if (list != null) {
                if (list.getLength() > 0) {
                    Node node = list.item(0);

                    if (node != null) {
                        NodeList nList = node.getChildNodes();

                        if (nList != null) {
                            for (int j = 0; j < nList.getLength(); j++) {
                                Node nNode = nList.item(j);

                                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                                    Element eElement = (Element) nNode;
                                    // Assignments run one at a time, so a partial read leaves this
                                    // child's earlier fields set, while later fields keep the
                                    // values from a previous child or stay null.
                                    rtType = getValue("rtType", eElement);
                                    rtMainStatus = getValue("rtMainStatus", eElement);
                                    rtSubStatus = getValue("rtSubStatus", eElement);
                                    rtDailyOpen = getValue("rtDailyOpen", eElement);
                                    rtNoWorkingPeriod = getValue("rtNoWorkingPeriod", eElement);
                                    rtFileToSend = getValue("rtFileToSend", eElement);
                                    rtOldFileToSend = getValue("rtOldFileToSend", eElement);
                                    rtFileRejected = getValue("rtFileRejected", eElement);
                                    rtExpiryCD = getValue("rtExpiryCD", eElement);
                                    rtExpiryCA = getValue("rtExpiryCA", eElement);
                                    rtTrainingMode = getValue("rtTrainingMode", eElement);
                                    rtUpgradeResult = getValue("rtUpgradeResult", eElement);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Returns the value of the first child node of the first matching descendant, which for a
     * text-only element is its text. It throws when the tag is absent or has no children.
     */
    private static String getValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodes.item(0);
        return node.getNodeValue();
    }

    /**
     * With this constructor all twelve fields stay null, so hasRtType is false.
     */
    public ItFiscalPrinterInfoResultDTO(String request, String response, boolean success) {
        super(request, response, success);
    }

    /**
     * True when rtType holds non-empty text; rtType is the field checked because it is read before
     * the other fields of each child.
     */
    public boolean hasRtType() {
        return !CommonStringUtils.isEmpty(this.rtType);
    }

    public String getRtType() {
        return rtType;
    }

    public String getRtMainStatus() {
        return rtMainStatus;
    }

    public String getRtSubStatus() {
        return rtSubStatus;
    }

    public String getRtDailyOpen() {
        return rtDailyOpen;
    }

    public String getRtNoWorkingPeriod() {
        return rtNoWorkingPeriod;
    }

    public String getRtFileToSend() {
        return rtFileToSend;
    }

    public String getRtOldFileToSend() {
        return rtOldFileToSend;
    }

    public String getRtFileRejected() {
        return rtFileRejected;
    }

    public String getRtExpiryCD() {
        return rtExpiryCD;
    }

    public String getRtExpiryCA() {
        return rtExpiryCA;
    }

    public String getRtTrainingMode() {
        return rtTrainingMode;
    }

    public String getRtUpgradeResult() {
        return rtUpgradeResult;
    }
}
