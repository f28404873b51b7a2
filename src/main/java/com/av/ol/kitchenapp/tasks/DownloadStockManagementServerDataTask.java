/*
 * Runs the out-of-stock status download on a background thread and reports the outcome to the
 * listener on the main thread. The call to OutOfStockCalculator is wrapped in a downloading flag
 * for stock levels, which is set in preferences before the call and cleared after it returns.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.DataType;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.OutOfStockCalculator;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class DownloadStockManagementServerDataTask extends AsyncTask<Void, Void, ApiResponse> {

    private final DownloadTaskListener listener;

    public DownloadStockManagementServerDataTask(DownloadTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        changeDownloadingStatus(true);

        ApiResponse result = new OutOfStockCalculator().downloadOutOfStockStatus();

        changeDownloadingStatus(false);

        return result;
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        // The listener is called only when both it and the result exist. A success result goes to
        // onTaskSuccess, and any other result goes to onTaskError.
        if (listener != null && result != null) {
            if (result.isSuccess()) {
                listener.onTaskSuccess();
            } else {
                listener.onTaskError(result);
            }
        }
    }

    //
    // Stock Management Helper Methods
    //

    private void changeDownloadingStatus(boolean isDownloading) {
        PreferencesUtil.setDownloadingStatus(isDownloading, DataType.STOCK_LEVELS);
    }
}
