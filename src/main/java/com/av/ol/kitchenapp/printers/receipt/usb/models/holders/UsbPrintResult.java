/*
 * USB print result that passes a printed flag and, optionally, a set of error strings straight to
 * PrintResult.
 */
package com.av.ol.kitchenapp.printers.receipt.usb.models.holders;

import com.av.ol.common.modules.printers.general.models.holders.PrintResult;

import java.util.HashSet;

public class UsbPrintResult extends PrintResult {

	public UsbPrintResult(boolean qntPrinted) {
		super(qntPrinted);
	}

	public UsbPrintResult(boolean qntPrinted, HashSet<String> printErrors) {
		super(qntPrinted, printErrors);
	}
}
