/*
 * Turns a list of receipt print items into one Star printer command buffer and writes it to the
 * port held by the Star receipt holder. printData reads text or raster output from the printer
 * settings and switches to the other mode when the model's capability check rejects the chosen
 * one. It then walks the items in order. In text mode the items become Star text, barcode, logo
 * and cut commands. In raster mode each item is drawn to a bitmap, using the helpers below that
 * map the shared print annotations onto Typeface, pixel widths and ICommandBuilder settings.
 */
package com.av.ol.kitchenapp.printers.receipt.star.printers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.modules.printers.general.annotations.PrintAlignType;
import com.av.ol.common.modules.printers.general.annotations.PrintSizeType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextFontType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarOutputType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarPaperSizeType;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintData;
import com.av.ol.common.modules.printers.general.utils.QrCodeUtils;
import com.av.ol.common.utils.CommonBitmapUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.printers.receipt.ReceiptPrinter;
import com.av.ol.kitchenapp.printers.receipt.star.models.holders.ModelCapability;
import com.av.ol.kitchenapp.printers.receipt.star.models.holders.ReceiptHolderStarData;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.zxing.BarcodeFormat;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class StarReceiptHelper extends ReceiptPrinter {

    /**
     * Builds the whole command buffer before sending anything, so the port gets a single writePort
     * call with begin and end document around all items. It returns true once that write returns;
     * failures surface only as thrown exceptions. The holder must be a ReceiptHolderStarData, or
     * the cast throws ClassCastException.
     */
    @Override
    public boolean printData(Context context, ArrayList<ReceiptPrintData> printData, PrinterData printerDataData, ReceiptHolderData receiptHolderData) throws Exception {

        ReceiptHolderStarData receiptHolderStarData = (ReceiptHolderStarData) receiptHolderData;

        StarIoExt.Emulation emulation = receiptHolderStarData.getEmulation();
        StarIOPort starIOPort = receiptHolderStarData.getPort();

        int modelId = receiptHolderStarData.getModelId();

        byte[] commands;

        // Output type 1: text, 2: raster.
        int starOutputType = printerDataData.getStarOutputType();
        int starPaperSize = printerDataData.getStarPaperSize();

        // A model that fails canPrintTextReceiptSample is switched to image output, and one that
        // fails canPrintRasterReceiptSample is switched to text output; the mode switched to is
        // used without a second capability check.
        if (starOutputType == PrinterStarOutputType.TEXT) {
            boolean isCapableTextReceipt = ModelCapability.canPrintTextReceiptSample(modelId);

            if (!isCapableTextReceipt) {
                starOutputType = PrinterStarOutputType.IMAGE;
            }
        } else if (starOutputType == PrinterStarOutputType.IMAGE) {
            boolean isCapableRasterReceipt = ModelCapability.canPrintRasterReceiptSample(modelId);

            if (!isCapableRasterReceipt) {
                starOutputType = PrinterStarOutputType.TEXT;
            }
        }

        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);

        if (starOutputType == PrinterStarOutputType.TEXT) {
            // Text is sent as US-ASCII bytes, so any character outside ASCII becomes '?' before it
            // reaches code page CP998.
            Charset encoding = Charset.forName("US-ASCII");

            builder.appendCodePage(ICommandBuilder.CodePageType.CP998);
            builder.appendInternational(ICommandBuilder.InternationalType.USA);

            builder.beginDocument();

            for (ReceiptPrintData singlePrintData : printData) {
                if (singlePrintData.isText()) {
                    String currentLineText = singlePrintData.getContent();

                    // Alignment is sent before each line; an align value other than left, center
                    // or right sends no alignment command for that line.
                    builder = addTextAlign(builder, singlePrintData.getPrintAlignType());
                    // Each text item gets its own trailing newline, so consecutive items print on
                    // separate lines.
                    builder.append((currentLineText + "\n").getBytes(encoding));
                }
                else if (singlePrintData.isNewLine()) {
                    builder.append(("\n").getBytes(encoding));
                }
                else if (singlePrintData.isBarcode()) {
                    String internalData = singlePrintData.getContent();

                    // Code 128 barcode at width Mode2 and height 40; the final true asks the
                    // builder to print the human-readable text with the bars.
                    builder.appendBarcode(internalData.getBytes(encoding), ICommandBuilder.BarcodeSymbology.Code128,
                        ICommandBuilder.BarcodeWidth.Mode2, 40, true);
                }
                else if (singlePrintData.isImage()) {
                    if (singlePrintData.hasValidLogoHolderData()) {
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded;
                        // nothing is printed then.
                        Bitmap logoBitmap = BitmapFactory.decodeFile(singlePrintData.getLogoHolder().getFilePath().getPath());
                        if (logoBitmap != null) {
                            // Logo is placed at the X offset from the logo holder and scaled to
                            // its width; false turns off diffusion and true scales the height
                            // along with the width.
                            builder.appendBitmapWithAbsolutePosition(logoBitmap, false, singlePrintData.getLogoHolder().getImageWidth(), true, singlePrintData.getLogoHolder().getImageOffsetX());
                        }
                    }
                }
                else if (singlePrintData.isQrCode()) {
                    // QR codes are not printed in text mode.
                }
                else if (singlePrintData.isCutPaper()) {
                    // In text mode each cut item appends its own partial cut with feed, at the
                    // point where it appears in the list.
                    builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
                }
                else if (singlePrintData.isDrawerKick()) {
                    // Drawer kick is not handled in text mode.
                }
            }
        }
        else if (starOutputType == PrinterStarOutputType.IMAGE) {
            // Raster mode sets no code page or international type, because every item is sent as a
            // bitmap.
            builder.beginDocument();

            for (ReceiptPrintData singlePrintData : printData) {
                // The typeface is resolved for every item, including items that draw no text.
                Typeface printTypeFace = determineStarPrintFontType(context, singlePrintData.getPrintTextFontType());

                if (singlePrintData.isText()) {
                    // The line is first passed through applyCaseStyle with the printer settings.
                    // It is then drawn at a fixed text size of 25 into a bitmap as wide as the
                    // paper, for example 576 pixels for SIZE_3 or an unknown paper size.
                    String currentLineText = applyCaseStyle(singlePrintData, printerDataData);

                    Bitmap currentTextBitmap = StarReceiptHelper.createBitmapFromText(
                        currentLineText, 25, determinePaperSize(starPaperSize), printTypeFace
                    );

                    builder.appendBitmap(currentTextBitmap, false);
                }
                else if (singlePrintData.isNewLine()) {
                    // A blank line is printed by rendering a bare newline as a bitmap, so its
                    // height follows the same typeface and text size as ordinary text lines.
                    String newLineText = "\n";

                    Bitmap newLineBitmap = StarReceiptHelper.createBitmapFromText(
                        newLineText, 25, determinePaperSize(starPaperSize), printTypeFace
                    );

                    builder.appendBitmap(newLineBitmap, false);
                }
                else if (singlePrintData.isBarcode()) {
                    String barCodeValue = singlePrintData.getContent();
                    // Barcodes are drawn by QrCodeUtils as a 300 by 150 CODE_128 bitmap and use
                    // the same X position preference as QR codes; a null bitmap is skipped.
                    Bitmap barcodeBitmap = QrCodeUtils.generateQrCode(barCodeValue, 300, 150, BarcodeFormat.CODE_128);

                    if (barcodeBitmap != null) {
                        builder.appendBitmapWithAbsolutePosition(barcodeBitmap, false, PreferencesUtil.getReceiptPrinterCustomQrCodeTextAxisX());
                    }
                }
                else if (singlePrintData.isImage()) {
                    if (singlePrintData.hasValidLogoHolderData()) {
                        Bitmap logoBitmap = BitmapFactory.decodeFile(singlePrintData.getLogoHolder().getFilePath().getPath());
                        // Nothing is printed when the logo file could not be decoded.
                        if (logoBitmap != null) {
                            builder.appendBitmapWithAbsolutePosition(logoBitmap, false, singlePrintData.getLogoHolder().getImageWidth(), true, singlePrintData.getLogoHolder().getImageOffsetX());
                        }

                        // The decoded logo is recycled right after it is appended, which frees its
                        // pixel memory before the next item is processed.
                        CommonBitmapUtils.recycleBitmaps(logoBitmap);
                    }
                }
                else if (singlePrintData.isCutPaper()) {
                    continue; // the cut is appended after the loop.
                }
                else if (singlePrintData.isDrawerKick()) {
                    // Drawer kick is not handled in raster mode.
                }
                else if (singlePrintData.isQrCode()) {
                    String qrValueText = singlePrintData.getContent();
                    // QR size comes from the custom QR dimension preference, and its X position
                    // from the same axis preference used for barcodes.
                    Bitmap qrBitmap = QrCodeUtils.generateQrCode(qrValueText, PreferencesUtil.getReceiptPrinterCustomQrCodeTextDimension());

                    if (qrBitmap != null) {
                        builder.appendBitmapWithAbsolutePosition(qrBitmap, false, PreferencesUtil.getReceiptPrinterCustomQrCodeTextAxisX());
                    }
                }
            }

            // One partial cut with feed always ends a raster document. This happens whether the
            // list held no cut item or several.
            builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        }

        // endDocument and getCommands run for both modes, and the whole buffer is written from
        // offset 0 in one call.
        builder.endDocument();

        commands = builder.getCommands();
        starIOPort.writePort(commands, 0, commands.length);

        return true;
    }

    /**
     * Maps a PrintTextFontType value to a Typeface. The four MONOSPACE_* values use the system
     * monospace family with the matching style, and the four CUSTOM_* values load the app's fonts
     * through CommonFontUtils. Any other value falls back to plain monospace.
     */
    protected Typeface determineStarPrintFontType(Context context, int textFontType) {
        Typeface printFontType;

        if (textFontType == PrintTextFontType.MONOSPACE_NORMAL) {
            printFontType = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
        }
        else if (textFontType == PrintTextFontType.MONOSPACE_BOLD) {
            printFontType = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
        }
        else if (textFontType == PrintTextFontType.MONOSPACE_ITALIC) {
            printFontType = Typeface.create(Typeface.MONOSPACE, Typeface.ITALIC);
        }
        else if (textFontType == PrintTextFontType.MONOSPACE_BOLD_ITALIC) {
            printFontType = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
        }
        else if (textFontType == PrintTextFontType.CUSTOM_MONOSPACE_NORMAL) {
            printFontType = CommonFontUtils.getTypeface(context, FontType.CUSTOM_MONOSPACE_NORMAL);
        }
        else if (textFontType == PrintTextFontType.CUSTOM_MONOSPACE_BOLD) {
            printFontType = CommonFontUtils.getTypeface(context, FontType.CUSTOM_MONOSPACE_BOLD);
        }
        else if (textFontType == PrintTextFontType.CUSTOM_MONOSPACE_ITALIC) {
            printFontType = CommonFontUtils.getTypeface(context, FontType.CUSTOM_MONOSPACE_ITALIC);
        }
        else if (textFontType == PrintTextFontType.CUSTOM_MONOSPACE_BOLD_ITALIC) {
            printFontType = CommonFontUtils.getTypeface(context, FontType.CUSTOM_MONOSPACE_BOLD_ITALIC);
        }
        else {
            printFontType = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
        }

        return printFontType;
    }


    /**
     * Maps a PrintSizeType scale to a bitmap text size, where each 0.25 step adds 5: 10 at
     * SIZE_0__25 up to 65 at SIZE_3__00, so SIZE_1__50 gives 35. Unknown values give 25, the same
     * size raster mode passes to createBitmapFromText.
     */
    protected int determineStarBitmapTextSize(int textSizeType) {
        int fontSize;

        if (textSizeType == PrintSizeType.SIZE_0__25) {
            fontSize = 10;
        }
        else if (textSizeType == PrintSizeType.SIZE_0__50) {
            fontSize = 15;
        }
        else if (textSizeType == PrintSizeType.SIZE_0__75) {
            fontSize = 20;
        }
        else if (textSizeType == PrintSizeType.SIZE_1__00) {
            fontSize = 25;
        }
        else if (textSizeType == PrintSizeType.SIZE_1__25) {
            fontSize = 30;
        }
        else if (textSizeType == PrintSizeType.SIZE_1__50) {
            fontSize = 35;
        }
        else if (textSizeType == PrintSizeType.SIZE_1__75) {
            fontSize = 40;
        }
        else if (textSizeType == PrintSizeType.SIZE_2__00) {
            fontSize = 45;
        }
        else if (textSizeType == PrintSizeType.SIZE_2__25) {
            fontSize = 50;
        }
        else if (textSizeType == PrintSizeType.SIZE_2__50) {
            fontSize = 55;
        }
        else if (textSizeType == PrintSizeType.SIZE_2__75) {
            fontSize = 60;
        }
        else if (textSizeType == PrintSizeType.SIZE_3__00) {
            fontSize = 65;
        }
        else {
            fontSize = 25;
        }

        return fontSize;
    }

    /**
     * Maps a PrintSizeType scale to a Star font style. Scales up to SIZE_1__00 and unknown values
     * give font A, and SIZE_1__25 and above give font B.
     */
    protected ICommandBuilder.FontStyleType determineStarTextTextSize(int textSizeType) {
        ICommandBuilder.FontStyleType fontStyleType;

        if (textSizeType == PrintSizeType.SIZE_0__25) {
            fontStyleType = ICommandBuilder.FontStyleType.A;
        }
        else if (textSizeType == PrintSizeType.SIZE_0__50) {
            fontStyleType = ICommandBuilder.FontStyleType.A;
        }
        else if (textSizeType == PrintSizeType.SIZE_0__75) {
            fontStyleType = ICommandBuilder.FontStyleType.A;
        }
        else if (textSizeType == PrintSizeType.SIZE_1__00) {
            fontStyleType = ICommandBuilder.FontStyleType.A;
        }
        else if (textSizeType == PrintSizeType.SIZE_1__25) {
            fontStyleType = ICommandBuilder.FontStyleType.B;
        }
        else if (textSizeType == PrintSizeType.SIZE_1__50) {
            fontStyleType = ICommandBuilder.FontStyleType.B;
        }
        else if (textSizeType == PrintSizeType.SIZE_1__75) {
            fontStyleType = ICommandBuilder.FontStyleType.B;
        }
        else if (textSizeType == PrintSizeType.SIZE_2__00) {
            fontStyleType = ICommandBuilder.FontStyleType.B;
        }
        else if (textSizeType == PrintSizeType.SIZE_2__25) {
            fontStyleType = ICommandBuilder.FontStyleType.B;
        }
        else if (textSizeType == PrintSizeType.SIZE_2__50) {
            fontStyleType = ICommandBuilder.FontStyleType.B;
        }
        else if (textSizeType == PrintSizeType.SIZE_2__75) {
            fontStyleType = ICommandBuilder.FontStyleType.B;
        }
        else if (textSizeType == PrintSizeType.SIZE_3__00) {
            fontStyleType = ICommandBuilder.FontStyleType.B;
        }
        else {
            fontStyleType = ICommandBuilder.FontStyleType.A;
        }

        return fontStyleType;
    }

    private void log(String message) {
    }


    /**
     * Draws text into a white ARGB_8888 bitmap as wide as the layout, which is printWidth. Its
     * height is whatever StaticLayout needs after wrapping the text at that width, so a long line
     * makes the bitmap taller instead of being cut off.
     */
    public static Bitmap createBitmapFromText(String printText, int textSize, int printWidth, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);

        Rect rect = new Rect();
        paint.getTextBounds(printText, 0, printText.length(), rect);

        // StaticLayout.Builder on API 23 and above, the StaticLayout constructor below that.
        StaticLayout staticLayout;

        TextPaint textPaint = new TextPaint(paint);
        // Both branches give single spacing with no extra leading. The argument order differs:
        // setLineSpacing takes the added spacing before the multiplier, while the constructor
        // takes the multiplier first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(printText, 0, printText.length(), textPaint, printWidth);

            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setLineSpacing(0.0f, 1.0f);
            staticLayout = builder.build();
        }
        else {
            staticLayout = new StaticLayout(printText, textPaint, printWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }

        Bitmap bitmap = Bitmap.createBitmap(staticLayout.getWidth(), staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill is needed because a new ARGB_8888 bitmap starts transparent and the text
        // is drawn on top of it.
        canvas.drawColor(Color.WHITE);
        canvas.translate(0, 0);
        staticLayout.draw(canvas);

        return bitmap;
    }


    /**
     * Appends equal width and height multipliers for size types 1, 2 and 3; any other value
     * appends nothing, and the same builder is returned.
     */
    private static ICommandBuilder addTextSize(ICommandBuilder builder, int fontSizeType) {
        if (fontSizeType == 1) {
            builder.appendMultipleWidth(1);
            builder.appendMultipleHeight(1);
        }
        else if (fontSizeType == 2) {
            builder.appendMultipleWidth(2);
            builder.appendMultipleHeight(2);
        }
        else if (fontSizeType == 3) {
            builder.appendMultipleWidth(3);
            builder.appendMultipleHeight(3);
        }

        return builder;
    }

    /**
     * Translates PrintAlignType to a Star alignment command; values other than LEFT, CENTER and
     * RIGHT append nothing. The same builder is returned so callers can reassign it.
     */
    private static ICommandBuilder addTextAlign(ICommandBuilder builder, int alignTypeValue) {
        if (alignTypeValue == PrintAlignType.LEFT) {
            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left);
        }
        else if (alignTypeValue == PrintAlignType.CENTER) {
            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);
        }
        else if (alignTypeValue == PrintAlignType.RIGHT) {
            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Right);
        }

        return builder;
    }

    /**
     * Converts a PrinterStarPaperSizeType to the bitmap width in pixels used for raster text: 384
     * for SIZE_2, 576 for SIZE_3, 832 for SIZE_4, and 576 for anything else.
     */
    private int determinePaperSize(int paperSize) {
        int theValue;

        if (paperSize == PrinterStarPaperSizeType.SIZE_2) {
            theValue = 384;
        }
        else if (paperSize == PrinterStarPaperSizeType.SIZE_3) {
            theValue = 576;
        }
        else if (paperSize == PrinterStarPaperSizeType.SIZE_4) {
            theValue = 832;
        }
        else {
            theValue = 576;
        }

        return theValue;
    }
}
