/*
 * Downloads delivery data by GET and stores it in the local database, then reports a result to the
 * listener through finish. The download is skipped while buffered request entities are still
 * pending. Otherwise the data is fetched incrementally using last_updated_at, or in full when the
 * last full sync is missing or older than 300000 ms. On success the data is parsed, cleanup SQL is
 * run in one transaction, and the sync times are updated. finish runs after both normal completion
 * and cancellation, so the listener always gets onFinish.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import androidx.collection.ArraySet;

import com.av.ol.common.annotations.ApiResponseType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.controllers.DeliveriesParser;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.UpdateDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelUpdateDeliveryDataResult;
import com.av.ol.kitchenapp.model.holders.StoreResult;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.ApiUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SqlUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;

public class UpdateDeliveryDataTask extends AsyncTask<Void, Void, ModelUpdateDeliveryDataResult> {
    private final UpdateDataTaskListener listener;

    public UpdateDeliveryDataTask(UpdateDataTaskListener listener){
        this.listener = listener;
    }

    @Override
    protected ModelUpdateDeliveryDataResult doInBackground(Void... cs) {
        // Buffered requests still waiting to be sent block the download, and a result built with
        // true is returned instead.
        long pendingRequestEntities = DatabaseUtils.getInstance().getBufferRequestEntityDAO().getCount();
        if(pendingRequestEntities > 0){
            return new ModelUpdateDeliveryDataResult(true);
        }
        if(PreferencesUtil.isLoggedUser()){
            try{
                boolean isRefreshAllData = isRefreshAllData();
                if(isRefreshAllData){
                    // This must run before executeHttpsRequest, because getUrl reads the stored
                    // delivery update date to decide whether to add last_updated_at.
                    PreferencesUtil.setDeliveriesUpdatedAt("");
                }
                ApiResponse apiResponse = executeHttpsRequest();

                // A failed download returns before any local data is deleted, so the existing
                // deliveries stay in place.
                if(!apiResponse.isSuccess()){
                    return new ModelUpdateDeliveryDataResult(apiResponse, isRefreshAllData, null);
                }

                if(isRefreshAllData){
                    // This deletion happens before beginTransaction, so it is not part of the
                    // transaction that stores the new data.
                    DatabaseUtils.deleteDbDataExceptFood();
                }

                DatabaseUtils.getInstance().beginTransaction();
                // Parsing and storing run inside the transaction, and the returned StoreResult
                // gives the saved order ids and whether anything changed.
                StoreResult storeResult = DeliveriesParser.storeJSON(apiResponse.getResponseMessage(), false);

                ArraySet<Integer> changedOrdersIds = storeResult.getSavedOrdersId();
                apiResponse.setHasChangedAny(storeResult.hasChangedAny());

                // The raw response body is passed to setDeliveriesUpdatedAt; the next getUrl reads
                // its value back through getDeliveriesUpdatedDate.
                PreferencesUtil.setDeliveriesUpdatedAt(apiResponse.getResponseMessage());

                // The cleanup queries run in the same transaction, so an exception in any of them
                // skips endTransactionSuccessful.
                String queries[] = SqlUtils.getCleanBrokenRecordsQueries();
                for(String query: queries){
                    DatabaseUtils.getInstance().execSql(query);
                }

                DatabaseUtils.getInstance().endTransactionSuccessful();

                // The sync times are updated only after the transaction has been marked
                // successful. The full-sync time also moves forward, which restarts the 300000 ms
                // window.
                PreferencesUtil.updateLastSyncForNow();
                if(isRefreshAllData){
                    PreferencesUtil.updateLastFullSyncForNow();
                }

                return new ModelUpdateDeliveryDataResult(apiResponse, isRefreshAllData, changedOrdersIds);
            }catch (Exception e){
                Timber.e(e);
                // An open transaction is closed with endTransaction instead of
                // endTransactionSuccessful. Control then falls through to the final return, which
                // reports UNAUTHORIZED.
                if(DatabaseUtils.getInstance().inTransaction()){
                    DatabaseUtils.getInstance().endTransaction();
                }
                CrashUtils.recordError(e);
            }
        }
        // This is reached when no user is logged in and also after any caught exception.
        return new ModelUpdateDeliveryDataResult(new ApiResponse(null, ApiResponseType.UNAUTHORIZED));
    }

    private boolean isRefreshAllData(){
        long lastFullSyncDate = PreferencesUtil.getLastFullSyncDate();
        // Example with the 300000 ms window: a full sync 100000 ms ago gives false, 400000 ms ago
        // gives true, and a stored value of zero or less always gives true.
        if(lastFullSyncDate <= 0 || DateUtils.getShiftedDateInMs() - lastFullSyncDate > 300000L){
            return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(ModelUpdateDeliveryDataResult modelUpdateDeliveryDataResult) {
        finish(modelUpdateDeliveryDataResult);
    }

    @Override
    protected void onCancelled(ModelUpdateDeliveryDataResult modelUpdateDeliveryDataResult) {
        // Any result from doInBackground is discarded when cancelled, and the listener receives
        // GENERAL_ERROR instead.
        finish(new ModelUpdateDeliveryDataResult(new ApiResponse(null, ApiResponseType.GENERAL_ERROR)));
    }

    private void finish(ModelUpdateDeliveryDataResult modelUpdateDeliveryDataResult){
        if(listener != null){
            listener.onFinish(modelUpdateDeliveryDataResult);
        }
    }

    private ApiResponse executeHttpsRequest() {
        Timber.d("UpdateDeliveryDataTask executeHttpsRequest 1");
        final long startedAt = DateUtils.getShiftedDateInMs();
        final String url = getUrl();
        HttpsURLConnection urlConnection = null;
        try{
            URL requestUrl = new URL(url);
            Timber.d("Sending request (GET): %s", url);

            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(requestUrl.openConnection());
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("EMAIL", AccountsSettingsUtils.getAccountEmail());
            urlConnection.setRequestProperty("PASSWORD", AccountsSettingsUtils.getAccountPassword());
            urlConnection.setRequestProperty("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
            urlConnection.setRequestProperty("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));

            // The stored timeout is taken as seconds: 15 becomes 15000 ms for connect and read,
            // and zero or less keeps the connection defaults.
            if(PreferencesUtil.getInternetTimeout() * 1000 > 0) {
                urlConnection.setConnectTimeout(PreferencesUtil.getInternetTimeout() * 1000);
                urlConnection.setReadTimeout(PreferencesUtil.getInternetTimeout() * 1000);
            }

            // getResponseCode sends the GET and blocks until the reply status arrives.
            int responseCode = urlConnection.getResponseCode();
            Timber.d("Response code %s", responseCode);

            BufferedReader br = null;
            // A 200 reply is read from the input stream; any other code reads the error stream or
            // an empty reader, and the lines are joined without line breaks.
            if (responseCode == ApiResponseType.OK) {
                br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            } else {
                br = new BufferedReader(urlConnection.getErrorStream() != null ? new InputStreamReader(urlConnection.getErrorStream()) : new StringReader(""));
            }
            StringBuilder result = new StringBuilder();
            String strCurrentLine;
            while ((strCurrentLine = br.readLine()) != null) {
                result.append(strCurrentLine);
            }
            br.close();

            return new ApiResponse(url, CommonAnnotationUtils.getApiResponseType(responseCode), result.toString());
        }catch(UnknownHostException e) {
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
                urlConnection.disconnect();
            }
        }
    }

    private String getUrl(){
        String params = HttpUtils.getDeliveriesUrl();
        long updatedDate = PreferencesUtil.getDeliveriesUpdatedDate();
        // For example, a stored date of 42 gives the deliveries URL plus "?last_updated_at=42"; at
        // zero or below, no parameter is added. In both cases the account parameters are appended
        // after that.
        if(updatedDate > 0){
            params = params + "?last_updated_at=" + updatedDate;
        }
        return ApiUtils.generateUrlAccountParams(params);
    }
}
