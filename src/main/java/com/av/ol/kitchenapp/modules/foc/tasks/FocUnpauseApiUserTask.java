/*
 * Runs one unpause request for a venue's API users on a background thread and hands the outcome to
 * a listener on the main thread. It reads the venue and the API users queued for unpausing from
 * the local database. It sends their server ids as a JSON PATCH body and reads the reply. On
 * success it marks the venue's stored API users "unpaused". On any other outcome it attaches an
 * ApiResponse that describes the failure. The venue and user list go into the result holder before
 * any network work, so the listener receives them whether or not the call succeeds.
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
import com.av.ol.kitchenapp.modules.foc.interfaces.FocUnpauseApiUserTaskListener;
import com.av.ol.kitchenapp.modules.foc.models.ApiUser;
import com.av.ol.kitchenapp.modules.foc.models.FocResumeApiUserHolder;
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
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class FocUnpauseApiUserTask extends AsyncTask<Void, Void, FocResumeApiUserHolder> {
    /**
     * Serves both as the venue id for the venue lookup and as the location id for both API user
     * queries.
     */
    private final int venueServerId;
    /**
     * May be null, in which case the finished result is dropped.
     */
    private final FocUnpauseApiUserTaskListener listener;

    public FocUnpauseApiUserTask(
            int venueServerId,
            FocUnpauseApiUserTaskListener listener
    ) {
        this.venueServerId = venueServerId;
        this.listener = listener;
    }

    @Override
    protected FocResumeApiUserHolder doInBackground(Void... args) {
        final Venue localDbVenue = DatabaseUtils.getInstance().getVenueEntityDAO().findVenueById(venueServerId);
        final ArrayList<ApiUser> apiUsers = DatabaseUtils.getInstance().getApiUserEntityDAO().loadAllApiUsersForLocationIdToBeUnpaused(venueServerId);
        // The holder is built first so that every exit path below, including each catch branch,
        // returns the same object carrying the venue and the queued users.
        final FocResumeApiUserHolder result = new FocResumeApiUserHolder(localDbVenue, apiUsers);
        // Taken from the same clock as the end time below; the difference is the logged request
        // duration, and error responses receive this start time.
        long startTimeInMs = DateUtils.getShiftedDateInMs();

        String urlAddress = HttpUtils.getApiUnpauseApiUsers();

        HttpsURLConnection httpsURLConnection = null;

        try {
            // The URL is built inside the try, so a malformed address is reported through the
            // MalformedURLException branch, using the address with account parameters already
            // appended.
            urlAddress = ApiUtils.generateUrlAccountParams(urlAddress);
            URL url = new URL(urlAddress);

            Timber.d("Sending request (%s): %s", "PATCH", urlAddress);

            // The connection is wrapped for Firebase Performance monitoring. The cast throws
            // ClassCastException for a non-https address, which lands in the generic Exception
            // branch.
            httpsURLConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            httpsURLConnection.setRequestProperty("Accept", "application/json");
            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            // Connect and read use the same preference-based timeout, and exceeding either one
            // ends up in the SocketTimeoutException branch.
            httpsURLConnection.setConnectTimeout(PreferencesUtil.getInternetTimeoutInMs30secOrMore());
            httpsURLConnection.setReadTimeout(PreferencesUtil.getInternetTimeoutInMs30secOrMore());
            String accountEmail = AccountsSettingsUtils.getAccountEmail();
            String accountPassword = AccountsSettingsUtils.getAccountPassword();
            // Account email and password travel as request headers on every call, alongside the
            // app version headers below.
            httpsURLConnection.setRequestProperty("EMAIL", accountEmail);
            httpsURLConnection.setRequestProperty("PASSWORD", accountPassword);
            httpsURLConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            httpsURLConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            httpsURLConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
            httpsURLConnection.setRequestMethod("PATCH");
            // Output must be enabled before getOutputStream is called, or the body cannot be
            // written.
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setDoInput(true);


            // A null user list still sends a request, with an empty array. For users with server
            // ids 12 and 15 the body is {"api_user_ids":[12,15]}.
            JSONArray apiUserIdsArray = new JSONArray();
            if (apiUsers != null) {
                for (ApiUser apiUser : apiUsers) {
                    apiUserIdsArray.put(apiUser.getServerId());
                }
            }
            JSONObject sendJsonObject = new JSONObject();
            sendJsonObject.put("api_user_ids", apiUserIdsArray);
            Timber.d("FOC Unpause api user, data: %s", sendJsonObject.toString());

            // 29 is the request type of the FOC unpause call
            DatabaseUtils.getInstance().createApiRequest(new ApiRequest(ApiRequestType.API_USERS_UNPAUSE, urlAddress, sendJsonObject));

            // The body is written and closed before getResponseCode, which completes the exchange
            // and reads the status line.
            BufferedOutputStream outputStream = new BufferedOutputStream(httpsURLConnection.getOutputStream());
            outputStream.write(sendJsonObject.toString().getBytes());
            outputStream.flush();
            outputStream.close();

            final int responseCode = httpsURLConnection.getResponseCode();

            BufferedReader bufferedReader;

            // Only a code equal to ApiResponseType.OK reads the normal input stream; every other
            // code reads the error body.
            if (responseCode == ApiResponseType.OK) {
                bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
            } else {
                InputStream errorStream = httpsURLConnection.getErrorStream();
                // getErrorStream can return null when the server sent no error body, so an empty
                // stream is substituted and the body becomes an empty string.
                bufferedReader = new BufferedReader(new InputStreamReader(errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
            }

            String readLine;
            StringBuilder stringBuilder = new StringBuilder();

            // readLine drops line terminators, so a multi-line body is joined without separators.
            while ((readLine = bufferedReader.readLine()) != null) {
                stringBuilder.append(readLine);
            }

            bufferedReader.close();

            CommonInstabugUtils.logNetwork(httpsURLConnection, sendJsonObject.toString(), stringBuilder.toString(), responseCode, DateUtils.getShiftedDateInMs() - startTimeInMs);

            if (responseCode == ApiResponseType.OK) {
                result.setSuccess(true);

                // This reloads every API user for the location, not only the ids that were sent,
                // and sets each one's local status to "unpaused".
                final ArrayList<ApiUser> apiUsersFromDb = DatabaseUtils.getInstance().getApiUserEntityDAO().loadAllApiUsersForLocationId(venueServerId);

                if (apiUsersFromDb != null) {
                    for (ApiUser dbApiUser : apiUsersFromDb) {
                        DatabaseUtils.getInstance().getApiUserEntityDAO().updateLocalStatus(dbApiUser, "unpaused");
                    }
                }
            } else {
                // The failure carries the raw status mapped to an ApiResponseType plus the
                // response body text.
                result.setApiResponse(new ApiResponse(
                        urlAddress,
                        CommonAnnotationUtils.getApiResponseType(responseCode),
                        stringBuilder.toString()
                ));
            }
        } catch (UnknownHostException uhe) {
            // The three more specific exceptions are subclasses of IOException, so their catch
            // blocks must come before the IOException block, or it would swallow them.
            CrashUtils.recordError(uhe);
            result.setApiResponse(new ApiResponse(
                    urlAddress,
                    ApiResponseType.UNKNOWN_HOST_EXCEPTION,
                    uhe,
                    startTimeInMs
            ));
        } catch (MalformedURLException mue) {
            CrashUtils.recordError(mue);
            result.setApiResponse(new ApiResponse(
                    urlAddress,
                    ApiResponseType.MALFORMED_URL_EXCEPTION,
                    mue,
                    startTimeInMs
            ));
        } catch (SocketTimeoutException ste) {
            CrashUtils.recordError(ste);
            result.setApiResponse(new ApiResponse(
                    urlAddress,
                    ApiResponseType.SOCKET_TIMEOUT_EXCEPTION,
                    ste,
                    startTimeInMs
            ));
        } catch (IOException ioe) {
            CrashUtils.recordError(ioe);
            result.setApiResponse(new ApiResponse(
                    urlAddress,
                    ApiResponseType.IO_EXCEPTION,
                    ioe,
                    startTimeInMs
            ));
        } catch (Exception e) {
            // Catches anything else, such as a JSONException from building the body or a runtime
            // error from the database calls.
            CrashUtils.recordError(e);
            result.setApiResponse(new ApiResponse(
                    urlAddress,
                    ApiResponseType.GENERAL_ERROR,
                    e,
                    startTimeInMs
            ));
        } finally {
            // The connection is released on every path once it has been opened; it stays null only
            // if the failure came before openConnection.
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(FocResumeApiUserHolder result) {
        if (listener != null) {
            // AsyncTask calls this on the main thread, so the listener may touch the UI directly.
            listener.onFinished(result);
        }
    }
}
