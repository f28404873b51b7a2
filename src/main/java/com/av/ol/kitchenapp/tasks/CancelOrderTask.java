/*
 * Sends a PUT that cancels an order on the server and reports the outcome to an optional listener.
 * doInBackground adds account params to the order URL and sets JSON, credential and version
 * headers. It builds the body {"order":{"cancelled":true,"finished_at":seconds,"note":note}},
 * stores it as a CANCEL_ORDER ApiRequest, and then writes it. It reads the response or error body,
 * logs it with the elapsed time, and wraps the status in an ApiResponse. Caught exceptions become
 * error ApiResponses, and onPostExecute maps success to onTaskSuccess and anything else to
 * onTaskError.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CancelOrderTask extends AsyncTask<Void, Void, ApiResponse> {

    /**
     * When null, the result of the request is dropped.
     */
    @Nullable
    private final DownloadTaskListener listener;

    private final int orderServerId;
    @NonNull
    private final String orderPartnerSystemId;
    @NonNull
    private final String note;

    public CancelOrderTask(int orderServerId,
                           @NonNull String orderPartnerSystemId,
                           @NonNull String note,
                           @Nullable DownloadTaskListener listener) {
        this.listener = listener;
        this.orderServerId = orderServerId;
        this.orderPartnerSystemId = orderPartnerSystemId;
        this.note = note;
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        // Used twice: for the request duration logged after the response, and passed into every
        // error ApiResponse.
        final long startRequestTime = DateUtils.getShiftedDateInMs();
        // Declared outside the try so the catch blocks can report the URL. If
        // generateUrlAccountParams throws, they report the URL without account params.
        String urlString = String.format(Locale.US, HttpUtils.getApiOrdersByPartnerSystemId(), orderServerId, orderPartnerSystemId); //NON-NLS
        HttpsURLConnection urlConnection = null;
        try {
            urlString = ApiUtils.generateUrlAccountParams(urlString);
            URL url = new URL(urlString);
            Timber.d("Sending request (PUT): %s", urlString); //NON-NLS
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // header
            urlConnection.setRequestProperty("Accept", "application/json"); //NON-NLS
            urlConnection.setRequestProperty("Content-Type", "application/json"); //NON-NLS
            urlConnection.setRequestProperty("KDS", "true"); //NON-NLS
            urlConnection.setRequestMethod("PUT"); //NON-NLS
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            // The timeout setting is in seconds, so 30 becomes 30000 ms for both connect and read.
            // A value of 0 or below leaves the connection's default timeouts.
            if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                urlConnection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                urlConnection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }
            // Account credentials travel as headers on every cancel request, not in the body.
            urlConnection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail()); //NON-NLS
            urlConnection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword()); //NON-NLS
            // VERSION and VERSION_NAME both carry the version name; only VERSION_CODE carries the
            // numeric code.
            urlConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName()); //NON-NLS
            urlConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName()); //NON-NLS
            urlConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode())); //NON-NLS
            // body
            JSONObject orderJSONObject = new JSONObject();
            orderJSONObject.put("cancelled", true); //NON-NLS
            orderJSONObject.put("finished_at", CommonDateTimeUtils.currentTimeInSeconds()); //NON-NLS
            orderJSONObject.put("note", note); //NON-NLS
            JSONObject requestSendJSONObj = new JSONObject();
            requestSendJSONObj.put("order", orderJSONObject); //NON-NLS
            // 17 = cancel order request type
            final ApiRequest apiRequest = new ApiRequest(ApiRequestType.CANCEL_ORDER, urlString, requestSendJSONObj);
            // Saved before the body is sent, so the request is recorded even if the network write
            // or read fails afterwards.
            DatabaseUtils.getInstance().createApiRequest(apiRequest);
            String requestStartString = requestSendJSONObj.toString();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            bufferedOutputStream.write(requestStartString.getBytes());
            bufferedOutputStream.flush();
            // The body must be fully written and closed before getResponseCode, which sends the
            // request and reads the status line.
            bufferedOutputStream.close();
            // check response code and get "message"
            BufferedReader br;
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == ApiResponseType.OK) {
                br = new BufferedReader(new InputStreamReader((urlConnection.getInputStream())));
            } else {
                // The error stream can be null, so an empty reader is used instead, which leaves
                // requestEndString empty.
                br = new BufferedReader(urlConnection.getErrorStream() != null ? new InputStreamReader(urlConnection.getErrorStream()) : new StringReader(""));
            }
            StringBuilder sb = new StringBuilder();
            String output;
            // readLine strips line breaks, so a multi-line body is joined into one string.
            while ((output = br.readLine()) != null) {
                sb.append(output);
            }
            br.close();
            final String requestEndString = sb.toString();
            // Elapsed time covers URL building, connecting, writing and reading, all measured with
            // the same shifted clock.
            final long requestTaskTime = DateUtils.getShiftedDateInMs() - startRequestTime;
            CommonInstabugUtils.logNetwork(urlConnection, requestStartString, requestEndString, responseCode, requestTaskTime);
            Timber.d("Response code %s", responseCode);
            // A successful ApiResponse carries no body, while an error one keeps the response text
            // for the listener.
            if (responseCode == ApiResponseType.OK) {
                return new ApiResponse(urlString, CommonAnnotationUtils.getApiResponseType(responseCode));
            } else {
                return new ApiResponse(urlString, CommonAnnotationUtils.getApiResponseType(responseCode), requestEndString);
            }
        } catch (UnknownHostException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlString, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, startRequestTime);
        } catch (MalformedURLException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlString, ApiResponseType.MALFORMED_URL_EXCEPTION, e, startRequestTime);
        } catch (IOException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlString, ApiResponseType.IO_EXCEPTION, e, startRequestTime);
        } catch (JSONException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlString, ApiResponseType.GENERAL_ERROR, e, startRequestTime);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        // Neither callback fires when the listener or the response is null.
        if (listener != null && response != null) {
            if (response.isSuccess()) {
                listener.onTaskSuccess();
            } else {
                listener.onTaskError(response);
            }
        }
    }
}
