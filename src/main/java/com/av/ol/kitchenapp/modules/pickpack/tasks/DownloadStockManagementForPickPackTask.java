/*
 * Downloads out-of-stock status for pick/pack on a background thread, at most about once a minute.
 * The preference timestamp gates the call and is moved forward only after a successful download.
 * The shared downloading flag for stock levels is raised before the work and lowered after it. The
 * result then reaches the listener on the main thread.
 */
package com.av.ol.kitchenapp.modules.pickpack.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.DataType;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.OutOfStockCalculator;
import com.av.ol.kitchenapp.modules.pickpack.utils.PickPackPreferencesUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class DownloadStockManagementForPickPackTask  extends AsyncTask<Void, Void, ApiResponse> {

    private final DownloadTaskListener listener;

    public DownloadStockManagementForPickPackTask(final DownloadTaskListener listener) {
        super();

        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        changeDownloadingStatus(true);

        long currentTimestamp = System.currentTimeMillis();
        long lastDownloadedTimestamp = PickPackPreferencesUtils.getPickPackLastDownloadedStockData();

        ApiResponse response;
        // A stored value of 0 always forces a download; otherwise more than 60,000 ms must lie
        // between the two readings. Math.abs also lets a clock set backwards trigger one. Example:
        // last 100,000, now 130,000 gives a gap of 30,000, so no download happens and the response
        // is null.
        if (lastDownloadedTimestamp == 0
                || Math.abs(currentTimestamp - lastDownloadedTimestamp) > (1000 * 60)) {
            OutOfStockCalculator mOutOfStockCalculator = new OutOfStockCalculator();
            response = mOutOfStockCalculator.downloadOutOfStockStatus();
        } else {
            response = null;
        }

        // Only success moves the timestamp, so a failed download is retried on the next run.
        if (response != null && response.isSuccess()) {
            PickPackPreferencesUtils.setPickPackLastDownloadedStockData(System.currentTimeMillis());
        }

        changeDownloadingStatus(false);

        return response;
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        // A null response, meaning the download was skipped, produces no callback at all.
        if (listener != null && response != null) {
            if (response.isSuccess()) {
                listener.onTaskSuccess();
            } else {
                listener.onTaskError(response);
            }
        }
    }

    //Feature is being downloaded
    private void changeDownloadingStatus(boolean status) {
        PreferencesUtil.setDownloadingStatus(status, DataType.STOCK_LEVELS);
    }

}
