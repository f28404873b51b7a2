/*
 * Print input for a USB printer that carries the receipts still to print, keyed by an integer and
 * kept in insertion order by the LinkedHashMap.
 */
package com.av.ol.kitchenapp.printers.receipt.usb.models.holders;

import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterReceiptInput;

import java.util.LinkedHashMap;

public class UsbPrinterReceiptInput extends PrinterReceiptInput {

	private LinkedHashMap<Integer, ModelPrintReceipt> nonPrintedReceipts;

	/**
	 * This constructor leaves the map null, so getNonPrintedReceipts returns null.
	 */
	public UsbPrinterReceiptInput(int printerId) {
		super(printerId);
	}

	public UsbPrinterReceiptInput(int printerId, LinkedHashMap<Integer, ModelPrintReceipt> nonPrintedReceipts) {
		super(printerId);
		this.nonPrintedReceipts = nonPrintedReceipts;
	}

	@Override
	public LinkedHashMap<Integer, ModelPrintReceipt> getNonPrintedReceipts() {
		return nonPrintedReceipts;
	}
}
