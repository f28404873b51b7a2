/*
 * Sends a POST that marks a stock item as out of stock or back in stock, then reports the outcome
 * to a listener. doInBackground builds a JSON body from the task's fields and stores it as an
 * ApiRequest before sending. It reads the response or error stream into an ApiResponse, and any
 * exception becomes an ApiResponse with an error type. When the server body has "success": true,
 * it also updates the local stock level status. onPostExecute parses that same flag again to
 * choose between onTaskSuccess and onTaskError.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.SwitchOutOfStockStatusTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelStockManagement;
import com.av.ol.kitchenapp.model.holders.SwitchOutOfStockStatusResponseHolder;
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

import org.json.JSONObject;

import timber.log.Timber;

public class SwitchOutOfStockStatusTask extends AsyncTask<Void, Void, SwitchOutOfStockStatusResponseHolder> {

    private final int itemId;
    private final int venueId;
    private final int brandId;
    private final long activeUntil;
    /**
     * Set only by the third constructor; otherwise it stays null and is left out of the request
     * body.
     */
    private String orderPartnerSystemId;
    private final boolean isOutOfStock;
    private final boolean notifyByEmail;
    /**
     * Only the first constructor sets this; otherwise it is 0. It is copied into the response
     * holder so the caller can find the list row it belongs to.
     */
    private int pos;
    private final SwitchOutOfStockStatusTaskListener listener;

    public SwitchOutOfStockStatusTask(int pos, ModelStockManagement item, long activeUntil, boolean isOutOfStock,
                                      SwitchOutOfStockStatusTaskListener listener) {
        this.pos = pos;
        this.itemId = item.getItemId();
        this.venueId = item.getRestaurantId();
        this.brandId = item.getBrandId();
        this.activeUntil = activeUntil;
        this.isOutOfStock = isOutOfStock;
        this.notifyByEmail = false;
        this.listener = listener;
    }

    /**
     * Same as the first constructor but without a position, so pos stays 0 and no partner system
     * id is sent.
     */
    public SwitchOutOfStockStatusTask(ModelStockManagement item, long activeUntil, boolean isOutOfStock,
                                      SwitchOutOfStockStatusTaskListener listener) {
        this.itemId = item.getItemId();
        this.venueId = item.getRestaurantId();
        this.brandId = item.getBrandId();
        this.activeUntil = activeUntil;
        this.isOutOfStock = isOutOfStock;
        this.notifyByEmail = false;
        this.listener = listener;
    }

    public SwitchOutOfStockStatusTask(int itemId, int venueId, int brandId, long activeUntil,
                                      String orderPartnerSystemId, boolean isOutOfStock,
                                      boolean notifyByEmail, SwitchOutOfStockStatusTaskListener listener) {
        this.itemId = itemId;
        this.venueId = venueId;
        this.brandId = brandId;
        this.activeUntil = activeUntil;
        this.orderPartnerSystemId = orderPartnerSystemId;
        this.isOutOfStock = isOutOfStock;
        this.notifyByEmail = notifyByEmail;
        this.listener = listener;
    }

    @Override
    protected SwitchOutOfStockStatusResponseHolder doInBackground(Void... voids) {
        // The start time is used both for the network log duration and for the error responses
        // built in the catch blocks.
        long startTimeStamp = DateUtils.getShiftedDateInMs();
        String dataUrl = HttpUtils.getApiSwitchStockStatusOfItem();
        HttpsURLConnection connection = null;

        // response
        ApiResponse apiResponse;

        try {
            dataUrl = ApiUtils.generateUrlAccountParams(dataUrl);
            URL url = new URL(dataUrl);

            Timber.d("Sending request (POST): %s", dataUrl);
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // The preference is in seconds and is converted to milliseconds, e.g. 15 becomes
            // 15000. A value of 0 or less falls back to 30000 ms for both the connect and read
            // timeouts.
            int requestTimeout = PreferencesUtil.getInternetTimeout() * 1000;

            if (requestTimeout > 0) {
                connection.setConnectTimeout(requestTimeout);
                connection.setReadTimeout(requestTimeout);
            } else {
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
            }

            // insert header parameters
            connection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
            connection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
            connection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

            // insert data parameters
            JSONObject paramJson = new JSONObject();
            paramJson.put("item_id", itemId);
            paramJson.put("client_id", venueId);
            paramJson.put("out_of_stock", isOutOfStock);

            // optional param
            if (brandId > 0) {
                paramJson.put("brand_id", brandId);
            }

            if (activeUntil > 0) {
                paramJson.put("active_until", activeUntil);
            }

            if (notifyByEmail) {
                paramJson.put("notify_by_email", true);
            }

            if (!CommonStringUtils.isEmpty(orderPartnerSystemId)) {
                paramJson.put("order_partner_system_id", orderPartnerSystemId);
            }

            // store the request in the database
            ApiRequest apiRequest = new ApiRequest(ApiRequestType.CHANGE_OUT_OF_STOCK, dataUrl, paramJson);
            DatabaseUtils.getInstance().createApiRequest(apiRequest);

            Timber.d("Switch Out of Stock, data: %s", paramJson.toString());
            BufferedOutputStream os = new BufferedOutputStream(connection.getOutputStream());
            os.write(paramJson.toString().getBytes());
            os.flush();
            os.close();

            BufferedReader reader;
            String line;
            StringBuilder output = new StringBuilder();
            // A 200 response is read from the input stream; any other code is read from the error
            // stream, or from an empty reader when there is none, so output can be "".
            int responseCode = connection.getResponseCode();

            if (responseCode == HttpsURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            } else {
                reader = new BufferedReader(connection.getErrorStream() != null ? new InputStreamReader(connection.getErrorStream()) : new StringReader(""));
            }

            while ((line = reader.readLine()) != null) {
                output.append(line);
            }

            reader.close();
            // The logged duration is the current shifted time minus startTimeStamp.
            CommonInstabugUtils.logNetwork(connection, paramJson.toString(), output.toString(), responseCode, DateUtils.getShiftedDateInMs() - startTimeStamp);
            Timber.d("Output: " + responseCode + " " + output.toString());

            // The response type is derived from the HTTP code, and the full body is kept for the
            // success check below.
            apiResponse = new ApiResponse(dataUrl, CommonAnnotationUtils.getApiResponseType(responseCode), output.toString());
        } catch (UnknownHostException e) {
            Timber.e(e);
            CrashUtils.recordError(e);
            apiResponse = new ApiResponse(dataUrl, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, startTimeStamp);
        } catch (MalformedURLException e) {
            Timber.e(e);
            CrashUtils.recordError(e);
            apiResponse = new ApiResponse(dataUrl, ApiResponseType.MALFORMED_URL_EXCEPTION, e, startTimeStamp);
        } catch (IOException e) {
            Timber.e(e);
            CrashUtils.recordError(e);
            apiResponse = new ApiResponse(dataUrl, ApiResponseType.IO_EXCEPTION, e, startTimeStamp);
        } catch (Exception e) {
            Timber.e(e);
            CrashUtils.recordError(e);
            apiResponse = new ApiResponse(dataUrl, ApiResponseType.GENERAL_ERROR, e, startTimeStamp);
        } finally {
            // The connection is released on every path, including after an exception.
            if (connection != null) {
                connection.disconnect();
            }
        }

        // on success, update the stock status in the database
        if (apiResponse.isSuccess()) {
            try {
                JSONObject jsonObject = new JSONObject(apiResponse.getResponseMessage());
                boolean success = jsonObject.optBoolean("success");

                if (success) {
                    DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().updateStockLevelStatus(itemId, venueId, brandId, isOutOfStock, activeUntil);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The holder repeats every request parameter so the listener can match the result to the
        // item it changed.
        SwitchOutOfStockStatusResponseHolder responseHolder = new SwitchOutOfStockStatusResponseHolder(apiResponse);
        responseHolder.setPos(pos);
        responseHolder.setActiveUntil(activeUntil);
        responseHolder.setBrandId(brandId);
        responseHolder.setItemId(itemId);
        responseHolder.setNotifyByEmail(notifyByEmail);
        responseHolder.setOrderPartnerSystemId(orderPartnerSystemId);
        responseHolder.setOutOfStock(isOutOfStock);
        responseHolder.setVenueId(venueId);

        return responseHolder;
    }

    @Override
    protected void onPostExecute(SwitchOutOfStockStatusResponseHolder responseHolder) {
        if (listener != null) {
            ApiResponse response = responseHolder.getApiResponse();

            if (response != null) {
                boolean success = false;

                if (response.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResponseMessage());
                        success = jsonObject.optBoolean("success");
                    } catch (Exception e) {
                        CrashUtils.recordError(e);
                        Timber.e(e);
                    }
                }

                if (success) {
                    listener.onTaskSuccess(responseHolder);
                } else {
                    listener.onTaskError(response);
                }
            }
        }
    }
}
