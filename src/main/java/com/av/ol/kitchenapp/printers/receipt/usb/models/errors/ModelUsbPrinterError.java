/*
 * Carries a printer error either as a string resource id or as a ready message; formatMessage
 * prefers the resource and uses -1 to mean there is none.
 */
package com.av.ol.kitchenapp.printers.receipt.usb.models.errors;

import android.content.Context;

import com.av.ol.kitchenapp.printers.receipt.general.models.errors.ModelPrinterError;

public class ModelUsbPrinterError extends ModelPrinterError {

	public int textId = -1;
	public String errorMessage;

	public ModelUsbPrinterError(int textId) {
		this.textId = textId;
	}

	public ModelUsbPrinterError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String formatMessage(Context context) {
		return textId != -1 ? context.getString(textId) : errorMessage;
	}
}
