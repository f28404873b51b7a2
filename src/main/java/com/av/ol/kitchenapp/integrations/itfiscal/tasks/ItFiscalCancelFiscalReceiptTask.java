/*
 * Cancels a fiscal receipt on the printer by posting cancel XML built from an earlier receipt
 * result, using the base task's request flow and the saved printer address.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.tasks;

import android.content.Context;

import com.av.ol.kitchenapp.integrations.itfiscal.generators.ItFiscalPrintersGenerator;
import com.av.ol.kitchenapp.integrations.itfiscal.interfaces.PostRequestListener;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalFiscalReceiptResult;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;

public class ItFiscalCancelFiscalReceiptTask extends ItFiscalBasePostRequestTask {

	private final PostRequestListener listener;

	public ItFiscalCancelFiscalReceiptTask(Context context, ItFiscalFiscalReceiptResult result,
			PostRequestListener listener) {
		// The XML is built here, on the constructing thread, before the task runs in the
		// background.
		super(ItFiscalPrintersGenerator.getRegisterCancelReceiptXmlAsString(context, result));
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ItFiscalResultDTO result) {
		// Without a listener the result is dropped. Otherwise every result reaches onResult on the
		// main thread, failed ones included.
		if (listener != null) {
			listener.onResult(result);
		}
	}

}
