/*
 * Asks the fiscal printer for its fiscal serial number through the base task's single-request flow
 * and passes the reply DTO to the listener.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.tasks;

import android.content.Context;

import com.av.ol.kitchenapp.integrations.itfiscal.generators.ItFiscalPrintersGenerator;
import com.av.ol.kitchenapp.integrations.itfiscal.interfaces.PostRequestListener;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;

public class ItFiscalGetFiscalSerialNumberTask extends ItFiscalBasePostRequestTask {

	private final PostRequestListener listener;

	public ItFiscalGetFiscalSerialNumberTask(Context context, PostRequestListener listener) {
		// The request XML comes from the generator without using the context.
		super(ItFiscalPrintersGenerator.getFiscalSerialNumberXmlAsString());
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(ItFiscalResultDTO result) {
		// Failed results are delivered too; a null listener drops the result.
		if (listener != null) {
			listener.onResult(result);
		}
	}

}
