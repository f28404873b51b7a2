/*
 * Prints a non-fiscal receipt by posting XML built from an earlier fiscal receipt result, using
 * the base task's single-request flow and the saved printer address.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.tasks;

import android.content.Context;

import com.av.ol.kitchenapp.integrations.itfiscal.generators.ItFiscalPrintersGenerator;
import com.av.ol.kitchenapp.integrations.itfiscal.interfaces.PostRequestListener;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalFiscalReceiptResult;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;

public class ItFiscalRegisterNonFiscalReceiptTask extends ItFiscalBasePostRequestTask {

	private final PostRequestListener listener;

	public ItFiscalRegisterNonFiscalReceiptTask(Context context, ItFiscalFiscalReceiptResult result,
			PostRequestListener listener) {
		// The XML is generated from the given receipt result when the task is constructed, before
		// it runs.
		super(ItFiscalPrintersGenerator.getRegisterNonFiscalReceiptXmlAsString(context, result));
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ItFiscalResultDTO result) {
		// Every result, failed or not, goes to onResult on the main thread; a null listener drops
		// it.
		if (listener != null) {
			listener.onResult(result);
		}
	}

}
