/*
 * Extends the base result with receipt fields read from the first response element of the parsed
 * XML document. Each element child of that element is searched for five tags, and each child that
 * has all of them replaces the previous receipt, so the last such child wins. Any parsing failure
 * is only logged and leaves the receipt as it was; in that case generateTxnId falls back to the
 * order's partner system id.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.models.holders;

import com.av.ol.kitchenapp.model.main.Order;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import timber.log.Timber;

public class ItFiscalFiscalReceiptResultDTO extends ItFiscalResultDTO {
    protected ItFiscalFiscalReceiptResult fiscalReceiptResult;

    public ItFiscalFiscalReceiptResultDTO(String request, String response, Element responseData, Document doc) {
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
                                    fiscalReceiptResult = new ItFiscalFiscalReceiptResult(
                                            getValue("fiscalReceiptNumber", eElement),
                                            getValue("fiscalReceiptAmount", eElement),
                                            getValue("fiscalReceiptDate", eElement),
                                            getValue("fiscalReceiptTime", eElement),
                                            getValue("zRepNumber", eElement));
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
     * Reads the text of the first descendant with the given tag. A missing tag or an element
     * without children throws, and the constructor's catch absorbs it, so that child's receipt and
     * any later children are skipped.
     */
    private static String getValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodes.item(0);
        return node.getNodeValue();
    }

    /**
     * With this constructor the receipt stays null, so generateTxnId returns the order's partner
     * system id.
     */
    public ItFiscalFiscalReceiptResultDTO(String request, String response, boolean success) {
        super(request, response, success);
    }

    public String generateTxnId(Order order) {
        return hasFiscalReceiptData() ? this.fiscalReceiptResult.generateTxnId() : order.getPartnerSystemId();
    }

    /**
     * True only when a receipt was parsed and all five of its fields are non-empty.
     */
    private boolean hasFiscalReceiptData() {
        return this.fiscalReceiptResult != null && this.fiscalReceiptResult.hasFiscalReceiptData();
    }
}
