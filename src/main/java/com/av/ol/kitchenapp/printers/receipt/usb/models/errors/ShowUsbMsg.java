/*
 * Wraps an exception message or a string resource id in a ModelUsbPrinterError and posts it on the
 * default EventBus as a PRINTER_ERROR activity event for any registered subscriber to show.
 */
package com.av.ol.kitchenapp.printers.receipt.usb.models.errors;

import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class ShowUsbMsg {

	private static void show(ModelUsbPrinterError uError) {
		// 21: USB printer error event code
		BaseActivityEvent event = new BaseActivityEvent(ListenerActionType.PRINTER_ERROR, uError);
		EventBus.getDefault().post(event);
	}

	public static void showException(Exception E) {
		show(new ModelUsbPrinterError(E.getMessage()));
	}

	public static void showMsg(int msgId) {
		show(new ModelUsbPrinterError(msgId));
	}
}
