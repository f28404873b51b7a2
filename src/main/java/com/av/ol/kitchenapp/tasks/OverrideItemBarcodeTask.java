/*
 * Sends a pick-and-pack item override to the server on a background thread and reports the outcome
 * to a listener on the main thread. doInBackground builds an HTTPS POST with account and app
 * version headers, saves the request in the local database, writes the JSON body, reads either the
 * normal or the error stream, and wraps the result in an ApiResponse. Every exception becomes an
 * ApiResponse with an error type instead of propagating. onPostExecute counts the call as
 * succeeded only when the response is a success and its JSON body has "success" set to true.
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
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import timber.log.Timber;

public class OverrideItemBarcodeTask extends AsyncTask<Void, Void, ApiResponse> {
	/**
	 * May be null, in which case onPostExecute reports nothing at all.
	 */
	private final DownloadTaskListener listener;
	private final String orderPartnerSystemId;

	private final int foodItemId;
	/**
	 * A value of -1 means there is no replacement item, and the new_item_id key is left out of the
	 * body.
	 */
	private final int newFoodItemId;

	public OverrideItemBarcodeTask(int foodItemId, int newFoodItemId, String orderPartnerSystemId,
																 DownloadTaskListener downloadTaskListener) {
		this.foodItemId = foodItemId;
		this.newFoodItemId = newFoodItemId;
		this.orderPartnerSystemId = orderPartnerSystemId;
		this.listener = downloadTaskListener;
	}

	@Override
	protected ApiResponse doInBackground(Void... params) {
		HttpsURLConnection connection = null;
		// Taken before any work, so both the network log and the error responses can measure from
		// the very start of the call.
		long startTimeInMs = DateUtils.getShiftedDateInMs();
		String requestUrl = HttpUtils.getApiPickPackItemOverridden();

		try {
			requestUrl = ApiUtils.generateUrlAccountParams(requestUrl);
			// Parsing happens after the account parameters are appended, so a malformed final URL
			// lands in the MalformedURLException branch.
			URL url = new URL(requestUrl);

			Timber.d("Sending request (POST): %s", requestUrl);

			// The cast needs an https URL; a plain http connection would throw ClassCastException,
			// which falls into the general Exception branch as GENERAL_ERROR.
			connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("Content-Type", "application/json");

			connection.setRequestMethod("POST");

			// Output must be enabled before getOutputStream can send the request body.
			connection.setDoOutput(true);
			connection.setDoInput(true);

			// The setting is in seconds, so 30 becomes 30000 ms; a zero or negative setting leaves
			// the connection's default timeouts unchanged.
			if(PreferencesUtil.getInternetTimeout() * 1000 > 0) {
				connection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
				connection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
			}

			connection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
			connection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
			connection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
			connection.setRequestProperty("VERSION_NAME",
					CommonAccountsSettingsUtils.getApplicationVersionName());
			connection.setRequestProperty("VERSION_CODE",
					String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

			JSONObject dataJSONObject = new JSONObject();
			dataJSONObject.put("item_id", foodItemId);
			if (newFoodItemId != -1) {
				dataJSONObject.put("new_item_id", newFoodItemId);
			}
			dataJSONObject.put("order_partner_system_id", orderPartnerSystemId);
			// Integer division turns milliseconds into whole seconds, e.g. 12345 ms becomes 12.
			dataJSONObject.put("date_time", System.currentTimeMillis() / 1000);

			// The request is stored before anything is sent, so it is recorded even when the
			// network write or read fails afterwards.
			DatabaseUtils.getInstance().createApiRequest(new ApiRequest(ApiRequestType.PICK_PACK_ITEM_OVERRIDE, requestUrl, dataJSONObject));

			Timber.d("Item overridden, data: %s", dataJSONObject.toString());

			BufferedOutputStream bos = new BufferedOutputStream(connection.getOutputStream());
			bos.write(dataJSONObject.toString().getBytes());
			bos.flush();
			bos.close();

			int responseCode = connection.getResponseCode();
			Timber.d("Response code %s", responseCode);

			BufferedReader in;

			// Only 200 reads the normal stream; any other code, even 201, reads the error stream,
			// and a missing error body gives an empty response string.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			} else {
				in = new BufferedReader(connection.getErrorStream() != null ? new InputStreamReader(connection.getErrorStream()) : new StringReader(""));
			}

			StringBuilder response = new StringBuilder();
			String inputLine;

			// readLine drops line breaks, so a multi-line body is joined without separators.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}

			in.close();

			CommonInstabugUtils.logNetwork(connection, dataJSONObject.toString(), response.toString(),
					responseCode, DateUtils.getShiftedDateInMs() - startTimeInMs);

			// The response type is derived from the status code alone; the raw body is kept for
			// onPostExecute to parse.
			return new ApiResponse(requestUrl, CommonAnnotationUtils.getApiResponseType(responseCode),
					response.toString());
		} catch (UnknownHostException e) {
			CrashUtils.recordError(e);
			Timber.e(e);
			return new ApiResponse(requestUrl, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, startTimeInMs);
		} catch (MalformedURLException e) {
			CrashUtils.recordError(e);
			Timber.e(e);
			return new ApiResponse(requestUrl, ApiResponseType.MALFORMED_URL_EXCEPTION, e, startTimeInMs);
		} catch (IOException e) {
			CrashUtils.recordError(e);
			Timber.e(e);
			return new ApiResponse(requestUrl, ApiResponseType.IO_EXCEPTION, e, startTimeInMs);
		} catch (Exception e) {
			CrashUtils.recordError(e);
			Timber.e(e);
			return new ApiResponse(requestUrl, ApiResponseType.GENERAL_ERROR, e, startTimeInMs);
		} finally {
			// Null when the failure happened before the connection was opened, e.g. a malformed
			// URL.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(ApiResponse response) {
		if (listener != null && response != null) {
			if (response.isSuccess()) {
				try {
					// A body that doesn't parse, or lacks "success" or has it false (optBoolean
					// returns false when missing), falls through to onDownloadError.
					JSONObject updateDriverJSONObject = new JSONObject(response.getResponseMessage());
					boolean isSuccess = updateDriverJSONObject.optBoolean("success");
					if (isSuccess) {
						listener.onTaskSuccess();
						return;
					}
				} catch (Exception e) {
					CrashUtils.recordError(e);
					Timber.e(e);
				}

				onDownloadError(response);
			} else {
				onDownloadError(response);
			}
		}
	}

	/**
	 * Only reached inside onPostExecute's null check, so listener is non-null here.
	 */
	private void onDownloadError(ApiResponse response) {
		listener.onTaskError(response);
	}
}
