/*
 * Represents one entry of a receipt print job: either text with its style codes, or a non-text
 * item whose kind receiptInfoType gives, such as a barcode, image, new line, paper cut or drawer
 * kick. The static createReceiptPrintData overloads append entries to a list the caller owns. The
 * text overloads consult PrintStyle.isReceiptVisible for the db type and skip hidden elements. The
 * entry overloads add an entry only when the list's last entry is not already a line. Printing
 * code then reads the kind checks, style getters, content and logo loaders.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonStringUtils;

import java.util.ArrayList;

public class ReceiptPrintData {

    /**
     * Callers can read these public fields directly as well as through getters; receiptDbInfoType
     * also serves as the key that isSingleLine and isDoubleLine check.
     */
    public String receiptDbInfoType;
    public int receiptInfoType;
    public int printSizeType;
    public int printTextStyleType;
    public int printTextCaseStyleType;
    public int printAlignType;
    public int printTextFontType;
    public String content;
    /**
     * Only the logo constructor sets this; it is null for every other entry, so loadLogoAsBitmap
     * must not be called on those.
     */
    private PrintImageHolder logoHolder;

    /**
     * Always builds a text entry (kind 1, which isText checks) with all five style codes read from
     * printStyle for the db type; unlike the static helpers, it does not check visibility.
     */
    public ReceiptPrintData(String receiptDbInfoType, PrintStyle printStyle, String content) {
        this.receiptDbInfoType = receiptDbInfoType;
        this.receiptInfoType = 1;
        this.printSizeType = printStyle.getReceiptPrintSize(receiptDbInfoType);
        this.printTextStyleType = printStyle.getReceiptPrintTextStyle(receiptDbInfoType);
        this.printTextCaseStyleType = printStyle.getReceiptPrintTextCaseStyle(receiptDbInfoType);
        this.printAlignType = printStyle.getReceiptPrintAlign(receiptDbInfoType);
        this.printTextFontType = printStyle.getReceiptPrintTextFontType(receiptDbInfoType);
        this.content = content;
    }

    public ReceiptPrintData(String receiptDbInfoType, int receiptInfoType, int printSizeType, int printTextStyleType, int printTextCaseStyleType, int printAlignType, int printTextFontType, String content) {
        this.receiptDbInfoType = receiptDbInfoType;
        this.receiptInfoType = receiptInfoType;
        this.printSizeType = printSizeType;
        this.printTextStyleType = printTextStyleType;
        this.printTextCaseStyleType = printTextCaseStyleType;
        this.printAlignType = printAlignType;
        this.printTextFontType = printTextFontType;
        this.content = content;
    }

    /**
     * Uses fixed defaults: size 1, font 1, and 0 for text style, case style and alignment, with
     * the kind left to the caller.
     */
    public ReceiptPrintData(String receiptDbInfoType, int receiptInfoType, String content) {
        this.receiptDbInfoType = receiptDbInfoType;
        this.receiptInfoType = receiptInfoType;
        this.printSizeType = 1;
        this.printTextStyleType = 0;
        this.printTextCaseStyleType = 0;
        this.printAlignType = 0;
        this.printTextFontType = 1;
        this.content = content;
    }

    public ReceiptPrintData(String receiptDbInfoType, int receiptInfoType, int printAlignType, int printTextFontType, String content) {
        this.receiptDbInfoType = receiptDbInfoType;
        this.receiptInfoType = receiptInfoType;
        this.printSizeType = 1;
        this.printTextStyleType = 0;
        this.printTextCaseStyleType = 0;
        this.printAlignType = printAlignType;
        this.printTextFontType = printTextFontType;
        this.content = content;
    }

    /**
     * Leaves receiptDbInfoType and content null and all style codes 0, so only the kind is
     * meaningful.
     */
    public ReceiptPrintData(int receiptInfoType) {
        this.receiptInfoType = receiptInfoType;
    }

    /**
     * Leaves content null and every style code 0; the image comes from logoHolder.
     */
    public ReceiptPrintData(String receiptDbInfoType, int receiptInfoType, PrintImageHolder logoHolder) {
        this.receiptDbInfoType = receiptDbInfoType;
        this.receiptInfoType = receiptInfoType;
        this.logoHolder = logoHolder;
    }

    /**
     * Passes each string to the single-content overload, so visibility is checked once per item; a
     * null list adds nothing.
     */
    public static void createReceiptPrintData(ArrayList<ReceiptPrintData> result, String dbInfoType, PrintStyle printStyle, ArrayList<String> contents) {
        if (contents != null) {
            for (String content : contents) {
                createReceiptPrintData(result, dbInfoType, printStyle, content);
            }
        }
    }

    /**
     * Adds nothing when the element is hidden; otherwise builds a text entry styled from
     * printStyle, with the same values the PrintStyle constructor reads.
     */
    public static void createReceiptPrintData(ArrayList<ReceiptPrintData> result, String dbInfoType, PrintStyle printStyle, String content) {
        if (printStyle.isReceiptVisible(dbInfoType))
            result.add(new ReceiptPrintData(dbInfoType, 1, printStyle.getReceiptPrintSize(dbInfoType), printStyle.getReceiptPrintTextStyle(dbInfoType), printStyle.getReceiptPrintTextCaseStyle(dbInfoType), printStyle.getReceiptPrintAlign(dbInfoType), printStyle.getReceiptPrintTextFontType(dbInfoType), content));
    }

    /**
     * Uses printStyle only for the visibility test; the five style codes come from the arguments.
     */
    public static void createReceiptPrintData(ArrayList<ReceiptPrintData> result,
                                              String dbInfoType,
                                              PrintStyle printStyle,
                                              int sizeType,
                                              int textStyleType,
                                              int textCaseStyleType,
                                              int alignType,
                                              int textFontType,
                                              String content) {
        if (printStyle.isReceiptVisible(dbInfoType))
            result.add(new ReceiptPrintData(
                    dbInfoType,
                    1,
                    sizeType,
                    textStyleType,
                    textCaseStyleType,
                    alignType,
                    textFontType,
                    content));
    }

    public static void createReceiptPrintData(ArrayList<ReceiptPrintData> result,
                                              String dbInfoType,
                                              PrintStyle printStyle,
                                              int sizeType,
                                              int textStyleType,
                                              int textCaseStyleType,
                                              int align,
                                              int textFontType,
                                              ArrayList<String> contents) {
        // Tests visibility once for the whole list. A null or empty list adds nothing, and a null
        // element still becomes an entry whose hasContent is false.
        if (printStyle.isReceiptVisible(dbInfoType) && contents != null && !contents.isEmpty()) {
            for (String content : contents) {
                result.add(new ReceiptPrintData(
                        dbInfoType,
                        1,
                        sizeType,
                        textStyleType,
                        textCaseStyleType,
                        align,
                        textFontType,
                        content));
            }
        }
    }

    /**
     * Appends only when canAddLine allows it, so an empty list, or a list ending in a line,
     * rejects the entry whatever its own kind.
     */
    public static void createReceiptPrintData(ArrayList<ReceiptPrintData> result, ReceiptPrintData receiptPrintData) {
        if (canAddLine(result)) {
            result.add(receiptPrintData);
        }
    }

    /**
     * With isForced true, the entry is added even to an empty list or after another line.
     */
    public static void createReceiptPrintData(ArrayList<ReceiptPrintData> result, boolean isForced, ReceiptPrintData receiptPrintData) {
        if (isForced || canAddLine(result)) {
            result.add(receiptPrintData);
        }
    }

    // A line may only follow an entry that is not itself a line.
    private static boolean canAddLine(ArrayList<ReceiptPrintData> result) {
        // Worked case: after a text entry "Total" the last entry is not a line, so this returns
        // true. Once a "single_full_line" entry is appended, the next call finds a line last and
        // returns false. A null or empty list also returns false.
        return result != null && !result.isEmpty() && !result.get(result.size() - 1).isAnyTypeOfLine();
    }

    public String getReceiptDbInfoType() {
        return receiptDbInfoType;
    }

    public int getReceiptInfoType() {
        return receiptInfoType;
    }

    public int getPrintSizeType() {
        return printSizeType;
    }

    public int getPrintTextStyleType() {
        return printTextStyleType;
    }

    public int getPrintTextCaseStyleType() {
        return printTextCaseStyleType;
    }

    public int getPrintAlignType() {
        return printAlignType;
    }

    public int getPrintTextFontType() {
        return printTextFontType;
    }

    public String getContent() {
        return content;
    }

    public boolean isText() {
        return this.receiptInfoType == 1;
    }

    public boolean isBarcode() {
        return this.receiptInfoType == 20;
    }

    public boolean isQrCode() {
        return this.receiptInfoType == 22;
    }

    public boolean isImage() {
        return this.receiptInfoType == 21;
    }

    public boolean isTestImage() {
        return this.receiptInfoType == 1000;
    }

    public boolean isNewLine() {
        return this.receiptInfoType == 10;
    }

    public boolean isCutPaper() {
        return this.receiptInfoType == 12;
    }

    public boolean isDrawerKick() {
        return this.receiptInfoType == 11;
    }

    /**
     * Everything except paper cuts and drawer kicks can be previewed, including new lines and
     * images.
     */
    public boolean canPreview() {
        return !this.isCutPaper() && !this.isDrawerKick();
    }

    public boolean hasContent() {
        return content != null;
    }

    public String getType() {
        return this.receiptDbInfoType;
    }

    /**
     * An entry whose db type CommonStringUtils.isEmpty accepts passes both isSingleLine and
     * isDoubleLine, so canAddLine treats it as a line.
     */
    public boolean isAnyTypeOfLine() {
        return isSingleLine() || isDoubleLine();
    }

    /**
     * Matches one of four exact single-line names; the comparison is case-sensitive because it
     * uses equals.
     */
    public boolean isSingleLine() {
        return CommonStringUtils.isEmpty(getType()) ||
                getType().equals("single_new_line") ||
                getType().equals("single_empty_line") ||
                getType().equals("single_full_line") ||
                getType().equals("single_dotted_line");
    }

    public boolean isDoubleLine() {
        return CommonStringUtils.isEmpty(getType()) ||
                getType().equals("double_line");
    }

    public PrintImageHolder getLogoHolder() {
        return logoHolder;
    }

    /**
     * Needs a non-null logoHolder. BitmapFactory.decodeFile returns null when the file is missing
     * or cannot be decoded, so callers must handle a null result; hasValidLogoHolderData covers
     * the holder check.
     */
    public Bitmap loadLogoAsBitmap() {
        return BitmapFactory.decodeFile(getLogoHolder().getFilePath().getPath());
    }

    /**
     * Decodes a bundled drawable and ignores logoHolder, so it works on entries that have none.
     */
    public Bitmap loadTestLogoAsBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_square_small);
    }

    /**
     * Returns false when there is no holder or the holder reports invalid data, which makes it the
     * guard to check before loadLogoAsBitmap.
     */
    public boolean hasValidLogoHolderData() {
        return logoHolder != null && logoHolder.hasValidData();
    }
}
