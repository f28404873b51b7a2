/*
 * Sends one buffered food update to the server as an HTTPS POST on a background thread, then turns
 * the outcome into a result code that onPostExecute maps to EventBus events. doInBackground gets
 * an ApiResponse from executeHttpsRequest, which builds it through createResult or from a caught
 * exception. Based on that response, it removes the request from the buffer, raises its stored
 * attempt count, rolls back local food counts, or empties the whole buffer. bufferRequestsCount is
 * written in doInBackground and read later in onPostExecute. Retry delays come from the request's
 * attempt count through calculateErrorAttempt.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonBackoffPolicyUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.annotations.UpdateFoodTaskResultType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.BufferRequest;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.BackoffPolicyUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class UpdateFoodTask extends AsyncTask<Void, Void, Integer> {
    /**
     * The buffered request being sent; its id, body fields, credentials and attempt count drive
     * every step of this task.
     */
    private final BufferRequest bufferRequest;
    /**
     * Remaining buffer size, set only on the success and unprocessable paths and posted with the
     * success event.
     */
    private int bufferRequestsCount;

    public UpdateFoodTask(BufferRequest bufferRequest) {
        this.bufferRequest = bufferRequest;
    }

    /**
     * Builds the update URL from the order id, food id, target state and quantity read out of the
     * request body, so the same URL is used for sending and for the stored ApiError.
     */
    private String getUrl() {
        return HttpUtils.getUpdateUrl(bufferRequest.getOrderIdFromBody(), bufferRequest.getFoodIdFromBody(),
                bufferRequest.getUpdateFoodStateFromBody(), bufferRequest.getFoodQuantityFromBody());
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Timber.d("Update Food Task - doInBackground");
        // The HTTP call runs first; the two DAO calls below run whatever the response is, before
        // any branch inspects it.
        ApiResponse response = executeHttpsRequest();
        DatabaseUtils.getInstance().getPrintingStatusEntityDAO().deleteNonExistedOrders();
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().optimizeUpdateFoodTask(bufferRequest);

        if (response.isSuccess()) {
            Timber.d("Update Food Task - success");

            //delete last task from DB
            DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());

            //get size of tasks in to upload
            bufferRequestsCount = DatabaseUtils.getInstance().getBufferRequestEntityDAO().getCount();
            return UpdateFoodTaskResultType.SUCCESS;
        } else {
            if (PreferencesUtil.isApplicationTrackingEnabledApiTracking()) {
                //The error response is saved at local DB, so the user can see the error message.
                DatabaseUtils.getInstance().createApiError(new ApiError(ApiRequestType.UPDATE_ITEM, getUrl(), response.getResult()));
            }

            // An unprocessable response is treated as final: the request is dropped without
            // raising its attempt count, so it is never retried.
            if (response.isUnprocessableEntity()) {

                Timber.d("Update Food Task - error, but response code - " + response.getResponseType() + " -> delete only last task from DB");
                PreferencesUtil.setLastSyncCode(response.getResponseType());

                //delete last task from DB
                DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());

                bufferRequestsCount = DatabaseUtils.getInstance().getBufferRequestEntityDAO().getCount();
                return UpdateFoodTaskResultType.ERROR_UNPROCESSABLE_ENTITY;
            }

            //Server error or not found
            if (response.isServerError() || response.isNotFound()) {
                Timber.d("Update Food Task - error, but response code - " + response.getResponseType() + " -> revertOrder state of food");

                //increase attempt for next API call
                increaseAttempt();

                // When the request is not a food state update or its food data is invalid, it
                // stays in the buffer with its raised attempt count and control falls through to
                // ERROR_GENERAL, so it is retried after a delay.
                if (bufferRequest.isTypeUpdateFoodState() && bufferRequest.hasValidFoodData()) {
                    //revert the local food state:
                    //1. if request have Prepared status - prepared count goes back by the quantity.
                    //2. if request have Cooked status - cooked count goes back by the quantity and prepared count is reset.

                    //delete only last task from DB
                    DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());

                    //get size of tasks in to upload
                    bufferRequestsCount = DatabaseUtils.getInstance().getBufferRequestEntityDAO().getCount();

                    // The request is already deleted here, so if the food row is missing nothing
                    // is reverted and ERROR_SERVER_ERROR is returned without a list reload.
                    Food food = DatabaseUtils.getInstance().getFoodEntityDAO().getByFoodId(bufferRequest.getFoodIdFromBody());
                    if (food != null) {
                        if (bufferRequest.isUpdateFoodStateFromBodyAsPrepared()) {
                            food.decrementPreparedCount(bufferRequest.getFoodQuantityFromBody());
                        } else if (bufferRequest.isUpdateFoodStateFromBodyAsCooked()) {
                            food.decrementCookedCount(bufferRequest.getFoodQuantityFromBody());
                            // Prepared count is set to zero rather than decreased, matching the
                            // Cooked case described above.
                            food.setPreparedCount(0);
                        }

                        //mark order as update problem
                        DatabaseUtils.getInstance().getOrderEntityDAO().setUpdateFailedStatus(food.getOrderId(), true);

                        //save reverted food data
                        DatabaseUtils.getInstance().getFoodEntityDAO().updateFoodForCookedPreparedStatus(food);

                        return UpdateFoodTaskResultType.ERROR_SERVER_ERROR_WITH_RELOAD;
                    }
                    return UpdateFoodTaskResultType.ERROR_SERVER_ERROR;
                }
            }else if (response.isUnauthorized()) {
                // Unauthorized clears every queued request, not only this one, and does not raise
                // the attempt count.
                Timber.d("Update Food Task - request failed, unauthorized, HTTP code: %s", response.getResponseType());
                //delete all local tasks in the Buffer
                DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteAll();
                return UpdateFoodTaskResultType.ERROR_UNAUTHORIZED;
            }else {
                // Any other failure, including network exceptions, keeps the request in the buffer
                // and raises its attempt count so the next delay grows.
                increaseAttempt();
            }
            return UpdateFoodTaskResultType.ERROR_GENERAL;
        }
    }

    @Override
    protected void onPostExecute(Integer resultCode) {

        // Runs on the main thread after doInBackground, so bufferRequestsCount and the attempt
        // count read here are the values set in the background step.
        if (resultCode == UpdateFoodTaskResultType.SUCCESS) {
            //everything is OK, post event with the buffer requests count
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_SUCCESS_RESPONSE_AND_START_NEXT_TASK, bufferRequestsCount));
        } else if (resultCode == UpdateFoodTaskResultType.ERROR_UNPROCESSABLE_ENTITY) {
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK, calculateErrorAttempt()));
            // A second event follows the finish event so listeners can also drop their copy of the
            // removed request.
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_FOOD_TASK_ERROR_REMOVE_LAST_BUFFER_REQUEST));
        } else if (resultCode == UpdateFoodTaskResultType.ERROR_SERVER_ERROR) {
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK, calculateErrorAttempt()));
        } else if (resultCode == UpdateFoodTaskResultType.ERROR_SERVER_ERROR_WITH_RELOAD) {
            // RELOAD_LIST is posted before the finish event so the list shows the rolled-back
            // counts before the next task starts.
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.RELOAD_LIST));
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK, calculateErrorAttempt()));
        } else if (resultCode == UpdateFoodTaskResultType.ERROR_UNAUTHORIZED) {
            // No delay is computed here because the buffer has already been emptied.
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_GET_UNAUTHORIZED));
        } else if (resultCode == UpdateFoodTaskResultType.ERROR_GENERAL) {
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_POST_DELAYED_REQUEST, calculateErrorAttempt()));
        } else {
            // Unknown result codes are handled like ERROR_GENERAL and scheduled as a delayed
            // retry.
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_POST_DELAYED_REQUEST, calculateErrorAttempt()));
        }
    }

    /**
     * Turns the request's current attempt count into the next run delay through
     * CommonBackoffPolicyUtils; it falls back to 1 only when there is no request.
     */
    private long calculateErrorAttempt() {
        if (bufferRequest != null) {
            return CommonBackoffPolicyUtils.calculateNextRunAfterErrorResponseFromNow(bufferRequest.getAttempt());
        }
        return 1;
    }

    /**
     * Delegates to BackoffPolicyUtils with the given radius and keeps no state of its own.
     */
    private long calculateSuccessAttempt(int radiusBetweenFromDate) {
        return BackoffPolicyUtils.calculateNextRunAfterSuccessResponseFromNow(radiusBetweenFromDate);
    }

    /**
     * Increments the attempt in memory and then saves it, so the stored request keeps the count
     * for its next run and calculateErrorAttempt in onPostExecute sees the new value.
     */
    private void increaseAttempt() {
        bufferRequest.increaseAttempt();
        Timber.d("IncreaseAttempt for task to %s", bufferRequest.getAttempt());
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().updateAttempt(bufferRequest);
    }

    private ApiResponse executeHttpsRequest() {
        // The start time is taken before the URL is built, so both the measured response time and
        // the exception responses use this moment.
        long startTime = DateUtils.getShiftedDateInMs();
        String urlRequest = ApiUtils.generateUrlAccountParams(getUrl());
        HttpsURLConnection urlConnection = null;
        try {
            URL url = new URL(urlRequest);
            Timber.d("Sending request (POST): %s", urlRequest);

            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            // The preference is multiplied by 1000 to get milliseconds, so a value of 15 gives
            // 15000 ms for both timeouts; zero or a negative value leaves the connection defaults
            // unchanged.
            if ( (PreferencesUtil.getInternetTimeout()*1000) > 0){
                urlConnection.setConnectTimeout(PreferencesUtil.getInternetTimeout()*1000);
                urlConnection.setReadTimeout(PreferencesUtil.getInternetTimeout()*1000);
            }

            //Add user data to headers
            urlConnection.setRequestProperty("EMAIL", bufferRequest.getEmail());
            urlConnection.setRequestProperty("PASSWORD", bufferRequest.getPassword());

            urlConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            // VERSION and VERSION_NAME both carry the version name; only VERSION_CODE carries the
            // numeric code.
            urlConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

            // getResponseCode sends the request and waits for the status, so the timeouts set
            // above apply from here on.
            int serverResponseCode = urlConnection.getResponseCode();
            Timber.d("Response code %s", serverResponseCode);

            BufferedReader rd;
            if (serverResponseCode == HttpsURLConnection.HTTP_OK) {
                rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            } else {
                // Non-200 bodies are read from the error stream; when it is null, an empty reader
                // makes the body an empty string instead of failing.
                rd = new BufferedReader(urlConnection.getErrorStream() != null ? new InputStreamReader(urlConnection.getErrorStream()) : new StringReader(""));
            }
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined without separators, which is fine for a JSON body but strips line
            // breaks from text error pages.
            while ((line = rd.readLine()) != null) {
                sb.append(line);
            }
            rd.close();

            long endTime = DateUtils.getShiftedDateInMs();
            long responseTime = endTime - startTime;

            //log the network call to Instabug
            CommonInstabugUtils.logNetwork(urlConnection, null, sb.toString(), serverResponseCode, responseTime);

            return createResult(urlRequest, serverResponseCode, sb.toString());
        } catch (UnknownHostException e) {
            Timber.e(e);
            return new ApiResponse(urlRequest, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, startTime);
        } catch (MalformedURLException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlRequest, ApiResponseType.MALFORMED_URL_EXCEPTION, e, startTime);
        } catch (IOException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlRequest, ApiResponseType.IO_EXCEPTION, e, startTime);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(urlRequest, ApiResponseType.GENERAL_ERROR, e, startTime);
        } finally {
            // Runs on every exit path, including a successful return, so the connection is always
            // released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Sets the response type from the status code. Only a 200 body is parsed as JSON: its message
     * text is read, and success defaults to false when the key is absent. Any other code keeps the
     * raw body as the message.
     */
    private ApiResponse createResult(String requestUrl, int responseCode, String body) {
        ApiResponse apiResponse = new ApiResponse(requestUrl);
        apiResponse.setApiResponseType(CommonAnnotationUtils.getApiResponseType(responseCode));

        switch (responseCode) {
            case HttpsURLConnection.HTTP_OK:
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    apiResponse.setResponseMessage(jsonObject.optString("messsage"));
                    apiResponse.setHasSuccessResponseInData(jsonObject.optBoolean("success", false));
                } catch (Exception e) {
                    CrashUtils.recordError(e);
                    Timber.e(e);
                }
                break;
            default:
                apiResponse.setResponseMessage(body);
                break;
        }

        return apiResponse;
    }
}
