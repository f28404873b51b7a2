/*
 * Sends one QA scan item's new status, deliverable flag and optional image URL to the server as a
 * JSON PATCH on a background thread, then hands a QaScanUpdateItem result to a listener on the UI
 * thread. doInBackground builds the request and records it in the local database. It then writes
 * the body, reads either the normal or the error stream, and turns the outcome into a success
 * flag, an error list or an ApiResponse describing the failure. Only a 200 reply whose JSON
 * reports success updates the stored item row; each failure path instead attaches an ApiResponse
 * typed by its cause.
 */
package com.av.ol.kitchenapp.modules.qascan.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanUpdateItem;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanUpdateItemTaskListener;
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
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class QaScanUpdateItemTask extends AsyncTask<Void, Void, QaScanUpdateItem> {

    private final int itemId;
    private final String status;
    private final boolean deliverable;
    /**
     * May be null, in which case the "image_url" key is left out of the request body entirely.
     */
    private final String imageUrl;
    /**
     * May be null; the finished result is then simply dropped.
     */
    private final QaScanUpdateItemTaskListener listener;

    public QaScanUpdateItemTask(int itemId, String status, boolean deliverable, String imageUrl, QaScanUpdateItemTaskListener listener) {
        this.itemId = itemId;
        this.status = status;
        this.deliverable = deliverable;
        this.imageUrl = imageUrl;
        this.listener = listener;
    }

    @Override
    protected QaScanUpdateItem doInBackground(Void... voids) {
        // The result starts out holding the requested status and flag, so the listener sees what
        // was asked for whatever the outcome.
        QaScanUpdateItem item = new QaScanUpdateItem(status, deliverable);
        // Start time, used both for the elapsed duration in the network log and as the timestamp
        // stamped into failure ApiResponses.
        long requestDate = DateUtils.getShiftedDateInMs();
        String urlString = HttpUtils.getApiQaScanUpdateItem();
        HttpsURLConnection urlConnection = null;
        try {
            // Account query parameters are appended before the URL is parsed, so the logged,
            // recorded and opened URL all include them; a malformed result throws
            // MalformedURLException, handled below.
            urlString = ApiUtils.generateUrlAccountParams(urlString);

            URL url = new URL(urlString);
            Timber.d("Sending request (PATCH): %s", urlString);
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            // The same preference value sets both connect and read timeouts; exceeding either one
            // ends in the SocketTimeoutException branch.
            urlConnection.setConnectTimeout(PreferencesUtil.getInternetTimeoutInMs30secOrMore());
            urlConnection.setReadTimeout(PreferencesUtil.getInternetTimeoutInMs30secOrMore());
            urlConnection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
            urlConnection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
            urlConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
            urlConnection.setRequestProperty("QA", "true");
            urlConnection.setRequestMethod("PATCH");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", itemId);
            jsonObject.put("status", status);
            jsonObject.put("deliverable", deliverable);
            if (imageUrl != null)
                jsonObject.put("image_url", imageUrl);

            // Recorded before the body is written, so the request is stored in the database even
            // if sending it then fails.
            DatabaseUtils.getInstance().createApiRequest(new ApiRequest(ApiRequestType.QA_SCAN_UPDATE_ITEM, urlString, jsonObject));

            Timber.d("Update item, request: %s", jsonObject.toString());
            byte[] data = jsonObject.toString().getBytes();
            OutputStream out = urlConnection.getOutputStream();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(out);
            bufferedOutputStream.write(data);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();

            int responseCode = urlConnection.getResponseCode();
            InputStream in;
            // For any code other than 200 the body comes from the error stream, which can be null
            // when the server sent none; the reader below then substitutes an empty string so
            // output stays empty.
            if (responseCode != HttpsURLConnection.HTTP_OK)
                in = urlConnection.getErrorStream();
            else
                in = urlConnection.getInputStream();

            BufferedReader bufferedReader = new BufferedReader(in != null ? new InputStreamReader(in) : new StringReader(""));
            StringBuilder output = new StringBuilder();
            String line;
            // readLine strips line breaks, so a multi-line body is joined without separators.
            while ((line = bufferedReader.readLine()) != null)
                output.append(line);
            bufferedReader.close();
            CommonInstabugUtils.logNetwork(urlConnection, jsonObject.toString(), output.toString(), responseCode, DateUtils.getShiftedDateInMs() - requestDate);
            try {
                String outputStr = output.toString();
                // An empty or non-JSON body throws here, even on a 200, and is handled by the
                // inner catch rather than the outer ones.
                JSONObject jsonObjectOutput = new JSONObject(outputStr);

                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    // optBoolean yields false when the key is missing or not a boolean, so a 200
                    // without "success": true counts as failure, with no ApiResponse attached.
                    item.setSuccess(jsonObjectOutput.optBoolean("success"));
                    if (item.isSuccess()) {
                        // The local row changes only after the server has confirmed the update.
                        DatabaseUtils.getInstance().getQaScanItemEntityDAO().updateItemStatus(itemId, status, deliverable);
                    }
                } else {
                    if (jsonObjectOutput.has("errors")) {
                        JSONArray errorsArray = jsonObjectOutput.optJSONArray("errors");
                        ArrayList<String> errorsList = new ArrayList<>();
                        if (errorsArray != null) {
                            // Blank or null entries are skipped, so ["", "Item locked"] yields a
                            // list holding only "Item locked"; an "errors" value that is not an
                            // array leaves the list empty.
                            for (int i = 0; i < errorsArray.length(); i++) {
                                String errorString = errorsArray.optString(i);
                                if (!CommonStringUtils.isEmpty(errorString))
                                    errorsList.add(errorString);
                            }
                        }
                        item.setErrors(errorsList);
                    }
                    // The response type is derived from the HTTP status code and the raw body is
                    // kept; this ApiResponse is built without the request date.
                    int apiType = CommonAnnotationUtils.getApiResponseType(responseCode);
                    item.setApiResponse(new ApiResponse(urlString, apiType, output.toString()));
                }
            } catch (Exception ex) {
                CrashUtils.recordError(ex);
                // For example, a body of "Bad Gateway" that fails to parse gives GENERAL_ERROR
                // carrying that text, while an empty body gives the parse exception instead.
                if (output.length() > 0) {
                    String errorMessage = output.toString();
                    item.setApiResponse(new ApiResponse(urlString, ApiResponseType.GENERAL_ERROR, errorMessage, requestDate));
                } else {
                    item.setApiResponse(new ApiResponse(urlString, ApiResponseType.GENERAL_ERROR, ex, requestDate));
                }
            }
        } catch (UnknownHostException ex) {
            // These three specific catches must stay ahead of the IOException catch, since each is
            // its subclass and Java rejects a subclass catch placed after its superclass.
            CrashUtils.recordError(ex);
            item.setApiResponse(new ApiResponse(urlString, ApiResponseType.UNKNOWN_HOST_EXCEPTION, ex, requestDate));
        } catch (MalformedURLException ex) {
            CrashUtils.recordError(ex);
            item.setApiResponse(new ApiResponse(urlString, ApiResponseType.MALFORMED_URL_EXCEPTION, ex, requestDate));
        } catch (SocketTimeoutException ex) {
            CrashUtils.recordError(ex);
            item.setApiResponse(new ApiResponse(urlString, ApiResponseType.SOCKET_TIMEOUT_EXCEPTION, ex, requestDate));
        } catch (IOException ex) {
            CrashUtils.recordError(ex);
            item.setApiResponse(new ApiResponse(urlString, ApiResponseType.IO_EXCEPTION, ex, requestDate));
        } catch (Exception ex) {
            // Catches anything else thrown outside the inner try, such as a failed cast or a JSON
            // error while building the body.
            CrashUtils.recordError(ex);
            item.setApiResponse(new ApiResponse(urlString, ApiResponseType.GENERAL_ERROR, ex, requestDate));
        } finally {
            // Runs on every path, including after a caught error, so the connection is always
            // released.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return item;
    }

    @Override
    protected void onPostExecute(QaScanUpdateItem item) {
        // AsyncTask calls this on the main thread once doInBackground returns; a null listener
        // skips delivery.
        if (listener != null)
            listener.onUpdated(item);
    }

}
