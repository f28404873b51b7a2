/*
 * Posts an XML request string to a fiscal printer over HTTP on an AsyncTask background thread and
 * wraps the parsed XML reply in an ItFiscalResultDTO. doInBackground creates a fresh client,
 * builds the POST with getHttpPost, parses the reply with getDocument, turns the reply back into a
 * string for the DTO, and picks the status element with getResponseElement. Subclasses supply the
 * request XML through a constructor and override onPostExecute to deliver the DTO. Some subclasses
 * also override doInBackground and reuse these protected helpers.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.tasks;

import android.os.AsyncTask;

import com.av.ol.common.utils.CommonXmlUtils;
import com.av.ol.kitchenapp.integrations.itfiscal.generators.ItFiscalBaseGenerator;
import com.av.ol.kitchenapp.integrations.itfiscal.generators.ItFiscalPrintersGenerator;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import timber.log.Timber;

public abstract class ItFiscalBasePostRequestTask extends AsyncTask<Void, Void, ItFiscalResultDTO> {

	/**
	 * Read once when the task is built, so a task made with the one-argument constructor keeps the
	 * saved address even if the preference changes before execute.
	 */
	protected final String ipAddress;
	protected final String requestString;

	public ItFiscalBasePostRequestTask(String request) {
		ipAddress = ItFiscalPrefsUtils.getItalianFiscalIpAddress();
		requestString = request;
	}

	public ItFiscalBasePostRequestTask(String ip, String request) {
		ipAddress = ip;
		requestString = request;
	}

	@Override
	protected ItFiscalResultDTO doInBackground(Void... arg0) {
		// Declared outside the try so the finally block can shut down its connection manager on
		// both the success path and the failure path.
		HttpClient httpClient = null;
		try {
			httpClient = ItFiscalPrintersGenerator.getNewHttpClient();
			HttpPost httpPost = getHttpPost(requestString, ipAddress);
			Document responseDoc = getDocument(httpClient, httpPost);
			String xmlResponse = CommonXmlUtils.convertDocumentToString(responseDoc);

			log("Request: " + requestString);
			log("Response: " + xmlResponse);

			return new ItFiscalResultDTO(requestString, xmlResponse, getResponseElement(responseDoc));

		} catch (Exception e) {
			// Any failure is recorded and becomes a failed DTO with a null response string instead
			// of being thrown. This covers network, parse and wrapped getHttpPost errors.
			CrashUtils.recordError(e);
			return new ItFiscalResultDTO(requestString, null, false);
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Takes the first element named response anywhere in the reply. NodeList.item returns null
	 * past the end, so a reply without that element yields null.
	 */
	protected Element getResponseElement(Document doc) {
		NodeList nl = doc.getElementsByTagName("response");
		return (Element) nl.item(0);
	}

	protected Document getDocument(HttpClient httpClient, HttpPost httpPost) throws ParserConfigurationException,
			IOException, SAXException {
		// The reply body is parsed straight as XML, so a body that is not XML surfaces as a
		// SAXException to the caller.
		HttpResponse httpResponse = FirebasePerfHttpClient.execute(httpClient, httpPost);

		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// Do not resolve DOCTYPEs or entities coming from the network response
		try {
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException ignored) {
			// feature not supported by this parser
		}
		builderFactory.setExpandEntityReferences(false);
		DocumentBuilder builder = builderFactory.newDocumentBuilder();
		InputStream content = httpResponse.getEntity().getContent();
		try {
			return builder.parse(content);
		} finally {
			// Closing in finally releases the entity stream even when parsing throws.
			content.close();
		}
	}

	/**
	 * Wraps any construction error in a plain Exception, so callers see a single checked type.
	 */
	protected HttpPost getHttpPost(String request, String ipAddress) throws Exception {
		try {
			HttpPost post = new HttpPost(ItFiscalBaseGenerator.API_IT_FISCAL_BASE_URL(ipAddress));
			// The request text is encoded as UTF-8 for the body.
			StringEntity strEntity = new StringEntity(request, HTTP.UTF_8);
			strEntity.setContentType("text/xml charset=utf-8");
			post.setEntity(strEntity);
			return post;
		} catch (Exception ex) {
			throw new Exception(ex);
		}
	}

	/**
	 * Log writing
	 */
	public static void log(String debugTxt) {
		if (isDebug() && debugTxt != null) {
			Timber.d(debugTxt);
		}
	}

	/**
	 * Returning false makes log write nothing.
	 */
	private static boolean isDebug() {
		return false;
	}
}
