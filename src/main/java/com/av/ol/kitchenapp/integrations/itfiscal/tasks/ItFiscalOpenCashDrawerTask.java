/*
 * Sends the open cash drawer XML to the fiscal printer at the saved address and passes the reply
 * DTO to the listener on the main thread.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.tasks;

import android.content.Context;

import com.av.ol.kitchenapp.integrations.itfiscal.generators.ItFiscalPrintersGenerator;
import com.av.ol.kitchenapp.integrations.itfiscal.interfaces.PostRequestListener;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;

public class ItFiscalOpenCashDrawerTask extends ItFiscalBasePostRequestTask {

	private final PostRequestListener listener;

	public ItFiscalOpenCashDrawerTask(Context context, PostRequestListener listener) {
		// The XML is generated with the context when the task is constructed.
		super(ItFiscalPrintersGenerator.getOpenCashDrawerXmlAsString(context));
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ItFiscalResultDTO result) {
		// A null listener drops the result; failed results are delivered like successful ones.
		if (listener != null) {
			listener.onResult(result);
		}
	}

}
