/*
 * Pauses a set of ApiUsers for a venue with one PATCH request and reports the outcome in a
 * FocPauseApiUserHolder. The background step looks up each given server id in the local database
 * and stores a record of the request. It then writes a JSON body holding the ids it found and the
 * reason, and reads the reply from the input or error stream. On HTTP 200 the holder is marked
 * successful and each sent user's local status becomes "paused". On any other status or any
 * exception, the holder instead carries an ApiResponse describing the failure. onPostExecute
 * passes the holder to the listener, if one was given.
 */
package com.av.ol.kitchenapp.modules.foc.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocPauseApiUserTaskListener;
import com.av.ol.kitchenapp.modules.foc.models.ApiUser;
import com.av.ol.kitchenapp.modules.foc.models.FocPauseApiUserHolder;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Async task that sends pause ApiUser request to server
 */
public class FocPauseApiUserTask extends AsyncTask<Void, Void, FocPauseApiUserHolder> {

    private final Venue venue;
    /**
     * May be null. The request is then still sent, with an empty id array.
     */
    private final int[] apiUserIds;
    private final String reason;
    private final FocPauseApiUserTaskListener listener;

    public FocPauseApiUserTask(Venue venue, int[] apiUserIds, String reason, FocPauseApiUserTaskListener listener) {
        this.venue = venue;
        this.apiUserIds = apiUserIds;
        this.reason = reason;
        this.listener = listener;
    }

    @Override
    protected FocPauseApiUserHolder doInBackground(Void... voids) {
        // Collect the ApiUsers to pause, make an API call to pause them and
        // return the result holder when the API call is finished
        ArrayList<ApiUser> apiUsersToPause = new ArrayList<>();
        // Ids with no local record are dropped, so ids {4, 9} with only 4 stored send [4].
        if (apiUserIds != null) {
            for (int serverId : apiUserIds) {
                ApiUser user = DatabaseUtils.getInstance().getApiUserEntityDAO().getByServerId(serverId);
                if (user != null) {
                    apiUsersToPause.add(user);
                }
            }
        }
        // The holder is created before the try block so that every catch branch can attach its
        // ApiResponse to it.
        FocPauseApiUserHolder holder = new FocPauseApiUserHolder(venue, apiUsersToPause, reason);

        // Track time it takes for internet call
        long time = DateUtils.getShiftedDateInMs();

        // Send pause users
        String url = HttpUtils.getApiPauseApiUsers();
        // Declared outside the try block so that finally can disconnect it even when a later step
        // throws.
        HttpsURLConnection connection = null;
        try {
            // From here on url holds the account-specific address, and the catch branches report
            // whatever value url holds when the failure happens.
            url = ApiUtils.generateUrlAccountParams(url);
            URL serverAdr = new URL(url);
            Timber.d("Sending request (PATCH): %s", url);
            // If the URL yields a connection that is not HTTPS, the cast throws
            // ClassCastException, and the generic branch reports GENERAL_ERROR.
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(serverAdr.openConnection());
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Content-Type", "application/json");
            // Connect and read timeouts each use this value separately, so a slow connect followed
            // by a slow read can take up to twice as long.
            connection.setConnectTimeout(PreferencesUtil.getInternetTimeoutInMs30secOrMore());
            connection.setReadTimeout(PreferencesUtil.getInternetTimeoutInMs30secOrMore());
            connection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
            connection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
            connection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            connection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
            connection.setRequestMethod("PATCH");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Ids come from the found records rather than from the input array, so only users that
            // exist locally are sent.
            JSONArray apiUserIdsArray = new JSONArray();
            for (ApiUser user : apiUsersToPause) {
                apiUserIdsArray.put(user.getServerId());
            }
            JSONObject root = new JSONObject();
            root.put("api_user_ids", apiUserIdsArray);
            root.put("reason", reason);
            Timber.d("FOC Pause api user, data: %s", root.toString());

            // Create entity for Request in the database
            ApiRequest request = new ApiRequest(ApiRequestType.API_USERS_PAUSE, url, root);
            // The request is stored before the body is written, so it stays recorded even if the
            // write or the response fails.
            DatabaseUtils.getInstance().createApiRequest(request);

            // Write request body
            OutputStream outputPost = new BufferedOutputStream(connection.getOutputStream());
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            outputPost.write(root.toString().getBytes());
            outputPost.flush();
            outputPost.close();

            BufferedReader reader;
            // getResponseCode blocks until the status line arrives, and a read timeout here
            // surfaces as SocketTimeoutException.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(
                        connection.getInputStream()));
            } else {
                // getErrorStream can return null when the server sent no body, so an empty stream
                // is used and the body reads as "".
                InputStream errorStream = connection.getErrorStream();
                reader = new BufferedReader(new InputStreamReader(
                        errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
            }
            StringBuilder out = new StringBuilder();
            String line;
            // readLine strips line breaks, so a body of several lines is joined into one string.
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
            reader.close();

            // Track time it takes for internet call
            CommonInstabugUtils.logNetwork(connection, root.toString(), out.toString(), responseCode,
                    DateUtils.getShiftedDateInMs() - time);
            // Only 200 counts as success, so a 204 or any other status goes to the else branch.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                holder.setSuccess(true);
                // Set status in local database
                ArrayList<ApiUser> users = apiUsersToPause;
                if (users != null) {
                    for (ApiUser user : users) {
                        // Local status changes only after the server accepts the request, so on
                        // failure the database keeps the earlier status.
                        DatabaseUtils.getInstance().getApiUserEntityDAO().updateLocalStatus(user, "paused");
                    }
                }
            } else {
                // Create a response holder
                ApiResponse apiResponse = new ApiResponse(url, CommonAnnotationUtils.getApiResponseType(responseCode), out.toString());
                // The response type is derived from the status code, and the raw body is kept
                // alongside it.
                holder.setApiResponse(apiResponse);
            }

        } catch (UnknownHostException e) {
            // These three catches come before IOException because their exceptions are subclasses
            // of it; in the other order the code would not compile.
            CrashUtils.recordError(e);
            ApiResponse apiResponse = new ApiResponse(url, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, time);
            holder.setApiResponse(apiResponse);
        } catch (SocketTimeoutException e) {
            CrashUtils.recordError(e);
            ApiResponse apiResponse = new ApiResponse(url, ApiResponseType.SOCKET_TIMEOUT_EXCEPTION, e, time);
            holder.setApiResponse(apiResponse);
        } catch (MalformedURLException e) {
            CrashUtils.recordError(e);
            ApiResponse apiResponse = new ApiResponse(url, ApiResponseType.MALFORMED_URL_EXCEPTION, e, time);
            holder.setApiResponse(apiResponse);
        } catch (IOException e) {
            CrashUtils.recordError(e);
            ApiResponse apiResponse = new ApiResponse(url, ApiResponseType.IO_EXCEPTION, e, time);
            holder.setApiResponse(apiResponse);
        } catch (Exception e) {
            // Catches everything else, including JSONException from building the body and runtime
            // errors such as a failed cast.
            CrashUtils.recordError(e);
            ApiResponse apiResponse = new ApiResponse(url, ApiResponseType.GENERAL_ERROR, e, time);
            holder.setApiResponse(apiResponse);
        } finally {
            // connection is still null if the failure came before openConnection, for example a
            // malformed URL.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached on every path, including after any exception.
        return holder;
    }

    @Override
    protected void onPostExecute(FocPauseApiUserHolder holder) {
        // A null listener is allowed, and the result is then dropped.
        if (listener != null) {
            listener.onFinished(holder);
        }
    }
}
