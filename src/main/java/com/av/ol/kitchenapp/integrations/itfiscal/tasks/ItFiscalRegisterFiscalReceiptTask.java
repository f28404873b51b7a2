/*
 * Sends fiscal receipt XML generated from an Order to the printer and returns the reply as an
 * ItFiscalFiscalReceiptResultDTO. It repeats the base request flow so that the DTO can also
 * receive the parsed response Document. onPostExecute passes that DTO to the listener's
 * onFiscalReceiptResult.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.tasks;

import android.content.Context;

import com.av.ol.common.utils.CommonXmlUtils;
import com.av.ol.kitchenapp.integrations.itfiscal.generators.ItFiscalPrintersGenerator;
import com.av.ol.kitchenapp.integrations.itfiscal.interfaces.RegisterFiscalReceiptPostRequestListener;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalFiscalReceiptResultDTO;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.CrashUtils;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.w3c.dom.Document;

public class ItFiscalRegisterFiscalReceiptTask extends ItFiscalBasePostRequestTask {

	private final RegisterFiscalReceiptPostRequestListener listener;

	public ItFiscalRegisterFiscalReceiptTask(Context context, Order order,
			RegisterFiscalReceiptPostRequestListener listener) {
		// The receipt XML is generated on the constructing thread from the order as it stands
		// then, so later changes to the order are not sent.
		super(ItFiscalPrintersGenerator.getRegisterFiscalReceiptXmlAsString(context, order));
		this.listener = listener;
	}

	@Override
	protected ItFiscalFiscalReceiptResultDTO doInBackground(Void... arg0) {

		HttpClient httpClient = null;
		try {
			httpClient = ItFiscalPrintersGenerator.getNewHttpClient();
			HttpPost httpPost = getHttpPost(requestString, ipAddress);
			Document responseDoc = getDocument(httpClient, httpPost);
			String xmlResponse = CommonXmlUtils.convertDocumentToString(responseDoc);

			log("Request: " + requestString);
			log("Response: " + xmlResponse);

			// The full Document goes to the DTO along with the response element, so the DTO is not
			// limited to the status element.
			return new ItFiscalFiscalReceiptResultDTO(requestString, xmlResponse, getResponseElement(responseDoc),
					responseDoc);

		} catch (Exception e) {
			CrashUtils.recordError(e);
			// A failure yields a DTO with a null response and a false flag. It has the expected
			// type, so it still reaches the listener.
			return new ItFiscalFiscalReceiptResultDTO(requestString, null, false);
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	@Override
	protected void onPostExecute(ItFiscalResultDTO result) {
		// doInBackground returns this type on both paths, so the cast only fails the check for a
		// null result.
		if (listener != null && (result instanceof ItFiscalFiscalReceiptResultDTO)) {
			listener.onFiscalReceiptResult((ItFiscalFiscalReceiptResultDTO) result);
		}
	}

}
