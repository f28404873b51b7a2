/*
 * Renders a list of receipt items onto an Epson printer by adding commands to the printer object
 * taken from the receipt holder. For each item it first applies size, style and alignment. It then
 * adds text, a barcode, a QR code, a logo image, a raw line, a cut or a drawer pulse, depending on
 * the item's kind. The method only calls add methods and never sends the buffer itself.
 */
package com.av.ol.kitchenapp.printers.receipt.epson.printers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.av.ol.common.modules.printers.general.annotations.PrintAlignType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextStyleType;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintData;
import com.av.ol.common.modules.printers.general.utils.QrCodeUtils;
import com.av.ol.common.utils.CommonBitmapUtils;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.printers.receipt.ReceiptPrinter;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.ReceiptHolderEpsonData;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;

import java.util.ArrayList;

public class EpsonReceiptHelper extends ReceiptPrinter {

    @Override
    public boolean printData(Context context, ArrayList<ReceiptPrintData> receiptPrintData, PrinterData printerData,
                             ReceiptHolderData receiptHolderData) throws Exception {
        // The holder must be a ReceiptHolderEpsonData, otherwise the cast throws
        // ClassCastException.
        final Printer currentPrinter = ((ReceiptHolderEpsonData) receiptHolderData).getEpsonPrinter();
        for (ReceiptPrintData itemPrintData : receiptPrintData) {
            // Formatting is set before every item, including non-text ones. Each item therefore
            // starts from its own settings, unless one of its types has no mapping in the helpers
            // below.
            setPrintSize(currentPrinter, itemPrintData.getPrintSizeType());
            setPrintTextStyle(currentPrinter, itemPrintData.getPrintTextStyleType());
            setPrintAlign(currentPrinter, itemPrintData.getPrintAlignType());

            if (itemPrintData.isText()) {
                currentPrinter.addText(applyCaseStyle(itemPrintData, printerData));
                // Each text item ends its own line with CRLF. New-line items below do not get one.
                currentPrinter.addText("\r\n");
            } else if (itemPrintData.isBarcode()) {
                currentPrinter.addBarcode(itemPrintData.getContent(), 2,
                        -2, -2, 2, 64);
            } else if (itemPrintData.isQrCode()) {
                // When the generator returns a null bitmap, the item is skipped and nothing is
                // printed.
                Bitmap bitmap = QrCodeUtils.generateQrCode(itemPrintData.getContent(), PreferencesUtil.getReceiptPrinterCustomQrCodeTextDimension());
                if (bitmap != null) {
                    currentPrinter.addImage(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), 1, 0, 0, -2.0, 2);
                }
            } else if (itemPrintData.isImage()) {
                if (itemPrintData.hasValidLogoHolderData()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(itemPrintData.getLogoHolder().getFilePath().getPath());
                    // Nothing is printed when the logo file could not be decoded.
                    if (bitmap == null) {
                        continue;
                    }
                    // The original size is kept only when neither width nor height is configured,
                    // that is, when both are zero or negative.
                    if (itemPrintData.getLogoHolder().getImageWidth() <= 0 && itemPrintData.getLogoHolder().getImageHeight() <= 0) {
                        currentPrinter.addImage(bitmap, itemPrintData.getLogoHolder().getImageOffsetX(), itemPrintData.getLogoHolder().getImageOffsetY(),
                                bitmap.getWidth(), bitmap.getHeight(), 1, 0,
                                0, -2.0, 2);
                        // The bitmap is recycled right after it is queued. In the scaled branch
                        // below, both the decoded and the scaled bitmaps are recycled.
                        CommonBitmapUtils.recycleBitmaps(bitmap);
                    } else {
                        // Scale only the dimensions that are configured, keep the original size for the rest
                        Bitmap logo = Bitmap.createScaledBitmap(bitmap,
                                itemPrintData.getLogoHolder().getImageWidth() > 0 ? itemPrintData.getLogoHolder().getImageWidth() : bitmap.getWidth(),
                                itemPrintData.getLogoHolder().getImageHeight() > 0 ? itemPrintData.getLogoHolder().getImageHeight() : bitmap.getHeight(), true);
                        // Example: a 400x100 logo with width 200 and height 0 configured becomes
                        // 200x100, so the aspect ratio is not kept when only one side is set.
                        currentPrinter.addImage(logo, itemPrintData.getLogoHolder().getImageOffsetX(), itemPrintData.getLogoHolder().getImageOffsetY(),
                                logo.getWidth(), logo.getHeight(), 1, 0,
                                0, -2.0, 2);
                        CommonBitmapUtils.recycleBitmaps(bitmap, logo);
                    }
                }
            } else if (itemPrintData.isNewLine()) {
                // The content is added as it is, with no CRLF appended.
                currentPrinter.addText(itemPrintData.getContent());
            } else if (itemPrintData.isCutPaper()) {
                currentPrinter.addCut(1);
            } else if (itemPrintData.isDrawerKick()) {
                // Send the kick pulse to both drawer connector pins
                currentPrinter.addPulse(0, 0);
                currentPrinter.addPulse(1, 0);
            }
        }
        // Returns true whenever no exception is thrown. A failing add call throws Epos2Exception
        // out of the loop, and commands added for earlier items stay on the printer object.
        return true;
    }

    /**
     * Only size types 1, 2 and 3 add a command, each with equal width and height multipliers. Any
     * other value adds nothing, so the size set by an earlier command stays in effect.
     */
    private void setPrintSize(Printer currentPrinter, int printSizeType) throws Epos2Exception {
        if (printSizeType == 1) {
            currentPrinter.addTextSize(1, 1);
        } else if (printSizeType == 2) {
            currentPrinter.addTextSize(2, 2);
        } else if (printSizeType == 3) {
            currentPrinter.addTextSize(3, 3);
        }
    }

    /**
     * Normal and bold differ only in the third argument. Other style types add no command and keep
     * the earlier style.
     */
    private void setPrintTextStyle(Printer currentPrinter, int printTextStyleType) throws Epos2Exception {
        if (printTextStyleType == PrintTextStyleType.NORMAL) {
            currentPrinter.addTextStyle(0, 0, 0, -1);
        } else if (printTextStyleType == PrintTextStyleType.BOLD) {
            currentPrinter.addTextStyle(0, 0, 1, -1);
        }
    }

    private void setPrintAlign(Printer currentPrinter, int printAlignType) throws Epos2Exception {
        // Left, center and right map to 0, 1 and 2. An unknown alignment adds nothing and keeps
        // the earlier alignment.
        if (printAlignType == PrintAlignType.LEFT) {
            currentPrinter.addTextAlign(0);
        } else if (printAlignType == PrintAlignType.CENTER) {
            currentPrinter.addTextAlign(1);
        } else if (printAlignType == PrintAlignType.RIGHT) {
            currentPrinter.addTextAlign(2);
        }
    }

}
