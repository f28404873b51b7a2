/*
 * Sends one buffered request to the server as an HTTPS PUT that stores an order's transaction id
 * and marks its receipt as printed, then tells listeners how it ended. doInBackground runs
 * executeHttpsRequest off the main thread, which builds the URL from ids in the stored request
 * body, sends JSON, turns the reply into an ApiResponse and then deletes or re-arms the stored
 * row. onPostExecute, back on the main thread, repeats the same outcome branches to choose which
 * EventBus event to post, so the database change always comes before the event. The BufferRequest
 * is shared by both phases, and its attempt count drives the retry delay.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonBackoffPolicyUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.HolderApiResponse;
import com.av.ol.kitchenapp.model.main.BufferRequest;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.BackoffPolicyUtils;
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
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class UpdateOrderTxnIdTask extends AsyncTask<Void, Void, HolderApiResponse> {
    /**
     * Row being replayed; its attempt counter is changed in place and written back by
     * increaseAttempt.
     */
    private final BufferRequest bufferRequest;

    public UpdateOrderTxnIdTask(BufferRequest bufferRequest) {
        this.bufferRequest = bufferRequest;
    }

    @Override
    protected HolderApiResponse doInBackground(Void... params) {
        // Null here when the request is missing or lacks an id; the holder still wraps it, so
        // onPostExecute never receives a null holder.
        ApiResponse result = executeHttpsRequest();
        return new HolderApiResponse(result);
    }

    private void increaseAttempt() {
        // Bumps the in-memory count first so the DAO stores the new value and
        // calculateErrorAttempt later reads the larger backoff.
        bufferRequest.increaseAttempt();
        Timber.d("increaseAttempt for task to %s", bufferRequest.getAttempt());
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().updateAttempt(bufferRequest);
    }

    private ApiResponse executeHttpsRequest() {
        // Without the server id, partner system id and transaction id the URL and body can't be
        // built, so nothing is sent and the row is left unchanged in the database.
        if (null == bufferRequest || !bufferRequest.hasOrderServerIdFromBody() || !bufferRequest.hasOrderPartnerSystemIdFromBody() || !bufferRequest.hasOrderTxnIdFromBody()) {
            return null;
        }
        long requestTime;
        ApiResponse serverResponse;
        HttpsURLConnection httpClient = null;
        requestTime = DateUtils.getShiftedDateInMs();
        // The two ids fill the format placeholders in the orders path; account parameters are then
        // added to the resulting URL.
        String url = ApiUtils.generateUrlAccountParams(
                String.format(Locale.US, HttpUtils.getApiOrdersByPartnerSystemId(),
                        bufferRequest.getOrderServerIdFromBody(), bufferRequest.getOrderPartnerSystemIdFromBody())
        );
        try {
            URL obj = new URL(url);
            Timber.d("Sending request (PUT): %s", url);
            // The cast works only for an https URL; a plain-http URL would throw
            // ClassCastException, which the general Exception handler turns into GENERAL_ERROR.
            httpClient = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(obj.openConnection());
            httpClient.setRequestProperty("Accept", "application/json");
            httpClient.setRequestProperty("Content-Type", "application/json");
            httpClient.setRequestProperty("KDS", "true");
            httpClient.setRequestMethod("PUT");
            httpClient.setDoOutput(true);
            httpClient.setDoInput(true);
            // The preference is in seconds, so 30 becomes 30000 ms; a value of zero or below skips
            // both setters and keeps the connection's own timeouts.
            if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                httpClient.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                httpClient.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }
            httpClient.setRequestProperty("EMAIL", bufferRequest.getEmail());
            httpClient.setRequestProperty("PASSWORD", bufferRequest.getPassword());
            httpClient.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            httpClient.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            httpClient.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
            Timber.d("Sending request (PUT), email: " + AccountsSettingsUtils.getAccountEmail());
            // Body sent is {"order":{"txn_id":<id>,"printed_receipt":true}}.
            JSONObject order = new JSONObject();
            order.put("txn_id", bufferRequest.getOrderTxnIdFromBody());
            order.put("printed_receipt", true);
            JSONObject attempts = new JSONObject();
            attempts.put("order", order);
            String data = attempts.toString();
            Timber.d("Sync data: %s", data);
            // The body must be fully written before getResponseCode, which completes the exchange;
            // closing the buffered stream also closes the connection's output stream.
            OutputStream os = httpClient.getOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(os);
            bos.write(data.getBytes());
            bos.flush();
            bos.close();
            int responseCode = httpClient.getResponseCode();
            Timber.d("Response code %s", responseCode);
            BufferedReader in;
            // Non-OK replies are read from the error stream, which can be null, so an empty reader
            // stands in and the loop below ends at once with an empty body.
            if (responseCode == ApiResponseType.OK) {
                in = new BufferedReader(new InputStreamReader(httpClient.getInputStream()));
            } else {
                in = new BufferedReader(httpClient.getErrorStream() != null ? new InputStreamReader(httpClient.getErrorStream()) : new StringReader(""));
            }
            String inputLine;
            StringBuilder responseDescription = new StringBuilder();
            // Lines are joined without separators; the reply is parsed as JSON only on OK.
            while ((inputLine = in.readLine()) != null) {
                responseDescription.append(inputLine);
            }
            in.close();
            // Duration is measured on the same shifted clock as requestTime.
            CommonInstabugUtils.logNetwork(httpClient, data, responseDescription.toString(), responseCode, DateUtils.getShiftedDateInMs() - requestTime);
            serverResponse = createResult(url, responseCode, responseDescription.toString());
        } catch (java.net.UnknownHostException ex) {
            CrashUtils.recordError(ex);
            Timber.e(ex);
            serverResponse = new ApiResponse(url, ApiResponseType.UNKNOWN_HOST_EXCEPTION, ex, requestTime);
        } catch (MalformedURLException ex) {
            CrashUtils.recordError(ex);
            Timber.e(ex);
            serverResponse = new ApiResponse(url, ApiResponseType.MALFORMED_URL_EXCEPTION, ex, requestTime);
        } catch (IOException ex) {
            CrashUtils.recordError(ex);
            Timber.e(ex);
            serverResponse = new ApiResponse(url, ApiResponseType.IO_EXCEPTION, ex, requestTime);
        } catch (Exception ex) {
            CrashUtils.recordError(ex);
            Timber.e(ex);
            serverResponse = new ApiResponse(url, ApiResponseType.GENERAL_ERROR, ex, requestTime);
        } finally {
            if (httpClient != null) {
                httpClient.disconnect();
            }
        }
        // Success, missing ids, 422, server errors and 404 all drop the row because retrying
        // cannot change the result; every other failure, including exceptions and 401, keeps it
        // and counts one more attempt.
        if (serverResponse.isSuccess()) {
            DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());
        } else {
            if (!bufferRequest.hasOrderServerIdFromBody() || !bufferRequest.hasOrderPartnerSystemIdFromBody() || !bufferRequest.hasOrderTxnIdFromBody()) {
                DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());
            } else if (serverResponse.isUnprocessableEntity()) {
                DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());
            } else if (serverResponse.isServerError() || serverResponse.isNotFound()) {
                DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());
            } else {
                increaseAttempt();
            }
        }
        return serverResponse;
    }

    @Override
    protected void onPostExecute(HolderApiResponse result) {
        // Each branch here mirrors the database decision made in the background.
        ApiResponse apiResponse = result.getApiResponse();
        Timber.d("Update order txn id result: %s", (apiResponse != null ? apiResponse.toString() : "IS NULL"));
        if (null != apiResponse) {
            // Only on success is the holder's list of buffered requests passed to listeners.
            if (apiResponse.isSuccess()) {
                EventBus.getDefault().post(new BaseFragmentEvent(
                        ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_SUCCESS_RESPONSE_AND_START_NEXT_TASK,
                        result.getBufferRequests()
                ));
            } else {
                if (!bufferRequest.hasOrderServerIdFromBody() || !bufferRequest.hasOrderPartnerSystemIdFromBody() || !bufferRequest.hasOrderTxnIdFromBody()) {
                    Timber.d("UpdateData error, wrong data");
                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK, calculateErrorAttempt()));
                } else if (apiResponse.isUnprocessableEntity()) {
                    Timber.d("UpdateData error, but response code - " + apiResponse.getResponseType() + " -> delete task from DB");
                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK, calculateErrorAttempt()));
                } else if (apiResponse.isServerError() || apiResponse.isNotFound()) {
                    Timber.d("UpdateData error, but response code - %s", apiResponse.getResponseType());
                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK, calculateErrorAttempt()));
                } else {
                    Timber.d("UpdateData request failed, executing again in, HTTP code: %s", apiResponse.getResponseType());
                    // A 401 asks for re-authentication rather than a timed retry, though the
                    // attempt was already counted in the background.
                    if (apiResponse.isUnauthorized()) {
                        EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_GET_UNAUTHORIZED));
                    } else {
                        // Listeners get the delay computed from the updated attempt count for
                        // re-running this request.
                        EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_POST_DELAYED_REQUEST, calculateErrorAttempt()));
                    }
                }
            }
        } else {
            // Reached when the request was null or lacked ids; nothing was sent or deleted, and
            // the listener moves on to the next task.
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK, calculateErrorAttempt()));
        }
        // Posted after the outcome event in every branch.
        EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.BUFFER_REQUEST_FINISHED));
    }

    /**
     * Falls back to 1 when there is no request; otherwise the delay grows with the stored attempt
     * count through the shared backoff policy.
     */
    private long calculateErrorAttempt() {
        long timeStamp = 1;
        if (bufferRequest != null) {
            timeStamp = CommonBackoffPolicyUtils.calculateNextRunAfterErrorResponseFromNow(bufferRequest.getAttempt());
        }
        return timeStamp;
    }

    /**
     * Delay after a successful reply, from the app's own backoff policy for the given attempt.
     */
    private long calculateSuccessAttempt(int attempt) {
        return BackoffPolicyUtils.calculateNextRunAfterSuccessResponseFromNow(attempt);
    }

    /**
     * The response type comes only from the HTTP code; the body fills in the message and the
     * success flag.
     */
    private ApiResponse createResult(String url, int responseCode, String responseDescription) {
        ApiResponse result = new ApiResponse(url);
        result.setApiResponseType(CommonAnnotationUtils.getApiResponseType(responseCode));
        if (responseCode == ApiResponseType.OK) {
            try {
                JSONObject root = new JSONObject(responseDescription);
                // Key read exactly as written; a missing key gives an empty message, and a missing
                // "success" gives false.
                result.setResponseMessage(root.optString("messsage"));
                result.setHasSuccessResponseInData(root.optBoolean("success", false));
            } catch (Exception ex) {
                CrashUtils.recordError(ex);
                Timber.e(ex);
            }
        } else {
            // For non-OK codes the raw body, possibly empty, becomes the message.
            result.setResponseMessage(responseDescription);
        }
        return result;
    }
}
