/*
 * Asks the fiscal printer for its information and returns the reply as an
 * ItFiscalPrinterInfoResultDTO, which also receives the whole response Document. onPostExecute
 * hands that DTO to the listener's onFiscalReceiptResult.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.tasks;

import android.content.Context;

import com.av.ol.common.utils.CommonXmlUtils;
import com.av.ol.kitchenapp.integrations.itfiscal.generators.ItFiscalPrintersGenerator;
import com.av.ol.kitchenapp.integrations.itfiscal.interfaces.PrinterInfoPostRequestListener;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalPrinterInfoResultDTO;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
import com.av.ol.kitchenapp.utils.CrashUtils;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.w3c.dom.Document;

public class ItFiscalGetPrinterInfoTask extends ItFiscalBasePostRequestTask {

	private final PrinterInfoPostRequestListener listener;

	public ItFiscalGetPrinterInfoTask(Context context, PrinterInfoPostRequestListener listener) {
		super(ItFiscalPrintersGenerator.getFiscalPrinterInfoXmlAsString());
		this.listener = listener;
	}

	@Override
	protected ItFiscalPrinterInfoResultDTO doInBackground(Void... arg0) {

		HttpClient httpClient = null;
		try {
			// The POST body is regenerated from the generator here, while the log lines and the
			// DTO use requestString. Because the POST is built before the client exists, a failure
			// here leaves httpClient null and finally skips shutdown.
			HttpPost httpPost = getHttpPost(ItFiscalPrintersGenerator.getFiscalPrinterInfoXmlAsString(), ipAddress);
			httpClient = ItFiscalPrintersGenerator.getNewHttpClient();
			Document responseDoc = getDocument(httpClient, httpPost);
			String xmlResponse = CommonXmlUtils.convertDocumentToString(responseDoc);

			log("Request: " + requestString);
			log("Response: " + xmlResponse);

			// Passing the Document lets the DTO read more of the reply than the response element.
			return new ItFiscalPrinterInfoResultDTO(requestString, xmlResponse, getResponseElement(responseDoc),
					responseDoc);

		} catch (Exception e) {
			CrashUtils.recordError(e);
			// On failure the DTO has a null response string and a false flag, and it still has the
			// type onPostExecute expects.
			return new ItFiscalPrinterInfoResultDTO(requestString, null, false);
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	@Override
	protected void onPostExecute(ItFiscalResultDTO result) {
		// The instanceof test keeps a null or foreign result away from the listener.
		if (listener != null && (result instanceof ItFiscalPrinterInfoResultDTO)) {
			listener.onFiscalReceiptResult((ItFiscalPrinterInfoResultDTO) result);
		}
	}

}
