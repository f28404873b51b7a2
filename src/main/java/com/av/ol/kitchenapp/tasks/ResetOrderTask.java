/*
 * Sends a PUT to the reset-order endpoint on a background thread, carrying the order's server id
 * and its partner-system id as JSON, with account credentials and app version in the headers.
 * Before sending, a copy of the request is stored in the local database. The response status and
 * body, or a caught exception, are packed into an ApiResponse. That ApiResponse is then handed on
 * the main thread to the listener, as either success or error. Every outcome that reaches a return
 * first passes through the finally block, which disconnects the connection.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ResetOrderTask extends AsyncTask<Void, Void, ApiResponse> {

	/**
	 * Server-side order id: it is sent as "id", and it is also the key used to look up the
	 * partner-system id.
	 */
	private final int orderServerId;

	/**
	 * May be null, in which case the result of the request is dropped silently.
	 */
	private final DownloadTaskListener listener;

	public ResetOrderTask(final int orderServerId, final DownloadTaskListener listener) {
		this.orderServerId = orderServerId;
		this.listener = listener;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {

		// Taken before the database lookup and the connection, so the logged duration and the
		// exception responses cover the whole task, not just the network call.
		final long start = DateUtils.getShiftedDateInMs();

		// If no partner id is found and this is null, JSONObject.put below removes the key, so the
		// body carries only "id".
		final String partnerOrderId = DatabaseUtils.getInstance().getOrderEntityDAO().getPartnerSystemIdForOrderServerId(orderServerId);

		String urlString = HttpUtils.getResetOrderUrl();
		HttpsURLConnection conn = null;

		try {
			// generate url (with params)
			urlString = ApiUtils.generateUrlAccountParams(urlString);

			// setup connection
			URL url = new URL(urlString);
			Timber.d("Sending request (PUT): %s", urlString);
			conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

			// configure HTTP headers
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("KDS", "true");
			conn.setRequestMethod("PUT");
			conn.setDoOutput(true);
			conn.setDoInput(true);

			// set internet timeout
			if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
				conn.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
				conn.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
			}

			// header account credentials
			conn.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
			conn.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
			conn.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
			conn.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
			conn.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

			// JSON data
			JSONObject jsonParam = new JSONObject();
			jsonParam.put("id", orderServerId);
			jsonParam.put("partner_system_id", partnerOrderId);

			// ApiRequest with JSON data

			ApiRequest apiRequestModel = new ApiRequest(
					ApiRequestType.RESET_ORDER,
					urlString,
					jsonParam
			);
			// Saved before anything is written to the connection, so the record exists even when
			// the send later fails with an exception.
			DatabaseUtils.getInstance().createApiRequest(apiRequestModel);

			Timber.d("Reset order, data: %s", jsonParam.toString());

			// writing JSON data to output stream
			BufferedOutputStream os = new BufferedOutputStream(conn.getOutputStream());
			os.write(jsonParam.toString().getBytes());
			os.flush();
			os.close();

			// response code
			int responseCode = conn.getResponseCode();
			Timber.d("Response code %s", responseCode);
			BufferedReader in;
			// A 200-style OK reads the normal stream; any other code reads the error stream, and
			// if that is null, an empty StringReader yields an empty body instead of a
			// NullPointerException.
			if (responseCode == ApiResponseType.OK) {
				in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			} else {
				in = new BufferedReader(conn.getErrorStream() != null ? new InputStreamReader(conn.getErrorStream()) : new StringReader(""));
			}

			// read response data
			String inputLine;
			StringBuilder response = new StringBuilder();
			// Lines are joined with no separators, so a multi-line body becomes one string.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();

			final long end = DateUtils.getShiftedDateInMs();
			// Elapsed time runs from the start mark taken before the database lookup up to the end
			// of reading the body.
			CommonInstabugUtils.logNetwork(conn, jsonParam.toString(), response.toString(), responseCode, end - start);

			// response
			if (responseCode == ApiResponseType.OK) {
				return new ApiResponse(urlString, CommonAnnotationUtils.getApiResponseType(responseCode));
			} else {
				return new ApiResponse(urlString, CommonAnnotationUtils.getApiResponseType(responseCode), response.toString());
			}
		} catch (UnknownHostException ex) {
			CrashUtils.recordError(ex);
			Timber.e(ex);
			return new ApiResponse(urlString, ApiResponseType.UNKNOWN_HOST_EXCEPTION, ex, start);
		} catch (MalformedURLException ex) {
			CrashUtils.recordError(ex);
			Timber.e(ex);
			return new ApiResponse(urlString, ApiResponseType.MALFORMED_URL_EXCEPTION, ex, start);
		} catch (IOException ex) {
			CrashUtils.recordError(ex);
			Timber.e(ex);
			return new ApiResponse(urlString, ApiResponseType.IO_EXCEPTION, ex, start);
		} catch (JSONException ex) {
			CrashUtils.recordError(ex);
			Timber.e(ex);
			return new ApiResponse(urlString, ApiResponseType.GENERAL_ERROR, ex, start);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(ApiResponse apiResponse) {
		// A non-null ApiResponse goes to onTaskSuccess or onTaskError according to isSuccess, so
		// the listener learns the outcome exactly once.
		if (listener != null && apiResponse != null) {
			if (apiResponse.isSuccess()) {
				listener.onTaskSuccess();
			} else {
				listener.onTaskError(apiResponse);
			}
		}
	}
}
