/*
 * Receipt holder for USB printing that carries the UsbHolderInstance used by the USB print code,
 * and sets the receipt line width and the normal, big and large width factors.
 */
package com.av.ol.kitchenapp.printers.receipt.usb.models.holders;

import android.content.Context;

import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;

public class ReceiptHolderUsbData extends ReceiptHolderData {

	private UsbHolderInstance usbHolderInstance;

	public ReceiptHolderUsbData(Context context, PrinterData printerData,
	                            UsbHolderInstance usbHolderInstance) {
		this.usbHolderInstance = usbHolderInstance;
		this.receiptWidth = printerData.getCharactersPerLineOrDefault();
		this.widthNormal = 1;
		this.widthBig = 2;
		this.widthLarge = 2;
		// The field values above are already set when init and setPrinting run.
		init(context);
		setPrinting(printerData);
	}

	public void setUsbHolderInstance(UsbHolderInstance usbHolderInstance) {
		this.usbHolderInstance = usbHolderInstance;
	}

	public UsbHolderInstance getUsbHolderInstance() {
		return usbHolderInstance;
	}
}
