/*
 * Callback for reporting whether a USB print job succeeded or failed.
 */
package com.av.ol.kitchenapp.printers.receipt.usb.interfaces;

public interface UsbPrintListener {

	void printSuccess();
	void printFailed();
}
