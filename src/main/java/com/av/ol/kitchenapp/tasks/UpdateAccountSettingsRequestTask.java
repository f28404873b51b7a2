/*
 * Logs the account in again in the background through LoginUtils.login, marking downloading status
 * as started before the call and finished after it. onPostExecute then calls onTaskSuccess or
 * onTaskError on the listener. A null response produces no callback.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.utils.LoginUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class UpdateAccountSettingsRequestTask extends AsyncTask<Void, Void, ApiResponse> {
    private final DownloadTaskListener listener;

    public UpdateAccountSettingsRequestTask(DownloadTaskListener listener){
        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... cs) {
        changeDownloadingStatus(true);
        ApiResponse apiResponse = LoginUtils.login();
        changeDownloadingStatus(false);
        return apiResponse;
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        if(listener != null && apiResponse != null){
            if(apiResponse.isSuccess()){
                listener.onTaskSuccess();
            }else{
                listener.onTaskError(apiResponse);
            }
        }
    }

    /**
     * The same four arguments are passed for both start and stop; only isStart differs.
     */
    private void changeDownloadingStatus(boolean isStart){
        PreferencesUtil.setDownloadingStatus(isStart,
                11,
                3,
                6,
                12);
    }
}
