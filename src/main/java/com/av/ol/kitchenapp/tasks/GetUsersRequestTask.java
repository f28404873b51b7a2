/*
 * Downloads user data for the account over HTTPS on a background thread and hands a 200 body to
 * the user parser. doInBackground flags the users download in preferences, sends a GET with
 * credentials and version headers, reads the body and builds an ApiResponse. Exceptions become
 * ApiResponse objects typed by exception class. Unlike the menu task, the flag is cleared in
 * onPostExecute on the main thread after the background work has ended. The network log is written
 * only for downloads started from settings.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.annotations.DataType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.ParserUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;

public class GetUsersRequestTask extends AsyncTask<Void, Void, ApiResponse> {

    private final String email;
    private final String password;
    /**
     * Passed to the users URL builder to choose which variant of the endpoint is requested.
     */
    private final boolean downloadAll;
    /**
     * Only decides whether the exchange is sent to the network log.
     */
    private final boolean downloadFromSettings;
    /**
     * Selects a fixed 45-second connect and read timeout instead of the preference value.
     */
    private final boolean increaseTimeout;
    private final DownloadTaskListener listener;

    public GetUsersRequestTask(String email, String password, boolean downloadFromSettings, boolean downloadAll, boolean increaseTimeout, DownloadTaskListener listener) {
        this.email = email;
        this.password = password;
        this.downloadFromSettings = downloadFromSettings;
        this.downloadAll = downloadAll;
        this.increaseTimeout = increaseTimeout;
        this.listener = listener;
    }

//region async methods

    @Override
    protected ApiResponse doInBackground(Void... params) {
        long startTime = DateUtils.getShiftedDateInMs();
        changeDownloadingStatus(true);
        // The account email is not added to the URL here; it travels in the EMAIL header and is
        // passed to the parser.
        String url = ApiUtils.generateUrlAccountParams(HttpUtils.getUsersV2Url(downloadAll));
        HttpsURLConnection connection = null;
        try {
            URL targetUrl = new URL(url);
            Timber.d("Sending request: %s", url);
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(targetUrl.openConnection());

            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");

            // Example: a stored timeout of 20 gives 20000 ms. A value of 0 or less leaves the
            // connection's default timeouts in place.
            if (this.increaseTimeout) {
                connection.setConnectTimeout(45 * 1000);
                connection.setReadTimeout(45 * 1000);
            } else if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                connection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                connection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }

            connection.setRequestProperty("EMAIL", email);
            connection.setRequestProperty("PASSWORD", password);
            connection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
            connection.setRequestProperty("KDS", "true");

            int responseCode = connection.getResponseCode();
            Timber.d("Response code %s", responseCode);

            BufferedReader in;
            // A missing error stream becomes an empty reader, so a non-200 reply with no body
            // gives an empty response string.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            } else {
                in = new BufferedReader(connection.getErrorStream() != null ? new InputStreamReader(connection.getErrorStream()) : new StringReader(""));
            }

            String inputLine;
            StringBuilder response = new StringBuilder();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

            // The elapsed time is computed only for these settings-initiated downloads and
            // includes reading the body.
            if (this.downloadFromSettings) {
                long requestTime = DateUtils.getShiftedDateInMs() - startTime;
                CommonInstabugUtils.logNetwork(connection, null, response.toString(), responseCode, requestTime);
            }

            return createResult(email, url, responseCode, response.toString());
        } catch (UnknownHostException e) {
            Timber.e(e);
            return new ApiResponse(url, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, startTime);
        } catch (MalformedURLException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(url, ApiResponseType.MALFORMED_URL_EXCEPTION, e, startTime);
        } catch (IOException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(url, ApiResponseType.IO_EXCEPTION, e, startTime);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(url, ApiResponseType.GENERAL_ERROR, e, startTime);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        // Cleared here for success and failure alike, because doInBackground never resets the flag
        // it set.
        changeDownloadingStatus(false);
        if (listener != null && apiResponse != null) {
            if (apiResponse.isSuccess())
                listener.onTaskSuccess();
            else
                listener.onTaskError(apiResponse);
        }
    }

    private void changeDownloadingStatus(boolean status) {
        // 2 identifies the users download
        PreferencesUtil.setDownloadingStatus(status, DataType.USERS);
    }
//endregion

//region private methods

    private ApiResponse createResult(String email, String url, int responseCode, String response) {
        ApiResponse result = new ApiResponse(url);
        // The type depends only on the status code; any effect of parsing below does not alter it.
        result.setApiResponseType(CommonAnnotationUtils.getApiResponseType(responseCode));

        switch (responseCode) {
            case HttpsURLConnection.HTTP_OK: {
                // The email is passed along with the body so the parsed users are tied to this
                // account.
                ParserUtils.parseUsersData(email, response);
                break;
            }
            default:
                // For any non-200 code the raw body, possibly empty, becomes the response message
                // that reaches onTaskError.
                result.setResponseMessage(response);
                break;
        }

        return result;
    }
//endregion
}
