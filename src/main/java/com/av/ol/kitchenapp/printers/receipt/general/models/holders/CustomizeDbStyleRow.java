/*
 * Groups one or more PrintStyleInfo entries into a single style row, and the first entry decides
 * the row's id, single-line flag and label type. For the order_header label type, the two tutorial
 * methods build preview strings. The left side joins the visible system id, id and customer name
 * entries in that order, and the right side shows the date-time entry. Each piece is a tutorial
 * name from CommonAnnotationUtils, reshaped by that entry's text case style.
 */
package com.av.ol.kitchenapp.printers.receipt.general.models.holders;

import android.content.Context;

import com.av.ol.common.modules.printers.general.annotations.PrintTextCaseStyleType;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonStringUtils;

import java.util.ArrayList;

public class CustomizeDbStyleRow {

    /**
     * Kept in insertion order; index 0 is the first model, and order_header rows read indices 0 to
     * 3 as id, system id, customer name and date-time.
     */
    public ArrayList<PrintStyleInfo> arrayList;


    /**
     * Seeds the list with the given entry so the row is not empty after construction and
     * getFirstModel has something to return.
     */
    public CustomizeDbStyleRow(PrintStyleInfo modelInfo) {
        arrayList = new ArrayList<>();
        add(modelInfo);
    }

    public void add(PrintStyleInfo modelInfo) {
        arrayList.add(modelInfo);
    }

    public boolean isSingleLine() {
        return getFirstModel().isSingleLine();
    }

    public PrintStyleInfo getFirstModel() {
        return arrayList.get(0);
    }

    public long getId() {
        return getFirstModel().getId();
    }

    /**
     * True only once add has put a second entry in the row.
     */
    public boolean hasMultipleData() {
        return arrayList.size() > 1;
    }

    public String getTypeAsTutorial(Context context) {
        // A null label type makes the String switch throw NullPointerException; any label type
        // other than order_header returns null.
        String typeOfMultipleData = arrayList.get(0).getLabelType();

        switch (typeOfMultipleData) {
            case "order_header":
                PrintStyleInfo orderHeaderId = arrayList.get(0);
                PrintStyleInfo orderHeaderSystemId = arrayList.get(1);
                // An order_header row needs at least three entries here, or get throws
                // IndexOutOfBoundsException.
                PrintStyleInfo orderHeaderCustomerName = arrayList.get(2);

                String textIdTypeModelTutorial = CommonAnnotationUtils.getLabelDbInfoTypeTutorialName(context, orderHeaderId.getLabelType());
                String textSystemIdTypeModelTutorial = CommonAnnotationUtils.getLabelDbInfoTypeTutorialName(context, orderHeaderSystemId.getLabelType());
                String textCustomerNameTypeModelTutorial = CommonAnnotationUtils.getLabelDbInfoTypeTutorialName(context, orderHeaderCustomerName.getLabelType());
                StringBuilder textIdSystemIdCustomerNameSB = new StringBuilder();
                if(orderHeaderSystemId.isVisible()) {
                    textIdSystemIdCustomerNameSB.append(textCaseStyle(textSystemIdTypeModelTutorial, orderHeaderSystemId.getTextCaseStyleType()));
                }
                if(orderHeaderId.isVisible()) {
                    // A space is added only when text is already present, so hidden parts leave no
                    // stray spaces. Example: system id hidden, id and name texts A and C gives "A
                    // C"; all three hidden gives an empty string.
                    if(textIdSystemIdCustomerNameSB.length() > 0) {
                        textIdSystemIdCustomerNameSB.append(" ");
                    }
                    textIdSystemIdCustomerNameSB.append(textCaseStyle(textIdTypeModelTutorial, orderHeaderId.getTextCaseStyleType()));
                }
                if(orderHeaderCustomerName.isVisible()) {
                    if(textIdSystemIdCustomerNameSB.length() > 0) {
                        textIdSystemIdCustomerNameSB.append(" ");
                    }
                    textIdSystemIdCustomerNameSB.append(textCaseStyle(textCustomerNameTypeModelTutorial, orderHeaderCustomerName.getTextCaseStyleType()));
                }
                return textIdSystemIdCustomerNameSB.toString();
        }
        return null;

    }

    public String getTypeAsTutorialRight(Context context) {
        String typeOfMultipleData = arrayList.get(0).getLabelType();

        switch (typeOfMultipleData) {
            case "order_header":

                // Reads the fourth entry, so this side needs at least four entries; a hidden
                // date-time yields an empty string rather than null.
                PrintStyleInfo orderHeaderDateTime = arrayList.get(3);
                // Uses the second tutorial-name lookup, unlike the left side.
                String textDateTypeModelTutorial = CommonAnnotationUtils.getLabelDbInfoTypeTutorialSecondName(context, orderHeaderDateTime.getLabelType());
                StringBuilder textDateTimeSB = new StringBuilder();
                if(orderHeaderDateTime.isVisible()) {
                    textDateTimeSB.append(textCaseStyle(textDateTypeModelTutorial, orderHeaderDateTime.getTextCaseStyleType()));
                }
                return textDateTimeSB.toString();
        }
        return null;

    }

    // Case styles: 0 default, 1 lower case, 2 upper case, 3 first letter of every word.
    private String textCaseStyle(String text, int textType) {
        // Any code outside the four known styles falls through and the text comes back unchanged;
        // a null text with a changing style would throw.
        if(textType == PrintTextCaseStyleType.NORMAL) {
            // Nothing.
        } else if(textType == PrintTextCaseStyleType.UPPERCASE) {
            text = text.toUpperCase();
        } else if(textType == PrintTextCaseStyleType.LOWERCASE) {
            text = text.toLowerCase();
        } else if(textType == PrintTextCaseStyleType.EVERY_WORD_FIRST_LETTER) {
            text = CommonStringUtils.capitalizeFirstLetterInEveryWord(text);
        }
        return text;
    }
}
