/*
 * Marks one order as collected by sending a PUT to the collect-order endpoint. The JSON body holds
 * the finish time in seconds. Before the URL is built, the order's partner system id is read from
 * the local database. The request is also saved as an ApiRequest record before it is sent. Each
 * HTTP status and each caught exception is turned into an ApiResponse, which onPostExecute passes
 * to the listener as success or error, and an opened connection is disconnected in finally.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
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

public class FinishOrderTask extends AsyncTask<Void, Void, ApiResponse> {

    private final int orderServerId;
    private final DownloadTaskListener listener;

    public FinishOrderTask(int orderServerId, DownloadTaskListener listener) {
        this.orderServerId = orderServerId;
        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        ApiResponse apiResponse = null;
        // The shifted clock is used here and again after the read, so the logged duration and the
        // start time passed to error responses are on the same time base.
        long startTimeInMs = DateUtils.getShiftedDateInMs();
        int responseCode;
        // The lookup and the URL building run outside the try block, so an exception from them is
        // not turned into an ApiResponse by the handlers below.
        String partnerSystemId = DatabaseUtils.getInstance().getOrderEntityDAO().getPartnerSystemIdForOrderServerId(orderServerId);
        String urlString = HttpUtils.getCollectOrderUrl(orderServerId, partnerSystemId);

        HttpsURLConnection connection = null;
        try {
            // Any exception thrown while adding the account parameters is caught below. In that
            // case urlString keeps the value without parameters, and that value is used in the
            // error response.
            urlString = ApiUtils.generateUrlAccountParams(urlString);

            URL u = new URL(urlString);
            Timber.d("Sending request (PUT): %s", urlString);

            // The connection is instrumented by Firebase Performance. The cast assumes an https
            // URL; a plain http URL would throw ClassCastException, which ends as GENERAL_ERROR.
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("KDS", "true");
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setDoInput(true);

            // The preference is in seconds and is converted to milliseconds for both timeouts, so
            // 30 becomes 30000 ms. A value of 0 or less leaves the platform default timeouts in
            // place.
            if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                connection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                connection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }

            // The credentials and the app version are sent as request headers, not in the JSON
            // body.
            connection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
            connection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
            connection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
            // The time is in seconds, not milliseconds. putOpt leaves out only null values, and a
            // boxed long is never null, so finished_at is always present.
            long finishedAt = CommonDateTimeUtils.currentTimeInSeconds();
            JSONObject collectData = new JSONObject();
            collectData.putOpt("finished_at", finishedAt);

            // The request is recorded before anything is sent, so the record exists even when the
            // network call below fails.
            DatabaseUtils.getInstance().createApiRequest(new ApiRequest(ApiRequestType.COLLECT_ORDER, urlString, collectData));
            Timber.d("Collect order, data: %s", collectData.toString());

            // Send request
            BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
            // getBytes with no argument encodes with the platform default charset.
            outputStream.write(collectData.toString().getBytes());
            outputStream.flush();
            outputStream.close();

            // getResponseCode completes the exchange. Only 200 counts as success, so any other 2xx
            // code also takes the error path.
            responseCode = connection.getResponseCode();
            Timber.d("Response code %s", responseCode);

            BufferedReader in;
            // getErrorStream can return null when there is no error body. An empty StringReader is
            // then used, so the read loop still runs and produces an empty string.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            } else {
                in = new BufferedReader(connection.getErrorStream() != null ? new InputStreamReader(connection.getErrorStream()) : new StringReader(""));
            }

            StringBuilder sb = new StringBuilder();
            String line;
            // readLine removes line breaks, so the collected body is one string with no newlines
            // between lines.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            in.close();

            // The request is logged for every HTTP status, with the elapsed milliseconds since
            // startTimeInMs.
            CommonInstabugUtils.logNetwork(connection, collectData.toString(), sb.toString(), responseCode, DateUtils.getShiftedDateInMs() - startTimeInMs);

            // On 200 the body is dropped. On any other code it is attached to the ApiResponse as
            // the response message.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                apiResponse = new ApiResponse(urlString, CommonAnnotationUtils.getApiResponseType(responseCode));
            } else {
                apiResponse = new ApiResponse(urlString, CommonAnnotationUtils.getApiResponseType(responseCode), sb.toString());
            }
        } catch (UnknownHostException ude) {
            // UnknownHostException and MalformedURLException are subclasses of IOException, so
            // their handlers must come before the IOException handler or they would never be
            // reached.
            CrashUtils.recordError(ude);
            Timber.e(ude);
            apiResponse = new ApiResponse(urlString, ApiResponseType.UNKNOWN_HOST_EXCEPTION, ude, startTimeInMs);
        } catch (MalformedURLException mfe) {
            CrashUtils.recordError(mfe);
            Timber.e(mfe);
            apiResponse = new ApiResponse(urlString, ApiResponseType.MALFORMED_URL_EXCEPTION, mfe, startTimeInMs);
        } catch (IOException ioe) {
            CrashUtils.recordError(ioe);
            Timber.e(ioe);
            apiResponse = new ApiResponse(urlString, ApiResponseType.IO_EXCEPTION, ioe, startTimeInMs);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            apiResponse = new ApiResponse(urlString, ApiResponseType.GENERAL_ERROR, e, startTimeInMs);
        } finally {
            // The connection is null only when the failure happened before openConnection
            // returned.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return apiResponse;
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        // This runs on the main thread. The listener is called only when both it and the result
        // exist.
        if (listener != null && result != null) {
            if (result.isSuccess()) {
                listener.onTaskSuccess();
            } else {
                listener.onTaskError(result);
            }
        }
    }
}
