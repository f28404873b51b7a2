/*
 * Downloads the latest out-of-stock status and tells the listener whether any item is currently
 * out of stock. A null or unsuccessful download gives false without touching the stored last-check
 * time. After a successful download the check time is saved, and a new OutOfStockCalculator lists
 * the out-of-stock items. The result is true only when that list is non-empty.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.av.ol.kitchenapp.interfaces.CheckLatestStockControllerStatusTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelStockManagement;
import com.av.ol.kitchenapp.model.holders.OutOfStockCalculator;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class CheckLatestStockControllerStatusTask extends AsyncTask<Void, Void, Boolean> {

    @Nullable
    private final CheckLatestStockControllerStatusTaskListener listener;

    public CheckLatestStockControllerStatusTask(@Nullable CheckLatestStockControllerStatusTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        final OutOfStockCalculator outOfStockCalculator = new OutOfStockCalculator();
        final ApiResponse outOfStockApiResponse = outOfStockCalculator.downloadOutOfStockStatus();
        // false here is the same value as "nothing out of stock", so the listener cannot tell a
        // failed download from an empty result.
        if ((outOfStockApiResponse == null) || !outOfStockApiResponse.isSuccess()) {
            return false;
        }
        // save latest controller time check
        PreferencesUtil.setOutOfStockControllerLastTimeCheck(System.currentTimeMillis());
        // check out of stock items existing
        final ArrayList<ModelStockManagement> stockManagementItems = new OutOfStockCalculator().getOnlyOutOfStockItems();
        // A null list counts as no out-of-stock items.
        return (stockManagementItems != null) && !stockManagementItems.isEmpty();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
