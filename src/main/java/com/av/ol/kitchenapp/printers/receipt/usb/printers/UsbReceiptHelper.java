/*
 * Turns a list of receipt entries into one ESC/POS byte stream and pushes it to a USB printer over
 * bulk transfers. printData starts the buffer with a hardware init command. For each entry it then
 * writes alignment, bold and size commands, followed by the entry's text, Code 39 barcode, logo,
 * QR image, line feed, cut or drawer kick. The finished buffer goes to transferData, which sends
 * it in endpoint-sized chunks through the connection in the holder's UsbHolderInstance. The
 * receipt counts as printed only when every byte was accepted.
 */
package com.av.ol.kitchenapp.printers.receipt.usb.printers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.av.ol.common.modules.printers.general.annotations.CutPaperType;
import com.av.ol.common.modules.printers.general.annotations.PrintAlignType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextStyleType;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintData;
import com.av.ol.common.modules.printers.general.utils.BarcodeStringUtils;
import com.av.ol.common.modules.printers.general.utils.EscPosCommands;
import com.av.ol.common.modules.printers.general.utils.QrCodeUtils;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonBitmapUtils;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonImageUtils;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.printers.receipt.ReceiptPrinter;
import com.av.ol.kitchenapp.printers.receipt.usb.models.holders.ReceiptHolderUsbData;
import com.av.ol.kitchenapp.printers.receipt.usb.models.holders.UsbHolderInstance;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Prints receipts on a USB printer using ESC/POS commands
 */
public class UsbReceiptHelper extends ReceiptPrinter {

	private void log(String msg) {
	}

	/**
	 * Expects receiptHolderData to be a ReceiptHolderUsbData; any other holder type fails the cast
	 * before anything is written. Nothing reaches the printer until the loop finishes, so an
	 * exception while the buffer is being built sends no bytes at all.
	 */
	@Override
	public boolean printData(Context context, ArrayList<ReceiptPrintData> printData, PrinterData printerData, ReceiptHolderData receiptHolderData) throws Exception {
		boolean isPrinted = false;
		final UsbHolderInstance usbHolderInstance = ((ReceiptHolderUsbData) receiptHolderData).getUsbHolderInstance();
		final String primaryCountryCode = CommonAccountsSettingsUtils.getAccountSettingPrimaryCountryCode();
		// write current receipt
		ByteArrayOutputStream receiptWrite = new ByteArrayOutputStream();
		//
		byte[] hwInitList = EscPosCommands.HW_INIT;
		receiptWrite.write(hwInitList);
		String textString;
		byte[] bytes;
		int sizeType;
		int styleType;
		int alignType;
		// print each line
		for (ReceiptPrintData print : printData) {
			// set text alignment
			alignType = print.getPrintAlignType();
			// Alignment, style and size are written for every entry, including images, cuts and
			// drawer kicks. A value the helpers don't recognise writes nothing, so the printer
			// keeps the setting left by an earlier entry.
			addTextAlign(receiptWrite, alignType);
			// set text style
			styleType = print.getPrintTextStyleType();
			addTextStyle(receiptWrite, styleType);
			// set text size (large, normal,...)
			sizeType = print.getPrintSizeType();
			addTextSize(receiptWrite, sizeType);
			// get text (or barcode) content to print
			if (print.isText()) {
				// print text content
				textString = applyCaseStyle(print, printerData,
						false);
				//
				bytes = convertTextToBytes(textString,
						printerData);
				// The text has already gone through the inherited case-style and byte conversion
				// steps, so it is appended as raw bytes.
				addText(receiptWrite, primaryCountryCode, bytes);
				//
				receiptWrite.write(EscPosCommands.CTL_LF);
			} else if (print.isBarcode()) {
				// print barcode
				textString = print.getContent();
				// add barcode height
				byte[] height = EscPosCommands.BARCODE_HEIGHT;
				// The height and text-below commands go through hexToString so they can use the
				// String overload of addText. They are written before the Code 39 selector and the
				// data.
				addText(receiptWrite, primaryCountryCode,
						hexToString(height));
				// add barcode text below barcode
				byte[] barcodeTxtBelow = EscPosCommands.BARCODE_TXT_BLW;
				addText(receiptWrite, primaryCountryCode,
						hexToString(barcodeTxtBelow));
				// add barcode type Code 39
				addPrintBarcodeCode39(receiptWrite);
				//
				textString = BarcodeStringUtils.getBarcodeStringCode39(textString);
				// The content is reshaped for Code 39 by BarcodeStringUtils and then encoded with
				// the platform default charset.
				addText(receiptWrite, primaryCountryCode, textString);
				//
				receiptWrite.write(EscPosCommands.CTL_LF);
			} else if (print.isImage()) {
				// generate bitmap from physical logo file
				if (print.hasValidLogoHolderData()) {
					// Entries without valid logo data produce only their format commands.
					Bitmap bitmap = BitmapFactory.decodeFile(print.getLogoHolder().getFilePath().getPath());
					// center the logo
					receiptWrite.write(EscPosCommands.TXT_ALIGN_CT);
					//
					byte[] bytesLogo = CommonImageUtils.convertBitmapToBytes(bitmap);
					// When the conversion returns null, the image is left out, but the line feed
					// is still written and the bitmap is still recycled.
					if (bytesLogo != null) {
						receiptWrite.write(bytesLogo);
					}
					//
					receiptWrite.write(EscPosCommands.CTL_LF);
					//
					CommonBitmapUtils.recycleBitmaps(bitmap);
				}
			} else if (print.isQrCode()) {
				// generate bitmap, print image
				textString = print.getContent();
				// The QR size comes from preferences; if generation returns null, the entry gets
				// no centering, image or line feed.
				Bitmap bitmap = QrCodeUtils.generateQrCode(textString, PreferencesUtil.getReceiptPrinterCustomQrCodeTextDimension());
				if (bitmap != null) {
					// This centering overrides the alignment the entry set earlier and stays in
					// force until a later entry writes a new one.
					receiptWrite.write(EscPosCommands.TXT_ALIGN_CT);
					byte[] bytes1 = CommonImageUtils.decodeBitmap(bitmap);
					receiptWrite.write(bytes1);
					receiptWrite.write(EscPosCommands.CTL_LF);
				}
			} else if (print.isNewLine()) {
				receiptWrite.write(EscPosCommands.newLines((byte) 1));
			} else if (print.isCutPaper()) {
				// set paper cutting type
				int autoCuttingPaperType = printerData.getAutocuttingPaperType();
				// The cut type comes from the printer settings, not from the entry.
				addCut(receiptWrite, autoCuttingPaperType);
			} else if (print.isDrawerKick()) {
				addDrawerKick(receiptWrite, printerData);
			}
		}

		byte[] dataToWrite = receiptWrite.toByteArray();
		// Example: a 40,000-byte receipt with a 16,384-byte packet size goes out as chunks of
		// 16,384, 16,384 and 7,232 bytes. If the second chunk fails, 16,384 comes back, which does
		// not equal 40,000, so the receipt is not marked printed.
		int transferData = transferData(usbHolderInstance, dataToWrite);
		log("UsbReceiptHelper printing, transferred length " + transferData);
		// Only a complete transfer counts as printed.
		isPrinted = transferData == dataToWrite.length;
		//
		return isPrinted;
	}

	/**
	 * transfer data to physical printer
	 */
	private int transferData(UsbHolderInstance holderInstance, byte[] dataToWrite) {
		// Both writeOffset and transferredLength advance by the count bulkTransfer reports, not by
		// writeLength.
		int writeOffset = 0;
		int transferredLength = 0;
		int writeLength;
		// we cannot write the whole buffer, write it in pieces of the endpoint's max packet size
		int maxPacketSize = holderInstance.getMaxOutputPacketSize();
		byte[] writeBuffer;
		byte[] sendBuffer;
		// log endpoint packet sizes
		log("Transfer " + 1024 * 16
				+ ", endIn " + (holderInstance.endpointIn != null ? holderInstance.endpointIn.getMaxPacketSize() : 0)
				+ ", endOut " + (holderInstance.endpointOut != null ? holderInstance.endpointOut.getMaxPacketSize() : 0));
		// transfer data
		writeBuffer = new byte[maxPacketSize];
		// Empty input never enters the loop and returns 0.
		while (writeOffset < dataToWrite.length) {
			// Each chunk is the remaining byte count, capped at the packet size.
			writeLength = Math.min(dataToWrite.length - writeOffset, maxPacketSize);
			// Send packet
			if (writeOffset == 0) {
				// At offset zero the whole array can be passed as it is, because bulkTransfer
				// reads only its first writeLength bytes, so no copy is needed.
				sendBuffer = dataToWrite;
			} else {
				// Later chunks are copied to the front of the reused buffer, because this
				// bulkTransfer overload reads from index zero.
				System.arraycopy(dataToWrite, writeOffset, writeBuffer, 0, writeLength);
				sendBuffer = writeBuffer;
			}
			// Each chunk waits up to 1000 milliseconds; the call returns the number of bytes sent,
			// or a negative value on failure.
			int bytesTransferred = holderInstance.usbDeviceConnection.bulkTransfer(holderInstance.endpointOut, sendBuffer, writeLength, 1000);
			if (bytesTransferred > 0) {
				CommonDebugUtils.print("Transferred " + bytesTransferred + ", writeBuffer: " + sendBuffer.length + ", writeLength: " + writeLength);
				writeOffset += bytesTransferred;
				transferredLength += bytesTransferred;
			} else {
				CommonDebugUtils.print("Error writing " + writeLength + " bytes at offset " + writeOffset
						+ " length=" + dataToWrite.length);
				// A zero or negative result stops the loop, and the caller sees a short count.
				break;
			}
		}
		return transferredLength;
	}

	private static String convertToAscii(String textContent) {
		// strip diacritical marks
		String remove = Normalizer.normalize(textContent, Normalizer.Form.NFD);
		return Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(remove).replaceAll("");
	}

	/**
	 * add text to printing buffer
	 */
	private static ByteArrayOutputStream addText(ByteArrayOutputStream receiptWrite, String primaryCountryCode, String textString) throws IOException {
		// Encodes the string with the platform default charset and returns the same stream.
		receiptWrite.write(textString.getBytes());
		return receiptWrite;
	}

	private static ByteArrayOutputStream addText(ByteArrayOutputStream receiptWrite, String primaryCountryCode, byte[] bytes) throws IOException {
		receiptWrite.write(bytes);
		return receiptWrite;
	}

	/**
	 * add settings: text size (larger,..)
	 */
	private static ByteArrayOutputStream addTextSize(ByteArrayOutputStream receiptWrite, int sizeType) throws IOException {
		// 1 is normal size, 2 is double width and 3 is four-square; any other number writes no
		// size command.
		if (sizeType == 1) {
			receiptWrite.write(EscPosCommands.TXT_NORMAL);
		} else if (sizeType == 2) {
			receiptWrite.write(EscPosCommands.TXT_2WIDTH);
		} else if (sizeType == 3) {
			receiptWrite.write(EscPosCommands.TXT_4SQUARE);
		}
		return receiptWrite;
	}

	/**
	 * add styles: bold on/off
	 */
	private static ByteArrayOutputStream addTextStyle(ByteArrayOutputStream receiptWrite, int styleType) throws IOException {
		// Only NORMAL and BOLD write a command; any other value leaves bold as it was.
		if (styleType == PrintTextStyleType.NORMAL) {
			receiptWrite.write(EscPosCommands.TXT_BOLD_OFF);
		} else if (styleType == PrintTextStyleType.BOLD) {
			receiptWrite.write(EscPosCommands.TXT_BOLD_ON);
		}
		return receiptWrite;
	}

	/**
	 * add align style: left, center, right
	 */
	private static ByteArrayOutputStream addTextAlign(ByteArrayOutputStream receiptWrite, int alignType) throws IOException {
		// LEFT, CENTER and RIGHT each map to one alignment command; any other value writes
		// nothing.
		if (alignType == PrintAlignType.LEFT) {
			receiptWrite.write(EscPosCommands.TXT_ALIGN_LT);
		} else if (alignType == PrintAlignType.CENTER) {
			receiptWrite.write(EscPosCommands.TXT_ALIGN_CT);
		} else if (alignType == PrintAlignType.RIGHT) {
			receiptWrite.write(EscPosCommands.TXT_ALIGN_RT);
		}
		return receiptWrite;
	}

	/**
	 * prepares to print a barcode
	 */
	private static ByteArrayOutputStream addPrintBarcodeEan13(ByteArrayOutputStream receiptWrite) throws IOException {
		receiptWrite.write(EscPosCommands.BARCODE_EAN13);
		return receiptWrite;
	}

	private static ByteArrayOutputStream addPrintBarcodeCode128(ByteArrayOutputStream receiptWrite) throws IOException {
		receiptWrite.write(EscPosCommands.BARCODE_CODE128);
		return receiptWrite;
	}

	private static ByteArrayOutputStream addPrintBarcodeCode39(ByteArrayOutputStream receiptWrite) throws IOException {
		receiptWrite.write(EscPosCommands.BARCODE_CODE39);
		return receiptWrite;
	}

	/**
	 * cut paper (full | partial cutting) by PRINTER
	 */
	private static ByteArrayOutputStream addCut(ByteArrayOutputStream receiptWrite, int autoCuttingPaperType) throws IOException {
		// Any type other than PARTIAL_CUT, including unknown values, gives a full cut.
		if (autoCuttingPaperType == CutPaperType.PARTIAL_CUT) {
			// partial cut
			receiptWrite.write(EscPosCommands.PAPER_PART_CUT);
		} else {
			// full cut
			receiptWrite.write(EscPosCommands.PAPER_FULL_CUT);
		}
		return receiptWrite;
	}

	/**
	 * open cash drawer by PRINTER
	 */
	private static ByteArrayOutputStream addDrawerKick(ByteArrayOutputStream receiptWrite, PrinterData printerData) throws IOException {
		// send command to open cash drawer
		byte[] kickCommand = EscPosCommands.CD_KICK_2;
		// Always writes CD_KICK_2; printerData does not change which command is sent.
		receiptWrite.write(kickCommand);
		return receiptWrite;
	}

	/**
	 * Wraps raw command bytes in a String using the platform default charset. If that throws, the
	 * error is logged and an empty string is returned, so the command is left out.
	 */
	private static String hexToString(byte[] hexValue) {
		String hexString = "";
		try {
			hexString = new String(hexValue);
		} catch (Exception e) {
			Timber.e(e);
		}
		return hexString;
	}

}
