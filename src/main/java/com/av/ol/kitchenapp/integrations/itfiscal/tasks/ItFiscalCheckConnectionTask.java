/*
 * Tests the link to a fiscal printer and, if the printer answers, reads its info and then its
 * fiscal serial number, all over one HTTP client. Each request runs only after the one before it
 * succeeded. The order is the test request, then printer info (which must also report an RT type),
 * then the serial number. Any failed or throwing step yields a failed
 * ItFiscalGetSerialNumberResultDTO, and onPostExecute hands the result to the listener's
 * onCheckConnectionResult.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.tasks;

import android.content.Context;

import com.av.ol.common.utils.CommonXmlUtils;
import com.av.ol.kitchenapp.integrations.itfiscal.generators.ItFiscalPrintersGenerator;
import com.av.ol.kitchenapp.integrations.itfiscal.interfaces.CheckConnectionPostRequestListener;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalGetSerialNumberResultDTO;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalPrinterInfoResultDTO;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
import com.av.ol.kitchenapp.utils.CrashUtils;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.w3c.dom.Document;

public class ItFiscalCheckConnectionTask extends ItFiscalBasePostRequestTask {
	protected final CheckConnectionPostRequestListener listener;

	public ItFiscalCheckConnectionTask(Context context, CheckConnectionPostRequestListener listener) {
		super(ItFiscalPrintersGenerator.getTestConnectionXmlAsString(context));
		this.listener = listener;
	}

	public ItFiscalCheckConnectionTask(Context context, String ip, CheckConnectionPostRequestListener listener) {
		super(ip, ItFiscalPrintersGenerator.getTestConnectionXmlAsString(context));
		this.listener = listener;
	}

	/**
	 * The return type is narrowed to ItFiscalGetSerialNumberResultDTO, which onPostExecute checks
	 * for before casting.
	 */
	@Override
	protected ItFiscalGetSerialNumberResultDTO doInBackground(Void... arg0) {

		HttpClient httpClient = null;
		try {
			httpClient = ItFiscalPrintersGenerator.getNewHttpClient();
			HttpPost httpPost = getHttpPost(requestString, ipAddress);
			Document responseDoc = getDocument(httpClient, httpPost);
			String xmlResponse = CommonXmlUtils.convertDocumentToString(responseDoc);

			log("Request: " + requestString);
			log("Response: " + xmlResponse);

			ItFiscalResultDTO dto = new ItFiscalResultDTO(requestString, xmlResponse, getResponseElement(responseDoc));

			// Example: the test succeeds but the printer info has no RT type. The serial request
			// is skipped, control leaves the try, and the failed DTO below is returned, so the
			// test reply string is dropped.
			if (dto.isSuccess()) {

				httpPost = getHttpPost(ItFiscalPrintersGenerator.getFiscalPrinterInfoXmlAsString(), ipAddress);
				responseDoc = getDocument(httpClient, httpPost);

				log("Request: " + ItFiscalPrintersGenerator.getFiscalPrinterInfoXmlAsString());
				log("Response: " + CommonXmlUtils.convertDocumentToString(responseDoc));

				// The result DTOs keep the response of the connection test request
				ItFiscalPrinterInfoResultDTO printerInfoDTO = new ItFiscalPrinterInfoResultDTO(requestString,
						xmlResponse, getResponseElement(responseDoc), responseDoc);

				if (printerInfoDTO.isSuccess() && printerInfoDTO.hasRtType()) {
					httpPost = getHttpPost(ItFiscalPrintersGenerator.getFiscalSerialNumberXmlAsString(), ipAddress);
					responseDoc = getDocument(httpClient, httpPost);

					log("Request: " + ItFiscalPrintersGenerator.getFiscalSerialNumberXmlAsString());
					log("Response: " + CommonXmlUtils.convertDocumentToString(responseDoc));

					// The RT type read from the printer info reply is carried into the final DTO
					// together with the serial number reply.
					return new ItFiscalGetSerialNumberResultDTO(requestString, xmlResponse,
							getResponseElement(responseDoc), responseDoc, printerInfoDTO.getRtType());
				}

			}

		} catch (Exception e) {
			// Recorded errors fall through to the same failed result as an unsuccessful step.
			CrashUtils.recordError(e);
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		// Reached after any exception or unsuccessful step, once finally has shut the client down.
		return new ItFiscalGetSerialNumberResultDTO(requestString, null, false);
	}

	@Override
	protected void onPostExecute(ItFiscalResultDTO result) {
		// The instanceof test also filters out a null result.
		if (listener != null && (result instanceof ItFiscalGetSerialNumberResultDTO)) {
			listener.onCheckConnectionResult((ItFiscalGetSerialNumberResultDTO) result);
		}
	}

}
