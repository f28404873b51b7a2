/*
 * Downloads the deliveries payload with the given credentials. When the server answers 200, the
 * task stores the payload in the local database inside one transaction and records the sync times
 * in preferences. A downloading flag for orders and venues is set before the request and cleared
 * on each handled path. The local data can optionally be wiped first. The resulting ApiResponse
 * goes to the listener on the main thread as success or error.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.annotations.DataType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.controllers.DeliveriesParser;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;

public class GetDeliveriesRequestTask extends AsyncTask<Void, Void, ApiResponse> {

    private final String email;
    private final String password;
    /**
     * When true, doInBackground wipes the local database before making the request.
     */
    private final boolean deleteDbData;
    /**
     * When true, a fixed 45 second connect and read timeout replaces the preference value.
     */
    private final boolean increaseTimeout;
    private final DownloadTaskListener listener;

    public GetDeliveriesRequestTask(String email, String password, boolean increaseTimeout, DownloadTaskListener listener) {
        // This constructor keeps the existing database data.
        this(email, password, increaseTimeout, false, listener);
    }

    public GetDeliveriesRequestTask(String email, String password, boolean increaseTimeout, boolean deleteDbData, DownloadTaskListener listener) {
        this.email = email;
        this.password = password;
        this.increaseTimeout = increaseTimeout;
        this.deleteDbData = deleteDbData;
        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        // The wipe happens before the request and is not undone if the download then fails.
        if (deleteDbData) {
            DatabaseUtils.deleteDbData();
        }

        ApiResponse apiResponse = null;
        long startTimeInMs = DateUtils.getShiftedDateInMs();

        changeDownloadingStatus(true);

        BufferedReader in;
        HttpsURLConnection urlConnection = null;
        String urlString = HttpUtils.getDeliveriesUrl();
        // The URL is built outside the try block, so an exception here is not turned into an
        // ApiResponse.
        urlString = ApiUtils.generateUrlAccountParams(urlString);

        try {
            URL url = new URL(urlString);
            Timber.d("Sending request: %s", urlString);

            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");

            // With increaseTimeout false and a preference of 20, both timeouts are 20000 ms. With
            // a preference of 0 or less, the platform defaults apply.
            if (increaseTimeout) {
                urlConnection.setConnectTimeout(45000);
                urlConnection.setReadTimeout(45000);
            } else {
                if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                    urlConnection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                    urlConnection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                }
            }

            // The credentials come from the constructor, unlike FinishOrderTask, which reads them
            // from AccountsSettingsUtils.
            urlConnection.setRequestProperty("EMAIL", email);
            urlConnection.setRequestProperty("PASSWORD", password);
            urlConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

            urlConnection.setRequestProperty("KDS", "true");

            int responseCode = urlConnection.getResponseCode();
            // Only 200 reads the input stream. For other codes, a null error stream is replaced by
            // an empty StringReader, so the body becomes an empty string.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            } else {
                in = new BufferedReader(urlConnection.getErrorStream() != null ? new InputStreamReader(urlConnection.getErrorStream()) : new StringReader(""));
            }
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }

            in.close();

            // The flag is cleared before createResult runs, so parsing and database writes happen
            // while the flag is already off.
            changeDownloadingStatus(false);

            // If storeData rethrows a parse failure as RuntimeException, the generic Exception
            // handler below catches it and the result becomes GENERAL_ERROR.
            apiResponse = createResult(urlString, responseCode, sb.toString());
        } catch (UnknownHostException ude) {
            // This handler and the MalformedURLException handler must come before the IOException
            // handler, because both are subclasses of it.
            CrashUtils.recordError(ude);
            changeDownloadingStatus(false);
            apiResponse = new ApiResponse(urlString, ApiResponseType.UNKNOWN_HOST_EXCEPTION, ude, startTimeInMs);
        } catch (MalformedURLException mfe) {
            CrashUtils.recordError(mfe);
            changeDownloadingStatus(false);
            apiResponse = new ApiResponse(urlString, ApiResponseType.MALFORMED_URL_EXCEPTION, mfe, startTimeInMs);
        } catch (IOException ioe) {
            CrashUtils.recordError(ioe);
            Timber.e(ioe);
            changeDownloadingStatus(false);
            apiResponse = new ApiResponse(urlString, ApiResponseType.IO_EXCEPTION, ioe, startTimeInMs);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            changeDownloadingStatus(false);
            apiResponse = new ApiResponse(urlString, ApiResponseType.GENERAL_ERROR, e, startTimeInMs);
        } finally {
            // The connection is null only when the failure happened before openConnection
            // returned.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return apiResponse;
    }

    /**
     * The response type is derived from the HTTP code. Only a 200 stores data and updates the sync
     * times. Any other code keeps the body as the response message.
     */
    private ApiResponse createResult(String urlString, int responseCode, String responseMessage) {
        ApiResponse apiResponse = new ApiResponse(urlString);
        apiResponse.setApiResponseType(CommonAnnotationUtils.getApiResponseType(responseCode));
        if (responseCode == HttpURLConnection.HTTP_OK) {
            storeData(responseMessage);
            // This call receives the whole response body, not a field parsed from it.
            PreferencesUtil.setDeliveriesUpdatedAt(responseMessage);
            // Last sync and last full sync get the same shifted date. Both are set only after
            // storeData has returned without throwing.
            PreferencesUtil.setLastSync(DateUtils.getShiftedDate());
            PreferencesUtil.setLastFullSync(DateUtils.getShiftedDate());
        } else {
            apiResponse.setResponseMessage(responseMessage);
        }

        return apiResponse;
    }

    /**
     * The transaction is marked successful only when storeJSON does not throw, and it is ended in
     * every case. A parse error is logged and rethrown, so createResult does not report success.
     */
    private void storeData(String data) {
        DatabaseUtils.getInstance().beginTransaction();
        try {
            DeliveriesParser.storeJSON(data, true);
            DatabaseUtils.getInstance().setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e);
            throw new RuntimeException(e);
        } finally {
            DatabaseUtils.getInstance().endTransaction();
        }
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        // The listener is called only when both it and the result exist.
        if (listener != null && result != null) {
            if (result.isSuccess()) {
                listener.onTaskSuccess();
            } else {
                listener.onTaskError(result);
            }
        }
    }

    private void changeDownloadingStatus(boolean isDownloading) {
        // One call sets the same downloading flag for both orders and venues.
        PreferencesUtil.setDownloadingStatus(isDownloading, DataType.ORDERS, DataType.VENUES);
    }
}
