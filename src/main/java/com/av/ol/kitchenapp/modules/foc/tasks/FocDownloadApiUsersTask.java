/*
 * Downloads the account's API users in the background. doInBackground builds the URL with the
 * account email, sends an HTTPS request with credential and app-version headers, reads the whole
 * body and hands it to FocApiUtils.parseResponse, which turns it into an ApiResponse. A shared
 * downloading flag for DataType.API_USERS is set on entry and cleared on every return path,
 * success or failure. onPostExecute then reports success, or the failing ApiResponse, to the
 * listener on the main thread.
 */
package com.av.ol.kitchenapp.modules.foc.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.annotations.DataType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.modules.foc.utils.FocApiUtils;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;

public class FocDownloadApiUsersTask extends AsyncTask<Void, Void, ApiResponse> {

    private final DownloadTaskListener listener;
    private final String email;
    private final String password;
    private final boolean deleteDbData;

    /**
     * Reads the stored account email and password at construction, so a task built before an
     * account change keeps sending the old credentials.
     */
    public FocDownloadApiUsersTask(boolean deleteDbData, DownloadTaskListener listener) {
        this.email = AccountsSettingsUtils.getAccountEmail();
        this.password = AccountsSettingsUtils.getAccountPassword();
        this.deleteDbData = deleteDbData;
        this.listener = listener;
    }

    public FocDownloadApiUsersTask(String email, String password, boolean deleteDbData, DownloadTaskListener listener) {
        this.email = email;
        this.password = password;
        this.deleteDbData = deleteDbData;
        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        // Captured before any network work. Only the error responses use it; the parsed response
        // is built by parseResponse.
        long startTime = DateUtils.getShiftedDateInMs();
        changeDownloadingStatus(true);
        String url = HttpUtils.getApiDownloadApiUsers();
        url = ApiUtils.generateUrlAccountParams(url, email);
        HttpsURLConnection conn = null;
        try {
            URL requestUrl = new URL(url);
            Timber.d("Sending request: %s", url);
            conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(requestUrl.openConnection());
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("EMAIL", email);
            conn.setRequestProperty("PASSWORD", password);
            conn.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            conn.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            conn.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
            conn.setRequestProperty("KDS", "true");

            // getResponseCode performs the request. A non-OK code is not an exception, so the body
            // is read from the error stream instead.
            int responseCode = conn.getResponseCode();
            Timber.d("Response code %s", responseCode);

            BufferedReader in;
            if (responseCode == ApiResponseType.OK) {
                in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            } else {
                // getErrorStream can return null when the server sent no body. An empty byte
                // stream is read instead, so the loop yields an empty string.
                InputStream errorStream = conn.getErrorStream();
                in = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
            }
            StringBuilder response = new StringBuilder();
            String line = null;
            // readLine strips line breaks, so a multi-line body is joined into one string with no
            // separators.
            while ((line = in.readLine()) != null) {
                response.append(line);
            }
            in.close();

            // Cleared before parsing. If parseResponse throws, the catch below clears it again,
            // which has no further effect.
            changeDownloadingStatus(false);
            return FocApiUtils.parseResponse(url, responseCode, response.toString(), deleteDbData);
        } catch (UnknownHostException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            changeDownloadingStatus(false);
            return new ApiResponse(url, ApiResponseType.UNKNOWN_HOST_EXCEPTION, (Exception) e, startTime);
        } catch (MalformedURLException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            changeDownloadingStatus(false);
            return new ApiResponse(url, ApiResponseType.MALFORMED_URL_EXCEPTION, (Exception) e, startTime);
        } catch (IOException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            changeDownloadingStatus(false);
            return new ApiResponse(url, ApiResponseType.IO_EXCEPTION, e, startTime);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            changeDownloadingStatus(false);
            return new ApiResponse(url, ApiResponseType.GENERAL_ERROR, e, startTime);
        } finally {
            // Runs after every return above, releasing the connection whether the request
            // succeeded or failed.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        // If the result is null or there is no listener, nothing is reported.
        if (listener == null || apiResponse == null) {
            return;
        }
        if (apiResponse.isSuccess()) {
            listener.onTaskSuccess();
        } else {
            listener.onTaskError(apiResponse);
        }
    }

    private void changeDownloadingStatus(boolean isDownloading) {
        PreferencesUtil.setDownloadingStatus(isDownloading, DataType.API_USERS);
    }
}
