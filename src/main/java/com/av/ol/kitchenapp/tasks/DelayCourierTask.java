/*
 * Builds the request on a background thread: the prolong URL as rewritten by
 * ApiUtils.generateUrlAccountParams, JSON headers, account and app version headers, and a JSON
 * body of the id set and minutes. The request is stored through DatabaseUtils before the body is
 * sent. The response code and body then become an ApiResponse, and each failure is recorded and
 * mapped to an ApiResponseType. onPostExecute turns that response into onTaskSuccess or
 * onTaskError.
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Sends a PUT to the prolong URL to delay the courier of the given orders by a number of minutes,
 * then hands the outcome to the listener. Body: {"ids":[1001,1002],"minutes":5}.
 */
public class DelayCourierTask extends AsyncTask<Void, Void, ApiResponse> {

    /**
     * Becomes the JSON "ids" array. A HashSet has no fixed order, so the ids may be sent in any
     * order.
     */
    private final HashSet<Integer> orderServerIds;
    private final int minutes;
    private final DownloadTaskListener listener;

    public DelayCourierTask(HashSet<Integer> orderServerIds, int minutes, DownloadTaskListener listener) {
        this.orderServerIds = orderServerIds;
        this.minutes = minutes;
        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        ApiResponse apiResponse;
        // Start time for the elapsed time passed to the network log and to the error responses.
        long startTimeInMs = DateUtils.getShiftedDateInMs();
        String urlString = HttpUtils.getProlongOrdersUrl();

        HttpsURLConnection connection = null;
        try {
            urlString = ApiUtils.generateUrlAccountParams(urlString);

            URL u = new URL(urlString);
            Timber.d("Sending request (PUT): %s", urlString);

            // The cast needs an https URL. Any other connection type throws ClassCastException,
            // which ends in the general error branch.
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("KDS", "true");
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setDoInput(true);

            // The stored timeout is in seconds; zero or less keeps the connection's defaults.
            if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                // A stored 30 gives 30000 ms for both connecting and reading.
                connection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                connection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }

            connection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
            connection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
            connection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

            JSONObject delayData = new JSONObject();
            // The array holds the set's elements, so duplicate ids cannot occur.
            delayData.put("ids", new JSONArray(orderServerIds));
            delayData.put("minutes", minutes);

            // Recorded in the local database with the same URL and body before it is sent.
            DatabaseUtils.getInstance().createApiRequest(new ApiRequest(ApiRequestType.DELAY_COURIER, urlString, delayData));
            Timber.d("Delay courier, data: %s", delayData.toString());

            // The request row is already stored at this point, so it stays even when sending fails
            // below.
            BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
            // Encodes the body with the platform's default charset.
            outputStream.write(delayData.toString().getBytes());
            outputStream.flush();
            outputStream.close();

            // Waits for the server's answer, bounded by the read timeout when one was set.
            int responseCode = connection.getResponseCode();
            Timber.d("Response code %s", responseCode);

            // Only 200 is read from the input stream; any other body comes from the error stream.
            InputStream stream = responseCode == HttpURLConnection.HTTP_OK
                    ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream returns null when there is no error body, so an empty reader then
            // yields an empty body.
            BufferedReader in = new BufferedReader(stream != null ? new InputStreamReader(stream) : new StringReader(""));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                // Lines are joined without their line breaks.
                sb.append(line);
            }
            in.close();

            CommonInstabugUtils.logNetwork(connection, delayData.toString(), sb.toString(), responseCode, DateUtils.getShiftedDateInMs() - startTimeInMs);

            // A 200 response keeps no body text. Any other code keeps the body as the error text.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                apiResponse = new ApiResponse(urlString, CommonAnnotationUtils.getApiResponseType(responseCode));
            } else {
                apiResponse = new ApiResponse(urlString, CommonAnnotationUtils.getApiResponseType(responseCode), sb.toString());
            }
        } catch (UnknownHostException ude) {
            // UnknownHostException and MalformedURLException are both IOExceptions. They are
            // caught before the IOException clause so each gets its own response type.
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
            // Anything else, such as a JSON error or a failed cast, ends here as GENERAL_ERROR.
            CrashUtils.recordError(e);
            Timber.e(e);
            apiResponse = new ApiResponse(urlString, ApiResponseType.GENERAL_ERROR, e, startTimeInMs);
        } finally {
            if (connection != null) {
                // Runs on every path, after a response or an exception.
                connection.disconnect();
            }
        }

        // Every path above assigns apiResponse, so onPostExecute never receives null.
        return apiResponse;
    }

    /**
     * Runs on the main thread. Without a listener nothing is reported.
     */
    @Override
    protected void onPostExecute(ApiResponse result) {
        if (listener != null) {
            if (result.isSuccess()) {
                listener.onTaskSuccess();
            } else {
                listener.onTaskError(result);
            }
        }
    }
}
