/*
 * Logs the device account in against the login endpoint and turns every outcome into an
 * ApiResponse. The request is a POST with no body: email, password, app version and a KDS flag
 * travel as headers. The reply body is read from the input stream on HTTP OK or from the error
 * stream otherwise, logged with its timing, and passed to createResult, which on a successful OK
 * reply hands the raw body to ParserUtils to store tags, brands, account and user data. Network
 * and other failures are recorded and mapped to typed error responses.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import timber.log.Timber;

public class LoginUtils {

    public static ApiResponse login() {
        // Uses the stored account credentials and the fixed 45 second timeouts.
        return login(AccountsSettingsUtils.getAccountEmail(), AccountsSettingsUtils.getAccountPassword(), true);
    }

    public static ApiResponse login(String email, String password, boolean longInterval) {
        HttpsURLConnection urlConnection = null;

        // The start time is kept for the response time logged below and for the error responses.
        long startTimeInMills = DateUtils.getShiftedDateInMs();
        String urlString = getLoginUrl();

        try {
            URL url = new URL(urlString);

            Timber.d("Sending request (POST): %s", urlString);

            // If the returned connection is not an HttpsURLConnection the cast throws
            // ClassCastException, which the final catch maps to GENERAL_ERROR.
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");

            if (longInterval) {
                urlConnection.setConnectTimeout(45 * 1000);
                urlConnection.setReadTimeout(45 * 1000);
            } else {
                // The preference is in seconds; a value of 20 gives 20000 ms for both timeouts.
                // Zero or a negative value leaves the connection's default timeouts in place.
                if (((PreferencesUtil.getInternetTimeout() * 1000) > 0)) {
                    urlConnection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);//sec to mills
                    urlConnection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);//sec to mills
                }
            }

            urlConnection.setRequestMethod("POST");

            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            urlConnection.setRequestProperty("EMAIL", email);
            urlConnection.setRequestProperty("PASSWORD", password);

            urlConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
            urlConnection.setRequestProperty("KDS", "true");

            // Reading the response code sends the request and waits for the reply.
            int responseCode = urlConnection.getResponseCode();

            Timber.d("Response code %s", responseCode);

            BufferedReader br;
            if (responseCode == ApiResponseType.OK) {
                br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            } else {
                // A null error stream is read as an empty string, so the message is empty for a
                // non-OK reply without a body.
                br = new BufferedReader(urlConnection.getErrorStream() != null ? new InputStreamReader(urlConnection.getErrorStream()) : new StringReader(""));
            }

            StringBuilder buffer = new StringBuilder();

            String line;
            // readLine drops line breaks, so a multi-line body is joined into one line; JSON
            // parsing is unaffected.
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
            br.close();

            long responseTime = DateUtils.getShiftedDateInMs() - startTimeInMills;
            CommonInstabugUtils.logNetwork(urlConnection, null, buffer.toString(), responseCode, responseTime);

            return createResult(email, urlString, responseCode, buffer.toString());
        } catch (UnknownHostException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlString, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, startTimeInMills);
        } catch (MalformedURLException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlString, ApiResponseType.MALFORMED_URL_EXCEPTION, e, startTimeInMills);
        } catch (IOException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlString, ApiResponseType.IO_EXCEPTION, e, startTimeInMills);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlString, ApiResponseType.GENERAL_ERROR, e, startTimeInMills);
        } finally {
            // Disconnecting in finally releases the connection on success and on every caught
            // failure.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    private static String getLoginUrl() {
        return ApiUtils.generateUrlAccountParams(HttpUtils.getLoginUrl());
    }

    /**
     * Maps the HTTP code to a response type. Only an OK reply is parsed as JSON; the four store
     * parsers run in this order only when its success flag is true, and the success flag on the
     * result is set only after all four finish. If parsing or a parser throws, the error is
     * recorded and the result keeps the type from the code without the success flag. Non-OK
     * replies keep the raw body as the message.
     */
    private static ApiResponse createResult(String email, String requestUrl, int responseCode, String responseMessage) {
        ApiResponse result = new ApiResponse(requestUrl);
        result.setApiResponseType(CommonAnnotationUtils.getApiResponseType(responseCode));
        if (responseCode == ApiResponseType.OK) {
            try {
                JSONObject jResponse = new JSONObject(responseMessage);

                result.setResponseMessage(jResponse.optString("messsage"));

                if (jResponse.optBoolean("success", false)) {
                    ParserUtils.parseTags(responseMessage);

                    ParserUtils.parseBrandsData(responseMessage);
                    ParserUtils.parseAccountData(responseMessage);
                    ParserUtils.parseUsersData(email, responseMessage);

                    result.setHasSuccessResponseInData(true);
                }
            } catch (Exception e) {
                CrashUtils.recordError(e);
                Timber.e(e);
            }
        } else {
            result.setResponseMessage(responseMessage);
        }

        return result;
    }

    private static boolean isDebug() {
        return false;
    }

}
