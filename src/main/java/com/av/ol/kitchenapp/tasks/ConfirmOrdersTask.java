/*
 * Sends one queued order-confirmation request as an HTTPS PUT on a background thread, then updates
 * the stored request queue according to the outcome and posts an EventBus event on the main
 * thread. The caller uses that event to start the next task, schedule a delayed retry or handle
 * lost authorization. doInBackground calls executeHttpsRequest, which turns HTTP codes and
 * exceptions into an ApiResponse. That same response drives the database cleanup in doInBackground
 * and the event chosen in onPostExecute, whose branches follow the same order. Retry delays come
 * from the request's attempt count, which increaseAttempt raises and persists before onPostExecute
 * reads it.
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
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.HolderApiResponse;
import com.av.ol.kitchenapp.model.main.ApiError;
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
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * One instance handles one queued request, and as an AsyncTask it can be executed only once.
 */
public class ConfirmOrdersTask extends AsyncTask<Void, Void, HolderApiResponse> {

    /**
     * Supplies the row id, body, credentials and attempt count. When it is null,
     * executeHttpsRequest returns null and calculateErrorAttempt falls back to 1.
     */
    private final BufferRequest bufferRequest;

    public ConfirmOrdersTask(final BufferRequest bufferRequest) {
        this.bufferRequest = bufferRequest;
    }

    @Override
    protected HolderApiResponse doInBackground(Void... voids) {
        // The holder built here is the value onPostExecute receives, so both phases branch on the
        // same response.
        final HolderApiResponse holderApiResponse = new HolderApiResponse(executeHttpsRequest());

        final ApiResponse response = holderApiResponse.getApiResponse();
        if (response != null) {
            if (response.isSuccess()) {
                // remove bufferRequest from DB
                DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());
            } else {
                // Every non-success response is recorded as an ApiError with the plain confirm URL
                // and the response result, before the branch decides what happens to the queued
                // row.
                DatabaseUtils.getInstance().createApiError(new ApiError(ApiRequestType.CONFIRM_ORDERS, getUrl(), response.getResult()));

                // An unprocessable response drops the request instead of retrying it.
                if (response.isUnprocessableEntity()) {
                    // remove bufferRequest from DB
                    DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());
                } else if (response.isServerError() || response.isNotFound()) {
                    // Server errors and not-found responses also drop the request, without raising
                    // its attempt count.
                    DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());
                } else if (response.isUnauthorized()) {
                    // Unauthorized clears every queued request, not only this one; onPostExecute
                    // then posts TASK_GET_UNAUTHORIZED.
                    DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteAll();
                } else {
                    // try to increase attempt of bufferRequest
                    increaseAttempt();
                }
            }
        } else {
            // remove bufferRequest from DB
            DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(bufferRequest.getId());
        }

        return holderApiResponse;
    }

    @Override
    protected void onPostExecute(HolderApiResponse holderApiResponse) {
        final ApiResponse response = holderApiResponse.getApiResponse();
        if (response != null) {
            if (response.isSuccess()) {
                Timber.d("Confirm Orders Task - success");
                // The success event carries the holder's buffer requests so the listener can move
                // on to the next task.
                EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_SUCCESS_RESPONSE_AND_START_NEXT_TASK, holderApiResponse.getBufferRequests()));
            } else if (response.isUnprocessableEntity()) {
                Timber.d("Confirm Orders Task - error, but response code - " + response.getResponseType() + " -> delete task from DB");
                // An unprocessable response finishes this task as an error and moves on, using a
                // backoff delay from the unchanged attempt count.
                EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK, calculateErrorAttempt()));
            } else if (response.isServerError() || response.isNotFound()) {
                Timber.d("Confirm Orders Task - error, but response code - %s", response.getResponseType());
                EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK, calculateErrorAttempt()));
            } else if (response.isUnauthorized()) {
                Timber.d("Update Food Task - request failed, unauthorized, HTTP code: %s", response.getResponseType());
                EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_GET_UNAUTHORIZED));
            } else {
                // Any other failure was already counted by increaseAttempt, so the delay uses the
                // new count: attempt 2 becomes 3 in doInBackground, and the backoff is computed
                // for 3.
                EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_POST_DELAYED_REQUEST, calculateErrorAttempt()));
            }
        } else {
            // With no response at all, the task is finished as an error and the next task starts.
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK, calculateErrorAttempt()));
        }
    }

    /**
     * Asks the common backoff policy for the next run time after an error, derived from the
     * request's current attempt count; it returns 1 when there is no request.
     */
    private long calculateErrorAttempt() {
        if (bufferRequest != null) {
            return CommonBackoffPolicyUtils.calculateNextRunAfterErrorResponseFromNow(bufferRequest.getAttempt());
        } else {
            return 1;
        }
    }

    private long calculateSuccessAttempt(int attempt) {
        return BackoffPolicyUtils.calculateNextRunAfterSuccessResponseFromNow(attempt);
    }

    /**
     * Plain confirm URL, used for the ApiError record; the request itself sends the
     * account-parameterised form built in executeHttpsRequest.
     */
    private String getUrl() {
        return HttpUtils.getConfirmOrderUrl();
    }

    /**
     * Raises the in-memory count first, so both the persisted row and the later
     * calculateErrorAttempt see the new value.
     */
    private void increaseAttempt() {
        bufferRequest.increaseAttempt();
        Timber.d("increaseAttempt for task to %s", bufferRequest.getAttempt());
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().updateAttempt(bufferRequest);
    }

    /**
     * Returns null only when there is no request. Otherwise every exception is caught and mapped,
     * so a non-null ApiResponse always comes back.
     */
    private ApiResponse executeHttpsRequest() {
        if (bufferRequest == null) {
            return null;
        }

        HttpsURLConnection httpsURLConnection = null;

        // Start time for the duration logged to Instabug and stored in exception responses.
        final long initialTimestamp = DateUtils.getShiftedDateInMs();
        // This derived URL, not getUrl(), is what every ApiResponse records.
        String url = ApiUtils.generateUrlAccountParams(getUrl());

        try {
            URL u = new URL(url);
            Timber.d("Sending request (PUT): " + url + ", " + bufferRequest.getBody());
            // The cast expects an HTTPS URL; a ClassCastException would fall through to the
            // general Exception catch and yield GENERAL_ERROR.
            httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());

            httpsURLConnection.setRequestProperty("Accept", "application/json");
            httpsURLConnection.setRequestProperty("Content-Type", "application/json");

            httpsURLConnection.setRequestProperty("KDS", "true");

            httpsURLConnection.setRequestMethod("PUT");
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setDoInput(true);

            // The setting is in seconds, converted to milliseconds: 15 gives 15000 ms for both
            // timeouts. Zero or negative values leave the connection defaults.
            if (PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                httpsURLConnection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                httpsURLConnection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }

            // Credentials come from the queued request, not the current account; the log below
            // prints the current account's email instead.
            httpsURLConnection.setRequestProperty("EMAIL", bufferRequest.getEmail());
            httpsURLConnection.setRequestProperty("PASSWORD", bufferRequest.getPassword());
            httpsURLConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            httpsURLConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            httpsURLConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

            Timber.d("Sending request (PUT), email: " + AccountsSettingsUtils.getAccountEmail());

            // The body must be fully written and closed before getResponseCode sends the request.
            // It is encoded with the platform default charset.
            BufferedOutputStream os = new BufferedOutputStream(httpsURLConnection.getOutputStream());
            os.write(bufferRequest.getBody().getBytes());
            os.flush();
            os.close();

            int responseCode = httpsURLConnection.getResponseCode();
            BufferedReader br;
            // Only a 200 reads the input stream, because HttpURLConnection throws on
            // getInputStream for error codes. Other codes, including other 2xx, read the error
            // stream.
            if (responseCode == ApiResponseType.OK) {
                br = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
            } else {
                // getErrorStream can return null when there is no body, and the empty StringReader
                // then yields empty text.
                br = new BufferedReader(httpsURLConnection.getErrorStream() != null ? new InputStreamReader(httpsURLConnection.getErrorStream()) : new StringReader(""));
            }
            String line;
            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators, so a multi-line body becomes one line.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            CommonInstabugUtils.logNetwork(httpsURLConnection, bufferRequest.getBody(), sb.toString(), responseCode, DateUtils.getShiftedDateInMs() - initialTimestamp);
            Timber.d("Response code %s", responseCode);

            // A 200 carries no body; any other code keeps the body text as the response result.
            if (responseCode == ApiResponseType.OK) {
                return new ApiResponse(url, CommonAnnotationUtils.getApiResponseType(responseCode));
            } else {
                return new ApiResponse(url, CommonAnnotationUtils.getApiResponseType(responseCode), sb.toString());
            }
        } catch (UnknownHostException exception) {
            CrashUtils.recordError(exception);
            Timber.e(exception);
            return new ApiResponse(url, ApiResponseType.UNKNOWN_HOST_EXCEPTION, exception, initialTimestamp);
        } catch (MalformedURLException exception) {
            CrashUtils.recordError(exception);
            Timber.e(exception);
            return new ApiResponse(url, ApiResponseType.MALFORMED_URL_EXCEPTION, exception, initialTimestamp);
        } catch (IOException exception) {
            CrashUtils.recordError(exception);
            Timber.e(exception);
            return new ApiResponse(url, ApiResponseType.IO_EXCEPTION, exception, initialTimestamp);
        } catch (Exception exception) {
            CrashUtils.recordError(exception);
            Timber.e(exception);
            return new ApiResponse(url, ApiResponseType.GENERAL_ERROR, exception, initialTimestamp);
        } finally {
            // Runs on every path once a connection exists, including after a return inside try.
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }

}
