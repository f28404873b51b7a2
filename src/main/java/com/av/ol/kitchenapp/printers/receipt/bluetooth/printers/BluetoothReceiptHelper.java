/*
 * Builds an ESC/POS byte stream for a Bluetooth receipt printer and sends it. printData first
 * writes a hardware init command. For each print element it then writes alignment, style and size
 * commands, followed by that element's content. The whole job is gathered in memory before it is
 * written out. The static add* helpers each write command bytes into the shared buffer and return
 * it.
 */
package com.av.ol.kitchenapp.printers.receipt.bluetooth.printers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.av.ol.common.modules.printers.general.annotations.CutPaperType;
import com.av.ol.common.modules.printers.general.annotations.PrintAlignType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextStyleType;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintData;
import com.av.ol.common.modules.printers.general.utils.EscPosCommands;
import com.av.ol.common.modules.printers.general.utils.QrCodeUtils;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonBitmapUtils;
import com.av.ol.common.utils.CommonImageUtils;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.printers.receipt.ReceiptPrinter;
import com.av.ol.kitchenapp.printers.receipt.bluetooth.models.holders.ReceiptHolderBluetoothData;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import timber.log.Timber;

public class BluetoothReceiptHelper extends ReceiptPrinter {

    @Override
    public boolean printData(@NonNull Context context, @NonNull ArrayList<ReceiptPrintData> allReceiptPrintData,
                             @NonNull PrinterData data, @NonNull ReceiptHolderData receiptData) throws Exception {
        // receiptData must be a ReceiptHolderBluetoothData; any other subclass fails this cast
        // with a ClassCastException before anything is sent.
        OutputStream outputStream = ((ReceiptHolderBluetoothData) receiptData).getOutputStream();
        String primaryCountryCodeAlphaThree = CommonAccountsSettingsUtils.getAccountSettingPrimaryCountryCode();

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        buffer.write(EscPosCommands.HW_INIT);

        // Alignment, style and size commands only change printer state. An element whose value
        // matches no case writes nothing, so the setting from the previous element stays in
        // effect.
        for (ReceiptPrintData printData : allReceiptPrintData) {
            addTextAlign(buffer, printData.getPrintAlignType());
            addTextStyle(buffer, printData.getPrintTextStyleType());
            addTextSize(buffer, printData.getPrintSizeType());

            if (printData.isText()) {
                // The text has its case style applied, is encoded for this printer, and is ended
                // with a line feed.
                String text = applyCaseStyle(printData, data, false);
                byte[] dataBytes = convertTextToBytes(text, data);
                addText(buffer, primaryCountryCodeAlphaThree, dataBytes);
                buffer.write(EscPosCommands.CTL_LF);
            } else if (printData.isBarcode()) {
                buffer.write(EscPosCommands.TXT_ALIGN_CT);

                buffer.write(EscPosCommands.BARCODE_HEIGHT);
                buffer.write(EscPosCommands.BARCODE_WIDTH);
                buffer.write(EscPosCommands.BARCODE_FONT_A); //BARCODE_FONT_A or BARCODE_FONT_B
                buffer.write(EscPosCommands.BARCODE_TXT_BLW); // BARCODE_TXT_BLW OR BARCODE_TXT_OFF
                // Selects EAN-13 and then writes the content in the platform default charset.
                buffer.write(EscPosCommands.BARCODE_EAN13);
                buffer.write(printData.getContent().getBytes());

                buffer.write(EscPosCommands.CTL_LF);
            } else if (printData.isImage()) {
                if (printData.hasValidLogoHolderData()) {
                    // The logo is decoded from its file path and written centred. Nothing is
                    // written if the conversion returns null. The bitmap is recycled in both
                    // cases.
                    final Bitmap bitmap = BitmapFactory.decodeFile(printData.getLogoHolder().getFilePath().getPath());

                    buffer.write(EscPosCommands.TXT_ALIGN_CT);

                    byte[] imageBytes = CommonImageUtils.convertBitmapToBytes(bitmap);
                    if (imageBytes != null) {
                        buffer.write(imageBytes);
                    }
                    CommonBitmapUtils.recycleBitmaps(bitmap);
                }
            } else if (printData.isQrCode()) {
                // The QR size comes from preferences. If generation returns null, the element is
                // skipped entirely, including the centring command.
                int qrCodeDimension = PreferencesUtil.getReceiptPrinterCustomQrCodeTextDimension();
                Bitmap bitmap = QrCodeUtils.generateQrCode(printData.getContent(), qrCodeDimension);
                if (bitmap != null) {
                    buffer.write(EscPosCommands.TXT_ALIGN_CT);
                    byte[] img = CommonImageUtils.decodeBitmap(bitmap);
                    buffer.write(img);
                }
            } else if (printData.isNewLine()) {
                buffer.write(EscPosCommands.newLines((byte) 0x01));
            } else if (printData.isCutPaper()) {
                // Any cut type other than PARTIAL_CUT produces a full cut.
                addCut(buffer, data.getAutocuttingPaperType());
            } else if (printData.isDrawerKick()) {
                addDrawerKick(buffer, data);
            }
        }
        // The job goes out in a single write only after every element has been encoded. An
        // exception thrown inside the loop therefore propagates with nothing sent to the printer.
        outputStream.write(buffer.toByteArray());

        return true;
    }

    /**
     * Encodes the string with the platform default charset before appending it.
     */
    private static ByteArrayOutputStream addText(ByteArrayOutputStream buffer, String primaryCountryCodeAlphaThree, String text) throws IOException {
        byte[] dataBytes = text.getBytes();
        buffer.write(dataBytes);
        return buffer;
    }

    private static ByteArrayOutputStream addText(ByteArrayOutputStream buffer, String primaryCountryCodeAlphaThree, byte[] dataBytes) throws IOException {
        buffer.write(dataBytes);
        return buffer;
    }

    /**
     * Each byte becomes two lowercase hex digits, so {0x0A, (byte) 0xFF} gives "0aff". The & 0xFF
     * mask stops negative bytes from sign-extending to eight digits such as "ffffffff".
     */
    private String bytesToHexadecimalString(byte[] bytes) {
        StringBuilder hexDump = new StringBuilder();
        for (byte b : bytes) {
            String hexaString = Integer.toHexString(b & 0xFF);
            if (hexaString.length() == 1) {
                hexaString = "0" + hexaString;
            }
            hexDump.append(hexaString);
        }
        return hexDump.toString();
    }

    /**
     * Copies the raw pixel memory into an array of rowBytes times height bytes. It logs the error
     * and returns null if the allocation or copy throws.
     */
    private byte[] decodeBitmap(Bitmap bmp) {
        try {
            ByteBuffer buffer = ByteBuffer.allocate(bmp.getRowBytes() * bmp.getHeight());
            bmp.copyPixelsToBuffer(buffer);
            return buffer.array();
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Size 1 is normal, 2 is double width and 3 is double width and height. Any other value writes
     * nothing.
     */
    private static ByteArrayOutputStream addTextSize(ByteArrayOutputStream buffer, int textSize) throws IOException {
        if (textSize == 1) {
            buffer.write(EscPosCommands.TXT_NORMAL);
        } else if (textSize == 2) {
            buffer.write(EscPosCommands.TXT_2WIDTH);
        } else if (textSize == 3) {
            buffer.write(EscPosCommands.TXT_4SQUARE);
        }
        return buffer;
    }

    private static ByteArrayOutputStream addTextStyle(ByteArrayOutputStream buffer, int textStyle) throws
            IOException {
        if (textStyle == PrintTextStyleType.NORMAL) {
            buffer.write(EscPosCommands.TXT_BOLD_OFF);
        } else if (textStyle == PrintTextStyleType.BOLD) {
            buffer.write(EscPosCommands.TXT_BOLD_ON);
        }
        return buffer;
    }

    private static ByteArrayOutputStream addTextAlign(ByteArrayOutputStream buffer, int textAlign) throws
            IOException {
        if (textAlign == PrintAlignType.LEFT) {
            buffer.write(EscPosCommands.TXT_ALIGN_LT);
        } else if (textAlign == PrintAlignType.CENTER) {
            buffer.write(EscPosCommands.TXT_ALIGN_CT);
        } else if (textAlign == PrintAlignType.RIGHT) {
            buffer.write(EscPosCommands.TXT_ALIGN_RT);
        }
        return buffer;
    }

    private static ByteArrayOutputStream addPrintBarcodeCode39(ByteArrayOutputStream buffer) throws
            IOException {
        buffer.write(EscPosCommands.BARCODE_CODE39);
        return buffer;
    }

    private static ByteArrayOutputStream addCut(ByteArrayOutputStream buffer, int cutType) throws
            IOException {
        // PARTIAL_CUT is the only value that selects a partial cut; every other value, including
        // unknown ones, gives a full cut.
        if (cutType == CutPaperType.PARTIAL_CUT) {
            buffer.write(EscPosCommands.PAPER_PART_CUT);
        } else {
            buffer.write(EscPosCommands.PAPER_FULL_CUT);
        }
        return buffer;
    }

    /**
     * Always sends the same kick command, CD_KICK_2, whatever the printer data says.
     */
    private static ByteArrayOutputStream addDrawerKick(ByteArrayOutputStream buffer, PrinterData data) throws
            IOException {
        buffer.write(EscPosCommands.CD_KICK_2);
        return buffer;
    }

    /**
     * Decodes with the platform default charset. On failure it logs and returns an empty string.
     */
    private static String hexToString(byte[] dataBytes) {
        String asciiString = "";
        try {
            asciiString = new String(dataBytes);
        } catch (Exception e) {
            Timber.e(e);
        }
        return asciiString;
    }

    private void log(String output) {
    }
}
