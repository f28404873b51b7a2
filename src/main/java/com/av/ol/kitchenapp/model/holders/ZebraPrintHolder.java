/*
 * Builds a ZPL label as text in a StringBuilder while keeping a vertical cursor, originY, that
 * moves down the label as rows are added. The constructor reads the left offset, the starting top
 * offset and the printable width from preferences. A caller opens with appendStartLabel, then
 * emits text, images, rules or a Code 128 barcode, each writing a ^FO field origin from the cursor
 * or from given coordinates. The caller then adds appendEndLabel and reads the result with
 * getText. Each print call raises lastLargestTextSize to its own height, and increaseOriginY moves
 * the cursor by that height plus 10.
 */
package com.av.ol.kitchenapp.model.holders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.av.ol.common.modules.printers.general.models.holders.PrintImageHolder;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.modules.printers.general.models.holders.ZebraZPLConverter;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonBitmapUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class ZebraPrintHolder {

    /**
     * Left edge in dots for fields placed without an explicit x; items are indented 50 or 70 dots
     * from it.
     */
    private int originX;
    /**
     * Running vertical cursor, advanced by the increaseOriginY variants and read by every call
     * that prints on the current row.
     */
    private int originY;
    /**
     * Printable width in dots, used as the right-justified x for appendTextAtEnd, halved for
     * appendTextAtCenter, and as the rule length.
     */
    private int maxWidth;
    /**
     * Height of the tallest element on the current row, used for the next cursor step; it starts
     * at 30, so an empty row still advances 40 dots.
     */
    private int lastLargestTextSize;
    private StringBuilder labelText;

    public ZebraPrintHolder() {
        init();
    }

    private void init() {
        this.lastLargestTextSize = 30;
        this.originX = PreferencesUtil.getLabelPrinterOffsetOriginX();
        this.originY = PreferencesUtil.getLabelPrinterOffsetOriginY();
        this.maxWidth = PreferencesUtil.getLabelPrinterMaxWidthPx();
        this.labelText = new StringBuilder();
    }

    public ZebraPrintHolder appendText(String labelText) {
        // Null or empty input appends nothing, rather than the text "null" that StringBuilder
        // would add for a null String.
        if (CommonStringUtils.isEmpty(labelText)) {
            labelText = "";
        }
        this.labelText.append(labelText);
        return this;
    }

    private ZebraPrintHolder append(int labelTextInt) {
        this.labelText.append(labelTextInt);
        return this;
    }

    private ZebraPrintHolder append(String labelTextString) {
        if (CommonStringUtils.isEmpty(labelTextString)) {
            labelTextString = "";
        }
        this.labelText.append(labelTextString);
        return this;
    }

    public ZebraPrintHolder appendOriginY() {
        return append(originY);
    }

    public ZebraPrintHolder appendOriginY(int originY) {
        return append(originY);
    }

    /**
     * Ends the current row: with a 40-dot text on it and originY at 100, the cursor moves to 150
     * and the row height falls back to 30.
     */
    public void increaseOriginY() {
        this.originY += lastLargestTextSize + 10;
        this.lastLargestTextSize = 30;
    }

    /**
     * Same step, but the next row starts from a minimum height of 15, so an empty next row
     * advances only 25 dots.
     */
    public void increaseOriginYAndReset() {
        this.originY += lastLargestTextSize + 10;
        this.lastLargestTextSize = 15;
    }

    /**
     * Advances by the row height mapped from the style's size type plus 10, without reading or
     * resetting lastLargestTextSize.
     */
    public void increaseOriginY(PrintStyle printStyle, String printText) {
        int size = printStyle.getLabelPrintSize(printText);
        this.originY += getRowHeight(size) + 10;
    }

    public void increaseOriginY(int amount) {
        this.originY += amount;
    }

    public String getText() {
        return labelText.toString();
    }

    /**
     * ^FH lets the following ^FD data carry hex escapes; the data and ^FS must be appended
     * afterwards.
     */
    public ZebraPrintHolder applyStartText() {
        return this.append("^FH^FD");
    }

    public ZebraPrintHolder addOriginXAndY() {
        return addOriginX().appendOriginY();
    }

    public ZebraPrintHolder addOriginXAndY(int originX, int originY) {
        return addOriginX(originX).appendOriginY(originY);
    }

    public ZebraPrintHolder addOriginX() {
        return addOriginX(originX);
    }

    /**
     * Emits "^FO<x>," and leaves the y out, so it must be followed by an appendOriginY call.
     */
    public ZebraPrintHolder addOriginX(int originX) {
        return this.append("^FO").append(originX).append(",");
    }

    /**
     * Returns an x position rather than appending anything; items sit 50 dots and subitems 70 dots
     * right of originX.
     */
    public int appendStartXForItem() {
        return originX + 50;
    }

    public int appendStartXForSubitem() {
        return originX + 70;
    }

    /**
     * Emits "^FO<maxWidth>" without a trailing comma; callers add the comma and the y.
     */
    public ZebraPrintHolder appendMaxXForText() {
        return this.append("^FO").append(maxWidth);
    }

    /**
     * The field origin, not the middle of the text, sits at half the width: maxWidth 400 gives
     * ^FO200.
     */
    public ZebraPrintHolder appendCenterXForText() {
        return this.append("^FO").append(maxWidth / 2);
    }

    /**
     * Draws a horizontal rule at the current origin with ^GB, maxWidth wide, height 1 and border
     * 3. Setting the row height to 15 makes the next increaseOriginY step 25 dots.
     */
    public ZebraPrintHolder appendMaxWidthForLine() {
        addOriginXAndY();
        lastLargestTextSize = 15;
        return append("^GB").append(maxWidth).append(",1,3^FS");
    }

    public ZebraPrintHolder appendStartLabel() {
        return this.append("^XA");
    }

    public ZebraPrintHolder appendEndLabel() {
        return this.append("^XZ");
    }

    public ZebraPrintHolder appendTextAtStart(String printText, PrintStyle printStyle, StringBuilder subText) {
        return appendTextAtStart(printText, printStyle, subText.toString(), true);
    }

    public ZebraPrintHolder appendTextAtStart(String printText, PrintStyle printStyle, String subText) {
        return appendTextAtStart(printText, printStyle, subText, true);
    }

    public ZebraPrintHolder appendTextAtStart(String printText, PrintStyle printStyle, StringBuilder subText,
                                              boolean incrementOriginY) {
        return appendTextAtStart(printText, printStyle, subText.toString(), incrementOriginY);
    }

    /**
     * Maps the style's size type for printText to a font height, then lets the style split the
     * text into lines.
     */
    public ZebraPrintHolder appendTextAtStart(String printText, PrintStyle printStyle, String subText,
                                              boolean incrementOriginY) {
        int printStyleSize = printStyle.getLabelPrintSize(printText);
        return appendTextAtStart(printText, printStyle, subText, getTextSize(printStyleSize), incrementOriginY);
    }

    /**
     * The lines start at the holder's current originY, not at a passed value.
     */
    public ZebraPrintHolder appendSubTextAtStart(String printText, PrintStyle printStyle, String subText, int originX,
                                              boolean incrementOriginY) {
        int printStyleSize = printStyle.getLabelPrintSize(printText);
        ArrayList<String> generatedSubText = printStyle.generateMultilineTextsForLabel(printText, subText);
        return appendTextAtStart(generatedSubText, getTextSize(printStyleSize), originX, originY, incrementOriginY);
    }

    public ZebraPrintHolder appendTextAtStart(String printText, PrintStyle printStyle, String subText, int originX,
                                              int originY, boolean incrementOriginY) {
        int printStyleSize = printStyle.getLabelPrintSize(printText);
        ArrayList<String> generatedSubText = printStyle.generateMultilineTextsForLabel(printText, subText);
        return appendTextAtStart(generatedSubText, getTextSize(printStyleSize), originX, originY, incrementOriginY);
    }

    public ZebraPrintHolder appendTextAtStart(String printText, PrintStyle printStyle, StringBuilder subText, int textSize,
                                              boolean incrementOriginY) {
        return appendTextAtStart(printStyle.generateMultilineTextsForLabel(printText, subText.toString()), textSize, originX, originY,
                incrementOriginY);
    }

    public ZebraPrintHolder appendTextAtStart(String printText, PrintStyle printStyle, String subText, int textSize,
                                              boolean incrementOriginY) {
        return appendTextAtStart(printStyle.generateMultilineTextsForLabel(printText, subText), textSize, originX, originY,
                incrementOriginY);
    }

    public ZebraPrintHolder appendTextAtStart(String printText, PrintStyle printStyle, StringBuilder subText, int textSize,
                                              int originX, int originY, boolean incrementOriginY) {
        return appendTextAtStart(printStyle.generateMultilineTextsForLabel(printText, subText.toString()), textSize, originX,
                originY, incrementOriginY);
    }

    /**
     * Writes one field at the holder's originX and originY, then optionally ends the row.
     */
    public ZebraPrintHolder appendTextAtStart(String printText, int textSize, boolean incrementOriginY) {
        appendTextAtStart(printText, textSize, originX, this.originY);
        if (incrementOriginY) {
            increaseOriginY();
        }
        return this;
    }

    /**
     * Each line is written at the given origin. When incrementOriginY is set, the cursor advances
     * after each line and the next line takes the new cursor, so the lines stack downward. Without
     * it, every line is written at the same x and y.
     */
    public ZebraPrintHolder appendTextAtStart(ArrayList<String> printText, int textSize, int originX, int originY,
                                              boolean incrementOriginY) {
        for (String singlePrint : printText) {
            appendTextAtStart(singlePrint, textSize, originX, originY);
            if (incrementOriginY) {
                increaseOriginY();
                originY = this.originY;
            }
        }
        return this;
    }

    /**
     * Only runs for a holder with valid data; any other input leaves the label unchanged.
     */
    public ZebraPrintHolder appendImage(PrintImageHolder imageHolder) {
        if (imageHolder != null && imageHolder.hasValidData()) {
            ZebraZPLConverter zplConverter = new ZebraZPLConverter();
            zplConverter.setCompressHex(true);
            zplConverter.setBlacknessLimitPercentage(80);
            Bitmap rawBitmap = BitmapFactory.decodeFile(imageHolder.getFilePath().getPath());
            int imageWidth = imageHolder.getImageWidth();
            int imageHeight = imageHolder.getImageHeight();
            String imageStringZPL;
            int downSetY;
            // If either target dimension is positive, the bitmap is scaled, and a missing
            // dimension falls back to the decoded image's own size, which can change its aspect
            // ratio.
            if (imageWidth > 0 || imageHeight > 0) {
                imageWidth = imageWidth > 0 ? imageWidth : rawBitmap.getWidth();
                imageHeight = imageHeight > 0 ? imageHeight : rawBitmap.getHeight();
                Bitmap downSizedBitmap = Bitmap.createScaledBitmap(rawBitmap, imageWidth, imageHeight, true);
                // The row height becomes the image height plus its y offset: a 120-dot image with
                // offset 10 gives 130, so with originY at 50 the cursor ends at 190.
                downSetY = downSizedBitmap.getHeight() + imageHolder.getImageOffsetY();
                imageStringZPL = zplConverter.convertFromImgToZebraLabel(downSizedBitmap, originX +
                        imageHolder.getImageOffsetX(), this.originY + imageHolder.getImageOffsetY());
                // The scaled copy is recycled right after conversion; the raw bitmap is recycled
                // once the ZPL has been appended.
                CommonBitmapUtils.recycleBitmaps(downSizedBitmap);
            } else {
                downSetY = rawBitmap.getHeight() + imageHolder.getImageOffsetY();
                imageStringZPL = zplConverter.convertFromImgToZebraLabel(rawBitmap, originX + imageHolder.getImageOffsetX(),
                        this.originY + imageHolder.getImageOffsetY());
            }
            // Lets a taller image set the row height, so the following increaseOriginY moves the
            // cursor below it.
            if (downSetY > lastLargestTextSize) {
                lastLargestTextSize = downSetY;
            }
            append(imageStringZPL);
            increaseOriginY();
            CommonBitmapUtils.recycleBitmap(rawBitmap);
        }
        return this;
    }

    /**
     * Emits ^CF0,<size>^FO<x>,<y>^FD<text>^FS; for size 25 at 10,40 with "Soup" that is
     * "^CF0,25^FO10,40^FDSoup^FS". The cursor is not moved here.
     */
    public ZebraPrintHolder appendTextAtStart(String printText, int textSize, int originX, int originY) {
        if (textSize > lastLargestTextSize) {
            lastLargestTextSize = textSize;
        }
        if (CommonStringUtils.isEmpty(printText)) {
            printText = "";
        }
        return this.append("^CF0,").appendTextSize(textSize).addOriginXAndY(originX, originY).append("^FD").append(printText)
                .append("^FS");
    }

    private ZebraPrintHolder appendTextSize(int textSize) {
        return this.append(String.valueOf(textSize));
    }

    public ZebraPrintHolder appendTextAtCenter(String printText, int textSize, boolean incrementOriginY) {
        appendTextAtCenter(printText, textSize);
        if (incrementOriginY) {
            increaseOriginY();
        }
        return this;
    }

    /**
     * Uses the holder's originY for y; the x comes from appendCenterXForText.
     */
    public ZebraPrintHolder appendTextAtCenter(String printText, int textSize) {
        if (textSize > lastLargestTextSize) {
            lastLargestTextSize = textSize;
        }
        if (CommonStringUtils.isEmpty(printText)) {
            printText = "";
        }
        return this.append("^CF0,").appendTextSize(textSize).appendCenterXForText().append(",").appendOriginY().append("^FD").append(printText)
                .append("^FS");
    }

    public ZebraPrintHolder appendTextAtEnd(String printText, PrintStyle printStyle, StringBuilder subText,
                                             boolean incrementOriginY) {
        return appendTextAtEnd(printText, printStyle, subText.toString(), incrementOriginY);
    }

    public ZebraPrintHolder appendTextAtEnd(String printText, PrintStyle printStyle, String subText) {
        int printStyleSize = printStyle.getLabelPrintSize(printText);
        return appendTextAtEnd(printStyle.generateMultilineTextsForLabel(printText, subText), getTextSize(printStyleSize), true);
    }

    public ZebraPrintHolder appendTextAtEnd(String printText, PrintStyle printStyle, String subText, boolean incrementOriginY) {
        int printStyleSize = printStyle.getLabelPrintSize(printText);
        return appendTextAtEnd(printStyle.generateMultilineTextsForLabel(printText, subText), getTextSize(printStyleSize),
                incrementOriginY);
    }

    public ZebraPrintHolder appendTextAtEnd(String printText, PrintStyle printStyle, StringBuilder subText, int textSize,
                                            boolean incrementOriginY) {
        return appendTextAtEnd(printStyle.generateMultilineTextsForLabel(printText, subText.toString()), textSize, incrementOriginY);
    }

    public ZebraPrintHolder appendTextAtEnd(String printText, int textSize, boolean incrementOriginY) {
        appendTextAtEnd(printText, textSize);
        if (incrementOriginY) {
            increaseOriginY();
        }
        return this;
    }

    /**
     * Unlike the start variant, each line reads the holder's originY itself, so the lines stack
     * only when incrementOriginY is set.
     */
    public ZebraPrintHolder appendTextAtEnd(ArrayList<String> printText, int textSize, boolean incrementOriginY) {
        for (String singlePrint : printText) {
            appendTextAtEnd(singlePrint, textSize);
            if (incrementOriginY) {
                increaseOriginY();
            }
        }
        return this;
    }

    /**
     * The third ^FO parameter, 1, right-justifies the field, so the text ends at maxWidth on the
     * current row, e.g. "^CF0,20^FO400,60,1,^FDTotal^FS".
     */
    public ZebraPrintHolder appendTextAtEnd(String printText, int textSize) {
        if (textSize > lastLargestTextSize) {
            lastLargestTextSize = textSize;
        }
        if (CommonStringUtils.isEmpty(printText)) {
            printText = "";
        }
        return this.append("^CF0,").appendTextSize(textSize).appendMaxXForText().append(",").appendOriginY().append(",1,^FD")
                .append(printText).append("^FS");
    }

    public int getStartXForSubText(boolean subText) {
        return subText ? appendStartXForSubitem(): appendStartXForItem();
    }

    /**
     * Both size mappings use the same table, so a style's font height equals its row height.
     */
    private int getRowHeight(int printSizeType) {
        return CommonAnnotationUtils.getPrintSizeTypeToRowHeight(printSizeType);
    }

    private int getTextSize(int printSizeType) {
        return CommonAnnotationUtils.getPrintSizeTypeToRowHeight(printSizeType);
    }

    /**
     * Null or empty text is returned unchanged; any other text goes through the UTF-8 to ASCII
     * conversion.
     */
    public String convertToAsciiText(String sourceText) {
        if (!CommonStringUtils.isEmpty(sourceText)) {
            sourceText = CommonStringUtils.convertUtf8ToAscii(sourceText);
        }
        return sourceText;
    }

    public ZebraPrintHolder addAsciiText(String specialText) {
        return this.appendText(convertToAsciiText(specialText));
    }

    /**
     * Converts only subText to ASCII and indents 70 dots for subitems or 50 for items. It starts
     * at the current cursor and ends the row after each wrapped line.
     */
    public ZebraPrintHolder addRow(String printText, PrintStyle printStyle, String subText, boolean subTextIndent) {
        subText = convertToAsciiText(subText);
        return this.appendTextAtStart(printText, printStyle, subText, getStartXForSubText(subTextIndent), originY, true);
    }

    /**
     * Leaves 30 dots above the barcode, then writes ^BY with the module width from preferences,
     * ratio 2 and the height from preferences, and ^BC for a Code 128 barcode of the value. The
     * cursor is not moved past the barcode and the row height is left unchanged.
     */
    public ZebraPrintHolder appendUPC128Code(int qrCodeValue) {
        increaseOriginY(30);
        return this.append("^BY" + PreferencesUtil.getLabelPrinterPrepAndPackCustomizeQrCodeBarcodeWidthScaling() + ",2,"
                        + PreferencesUtil.getLabelPrinterPrepAndPackCustomizeQrCodeBarcodeHeight())
                .append("^CF0,")
                .addOriginXAndY(PreferencesUtil.getLabelPrinterPrepAndPackCustomizeQrCodeXAxis(), originY)
                .append("^BC")
                .append("^FD")
                .append(qrCodeValue)
                .append("^FS");
    }

}
