/*
 * Sends a single manual pick or pack of one food item for one order to the server as a JSON POST,
 * on a background thread. The request is also recorded in the local database before the body is
 * sent. The HTTP outcome is wrapped in an ApiResponse. On the main thread, success is reported
 * only if the HTTP status counts as success and the JSON body also carries "success": true; every
 * other outcome goes to the listener as an error.
 */
package com.av.ol.kitchenapp.modules.pickpack.tasks;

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
import com.av.ol.kitchenapp.modules.pickpack.annotations.PickPackIncreaseType;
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
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import timber.log.Timber;

public class ManuallyPickPackItemTask extends AsyncTask<Void, Void, ApiResponse> {

    private final int foodItemId;
    private final String orderPartnerSystemId;
    /**
     * Compared with PickPackIncreaseType.PICK and PACK; it picks both the endpoint and the stored
     * request type.
     */
    private final int type;

    private final DownloadTaskListener listener;

    public ManuallyPickPackItemTask(int foodItemId, String orderPartnerSystemId, int type,
                                    DownloadTaskListener listener) {
        super();

        this.foodItemId = foodItemId;
        this.orderPartnerSystemId = orderPartnerSystemId;
        this.type = type;

        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        long currentDateMs = DateUtils.getShiftedDateInMs();

        // Stays null for any type other than PICK or PACK.
        String apiUrl = null;

        // 1 - pick, 2 - pack
        if (type == PickPackIncreaseType.PICK) {
            apiUrl = HttpUtils.getApiPickPackManuallyPickOfItem();
        } else if (type == PickPackIncreaseType.PACK) {
            apiUrl = HttpUtils.getApiPickPackManuallyPackOfItem();
        }

        HttpsURLConnection urlConnection = null;

        // Every path through the try or a catch assigns this, so the method never returns an unset
        // value.
        ApiResponse apiResponse;

        try {
            apiUrl = ApiUtils.generateUrlAccountParams(apiUrl);

            URL url = new URL(apiUrl);

            Timber.d("Sending request (POST): %s", apiUrl);
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            // The preference is in seconds, so 30 becomes 30,000 ms for both timeouts. A value of
            // 0 or below keeps the connection's default timeouts.
            if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                urlConnection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                urlConnection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }

            //Sending user credentials and version number
            urlConnection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
            urlConnection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
            urlConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

            JSONObject data = new JSONObject();
            data.put("item_id", foodItemId);
            data.put("order_partner_system_id", orderPartnerSystemId);
            // The timestamp is in whole seconds, and integer division drops the remainder: 5,500
            // ms becomes 5.
            data.put("date_time", System.currentTimeMillis() / 1000);

            Timber.d("Manually pick/pack the item, data: %s", data.toString());

            // The request is stored before the body is written, so the store call is made even if
            // the send fails afterwards.
            if (type == PickPackIncreaseType.PICK) {
                DatabaseUtils.getInstance().createApiRequest(new ApiRequest(ApiRequestType.MANUALLY_PICK_PACK_PICK_ITEM, apiUrl, data));
            } else if (type == PickPackIncreaseType.PACK) {
                DatabaseUtils.getInstance().createApiRequest(new ApiRequest(ApiRequestType.MANUALLY_PICK_PACK_PACK_ITEM, apiUrl, data));
            }

            BufferedOutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
            os.write(data.toString().getBytes());
            os.flush();
            os.close();

            // getResponseCode blocks until the server answers, and it is the point where a read
            // timeout surfaces as an IOException.
            int status = urlConnection.getResponseCode();

            Timber.d("Response code %s", status);

            BufferedReader br = null;
            // A non-2xx body is read from the error stream, so the server's error text still
            // reaches the ApiResponse. Without an error stream the body stays empty.
            if (status >= 200 && status < 300) {
                br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            } else {
                InputStream errorStream = urlConnection.getErrorStream();
                if (errorStream != null) {
                    br = new BufferedReader(new InputStreamReader(errorStream));
                }
            }

            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined with no separator, so line breaks in the body are lost; when br is
            // null the body is the empty string.
            while (br != null && (line = br.readLine()) != null) {
                sb.append(line);
            }
            if (br != null) {
                br.close();
            }

            //Logging the API request
            CommonInstabugUtils.logNetwork(urlConnection, data.toString(), sb.toString(), status, (DateUtils.getShiftedDateInMs() - currentDateMs));

            // CommonAnnotationUtils maps the numeric status to a response type, which decides
            // later whether isSuccess holds.
            apiResponse = new ApiResponse(apiUrl, CommonAnnotationUtils.getApiResponseType(status), sb.toString());
        } catch (UnknownHostException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            apiResponse = new ApiResponse(apiUrl, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, currentDateMs);
        } catch (MalformedURLException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            apiResponse = new ApiResponse(apiUrl, ApiResponseType.MALFORMED_URL_EXCEPTION, e, currentDateMs);
        } catch (IOException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            apiResponse = new ApiResponse(apiUrl, ApiResponseType.IO_EXCEPTION, e, currentDateMs);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            apiResponse = new ApiResponse(apiUrl, ApiResponseType.GENERAL_ERROR, e, currentDateMs);
        } finally {
            // urlConnection is null when the failure happened before the connection was opened, so
            // the check prevents a NullPointerException in finally.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return apiResponse;
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        if (listener != null && response != null) {
            if (response.isSuccess()) {
                try {
                    // A body that is not a JSON object throws here and is reported through the
                    // catch as an error, even though the HTTP status was a success.
                    JSONObject responseData = new JSONObject(response.getResponseMessage());

                    // optBoolean returns false when the key is missing, so a body without
                    // "success" counts as a failure.
                    boolean isSuccessStatus = responseData.optBoolean("success");

                    if (isSuccessStatus) {
                        listener.onTaskSuccess();
                    } else {
                        this.onDownloadError(response);
                    }
                } catch (Exception e) {
                    CrashUtils.recordError(e);
                    Timber.e(e);
                    this.onDownloadError(response);
                }
            } else {
                this.onDownloadError(response);
            }
        }
    }

    /**
     * Called only after onPostExecute has checked listener for null.
     */
    private void onDownloadError(ApiResponse response) {
        listener.onTaskError(response);
    }

}
