/*
 * Sends the app's saved settings to the account by PUT, either as an empty kds_settings value or
 * as a JSON string of backup files keyed by their file names, and reports the outcome to a
 * listener on the main thread. doInBackground runs executeHttpsRequest, which builds the headers
 * and body, writes the body, reads the reply and converts it with createResult. onPostExecute then
 * calls onSuccess, or stores an ApiError and calls onError. A null result, returned when building
 * the body throws, reaches no listener method at all.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonFileUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.SynchronizeAppSettingsTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.BackupUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/** Sync application settings to account (KDS settings) */
public class SynchronizeAppSettingsTask extends AsyncTask<Void, Void, ApiResponse> {
    /**
     * Receives the outcome in onPostExecute; it may be null, in which case the result is dropped
     * without any error record.
     */
    private final SynchronizeAppSettingsTaskListener listener;
    /**
     * When true, the body carries an empty kds_settings string and no backup files are read.
     */
    private final boolean sendEmptyBody;

    public SynchronizeAppSettingsTask(boolean sendEmptyBody, SynchronizeAppSettingsTaskListener listener){
        this.listener = listener;
        this.sendEmptyBody = sendEmptyBody;
    }

    @Override
    protected ApiResponse doInBackground(Void... cs) {
        return executeHttpsRequest();
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        // A null apiResponse comes only from a failure while building the body, so no ApiError is
        // recorded and no callback fires.
        if(listener != null && apiResponse != null){
            if(apiResponse.isSuccess()){
                listener.onSuccess();
            }else{
                // The error record uses the base settings URL from getUrl, not the URL with
                // account parameters that was actually requested.
                DatabaseUtils.getInstance().createApiError(new ApiError(ApiRequestType.SYNCHRONIZE_APP_SETTINGS, getUrl(), apiResponse.getResult()));
                listener.onError(apiResponse);
            }
        }
    }

    private String getUrl(){
        return HttpUtils.getUpdateAccountSettingsUrl();
    }

    private ApiResponse executeHttpsRequest() {
        final long startedAt = DateUtils.getShiftedDateInMs();
        // Appends the account parameters to the base settings URL; this full string is logged and
        // is the URL stored in every ApiResponse.
        final String url = ApiUtils.generateUrlAccountParams(getUrl());
        HttpsURLConnection urlConnection = null;
        try{
            URL requestUrl = new URL(url);
            Timber.d("Sending request (PUT): %s", url);

            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(requestUrl.openConnection());
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("KDS", "true");

            urlConnection.setRequestMethod("PUT");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            // The stored timeout is multiplied by 1000, so a value of 30 gives 30000 ms for both
            // connect and read; at zero or below, the connection's own defaults stay in place.
            if(PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                urlConnection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                urlConnection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }

            // The account credentials and app version go in request headers on every call,
            // alongside the JSON body.
            urlConnection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
            urlConnection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
            urlConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

            JSONObject output = new JSONObject();
            JSONObject account = new JSONObject();

            // a failure while building the body aborts the request without a result
            try {
                if(sendEmptyBody){
                    account.put("kds_settings", "");
                    output.put("account", account);
                    Timber.d("Synchronize App Settings Task - output: %s", output);
                }else {
                    JSONObject kdsSettings = new JSONObject();

                    /** adding files backup */
                    if(!addJsonObject(kdsSettings, "shared_preferences.txt")){
                        return null;
                    }
                    if(!addJsonObject(kdsSettings, "printer_settings.txt")){
                        return null;
                    }

                    // If neither backup file gave any content, output stays an empty object and
                    // "{}" is still sent.
                    if(kdsSettings.length() > 0){
                        // kds_settings holds the settings object as a string, so its JSON ends up
                        // escaped inside the outer body.
                        account.put("kds_settings", kdsSettings.toString());
                        output.put("account", account);
                        Timber.d("Synchronize App Settings Task - output: %s", output);
                    }
                }
            }catch (Exception e){
                Timber.e(e);
                return null;
            }

            String outputString = output.toString();

            Timber.d("Sync settings: %s", outputString);

            // The whole body must be written and closed before getResponseCode, because that call
            // sends the request and waits for the reply.
            BufferedOutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
            os.write(outputString.getBytes());

            os.flush();
            os.close();

            int responseCode = urlConnection.getResponseCode();
            Timber.d("Response code %s", responseCode);

            BufferedReader br = null;
            // Only a 200 reply is read from the input stream; any other code reads the error
            // stream, or an empty reader when there is none, giving an empty result.
            if (responseCode == ApiResponseType.OK) {
                br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            } else {
                br = new BufferedReader(urlConnection.getErrorStream() != null ? new InputStreamReader(urlConnection.getErrorStream()) : new StringReader(""));
            }
            String strCurrentLine;
            StringBuilder result = new StringBuilder();
            // readLine drops line breaks, so a reply split over several lines is joined with no
            // separator.
            while ((strCurrentLine = br.readLine()) != null) {
                result.append(strCurrentLine);
            }
            br.close();

            // The logged duration is measured from startedAt, taken before the URL was built, to
            // the end of reading the reply.
            CommonInstabugUtils.logNetwork(urlConnection, outputString, result.toString(), responseCode, DateUtils.getShiftedDateInMs() - startedAt);

            return createResult(url, responseCode, result.toString());
        }catch(UnknownHostException e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(url, ApiResponseType.UNKNOWN_HOST_EXCEPTION, e, startedAt);
        }catch(MalformedURLException e){
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(url, ApiResponseType.MALFORMED_URL_EXCEPTION, e, startedAt);
        }catch(IOException e){
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(url, ApiResponseType.IO_EXCEPTION, e, startedAt);
        }catch(Exception e){
            CrashUtils.recordError(e);
            Timber.e(e);
            return new ApiResponse(url, ApiResponseType.GENERAL_ERROR, e, startedAt);
        }finally{
            if(urlConnection != null){
                // Runs on every path, including the early null returns while the body is built.
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Returns true whether the file was added, missing or empty. A JSONException from put
     * propagates to the caller's catch, which then returns null.
     */
    private boolean addJsonObject(JSONObject kdsSettings, String fileName) throws JSONException {
        // BackupUtils chooses which backup copy to use; a null or missing file only logs and
        // leaves kdsSettings unchanged.
        File fileToSend = BackupUtils.getBackupFileAvailable(KitchenApplication.getContext(), fileName);
        Timber.d("Synchronize App Settings Task - reading file: %s", fileName);
        if (null != fileToSend && fileToSend.exists()) {
            String sharedPrefData = CommonFileUtils.readFile(fileToSend);
            if(!CommonStringUtils.isEmpty(sharedPrefData)){
                kdsSettings.put(fileName, sharedPrefData);
                Timber.d("Synchronize App Settings Task - file: " +fileName+ ", data: "+kdsSettings.toString());
            }else{
                Timber.d("Synchronize App Settings Task - error, file CONTENT is empty");
            }
        } else {
            Timber.d("Synchronize App Settings Task - error, file non exists");
        }
        return true;
    }

    /**
     * Maps the HTTP code to a response type first, so a 200 reply counts as OK even when its JSON
     * cannot be parsed.
     */
    private ApiResponse createResult(String url, int responseCode, String result){
        ApiResponse apiResponse = new ApiResponse(url);
        apiResponse.setApiResponseType(CommonAnnotationUtils.getApiResponseType(responseCode));
        if(responseCode == ApiResponseType.OK){
            try{
                JSONObject jsonObject = new JSONObject(result);
                // Reads the server's message and success flag from the JSON; a missing success
                // field gives false.
                apiResponse.setResponseMessage(jsonObject.optString("messsage"));
                apiResponse.setHasSuccessResponseInData(jsonObject.optBoolean("success", false));
            }catch (Exception e){
                CrashUtils.recordError(e);
                Timber.e(e);
            }
        }else{
            // For any code other than 200, the raw reply text (possibly empty) becomes the
            // message.
            apiResponse.setResponseMessage(result);
        }
        return apiResponse;
    }
}
