/*
 * Keeps the local stock-level data for the prep/pack screen fresh by calling the out-of-stock
 * download on a background thread, unless a successful download was stamped within the last 60
 * seconds. A shared STOCK_LEVELS downloading flag is set around the work, and the listener hears
 * the outcome on the main thread.
 */
package com.av.ol.kitchenapp.modules.preppack.tasks;

import android.os.AsyncTask;

import com.av.ol.common.annotations.DataType;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.OutOfStockCalculator;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class DownloadStockManagementForPrepPackTask extends AsyncTask<Void, Void, ApiResponse> {

  private final DownloadTaskListener listener;

  public DownloadStockManagementForPrepPackTask(final DownloadTaskListener listener) {
    this.listener = listener;
  }

  @Override
  protected ApiResponse doInBackground(final Void... params) {
    changeDownloadingStatus(true);
    final long millis = System.currentTimeMillis();
    final long lastDownloaded = PrepPackPreferencesUtils.getPrepPackLastDownloadedStockData();
    ApiResponse apiResponse = null;
    // A stamp of 0 means no successful download was recorded, so it always downloads; Math.abs
    // also treats a stamp in the future as recent, e.g. last 100000, now 130000 gives 30000, which
    // is within 60000, so it skips.
    if (lastDownloaded != 0 && Math.abs(millis - lastDownloaded) <= 60000) {
      //do nothing because data has been downloaded less than 60000 ms ago
    } else {
      apiResponse = new OutOfStockCalculator().downloadOutOfStockStatus();
    }
    if (apiResponse != null && apiResponse.isSuccess()) {
      // Only a successful response moves the stamp, so a failed download is tried again on the
      // next run instead of waiting out the window.
      PrepPackPreferencesUtils.setPrepPackLastDownloadedStockData(System.currentTimeMillis());
    }
    // Cleared on both the skip path and the download path, so the flag does not stay set after a
    // throttled run.
    changeDownloadingStatus(false);
    return apiResponse;
  }

  @Override
  protected void onPostExecute(final ApiResponse result) {
    // A null result means the download was skipped or returned nothing, and in that case neither
    // callback fires.
    if (listener != null && result != null) {
      if (result.isSuccess()) {
        listener.onTaskSuccess();
      } else {
        listener.onTaskError(result);
      }
    }
  }

  private void changeDownloadingStatus(final boolean status) {
    PreferencesUtil.setDownloadingStatus(status, DataType.STOCK_LEVELS);
  }

}
