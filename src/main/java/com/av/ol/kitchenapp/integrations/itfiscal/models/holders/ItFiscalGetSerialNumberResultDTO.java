/*
 * Extends the base result with a printer serial number assembled from the responseData text of the
 * parsed XML response. It walks the element children of the first response element, and each child
 * whose text passes the checks overwrites the serial, so the last match is kept. Malformed text is
 * logged and sent to CrashUtils without stopping the loop. A missing responseData tag ends
 * parsing, and that error is only logged.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.models.holders;

import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import timber.log.Timber;

public class ItFiscalGetSerialNumberResultDTO extends ItFiscalResultDTO {
    private String printerSerialNumber;

    public ItFiscalGetSerialNumberResultDTO(String request, String response, Element responseData, Document doc, String serialNumberPrefix) {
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
                                    String result = getValue("responseData", eElement);

                                    if (!CommonStringUtils.isEmpty(result)) {
                                        try {
                                            // Slices the text from both ends: "AB1234560399" gives
                                            // "99" here, "03" as stackCount and "123456" as
                                            // serialNumber. Text shorter than eight characters
                                            // throws and is handled by the inner catch.
                                            String lastTwoDigits = result.substring(result.length() - 2);
                                            String stackCount = result.substring(result.length() - 4, result.length() - 2);
                                            String serialNumber = result.substring(2, 8);

                                            // serial = last two digits + prefix + two digits before them + digits 2..8
                                            if (lastTwoDigits.equals("99") && CommonNumberUtils.isValidInt(serialNumber)) {
                                                // With prefix "P", the example above gives
                                                // "99P03123456". When the checks fail, the field
                                                // keeps its earlier value, which may be null.
                                                printerSerialNumber = lastTwoDigits + serialNumberPrefix + stackCount + serialNumber;
                                            }
                                        } catch (Exception e) {
                                            Timber.e(e);
                                            CrashUtils.recordError(e);
                                        }
                                    }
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

    private static String getValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodes.item(0);
        return node.getNodeValue();
    }

    /**
     * With this constructor no serial is set, so hasFiscalSerialNumber is false.
     */
    public ItFiscalGetSerialNumberResultDTO(String request, String response, boolean success) {
        super(request, response, success);
    }

    /**
     * False when no child passed the checks or when parsing stopped before one did.
     */
    public boolean hasFiscalSerialNumber() {
        return !CommonStringUtils.isEmpty(this.printerSerialNumber);
    }

    public String getPrinterSerialNumber() {
        return printerSerialNumber;
    }
}
