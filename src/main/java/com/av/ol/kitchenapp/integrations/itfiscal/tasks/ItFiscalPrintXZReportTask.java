/*
 * Asks the fiscal printer to print an XZ report and passes the reply DTO to the listener on the
 * main thread.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.tasks;

import android.content.Context;

import com.av.ol.kitchenapp.integrations.itfiscal.generators.ItFiscalPrintersGenerator;
import com.av.ol.kitchenapp.integrations.itfiscal.interfaces.PostRequestListener;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;

public class ItFiscalPrintXZReportTask extends ItFiscalBasePostRequestTask {

	private final PostRequestListener listener;

	public ItFiscalPrintXZReportTask(Context context, PostRequestListener listener) {
		// The report XML is generated with the context when the task is constructed, not when it
		// executes.
		super(ItFiscalPrintersGenerator.getXZReportXmlAsString(context));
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
