/*
 * Checks on a background thread whether the brand table has brands, wraps that flag in a
 * StockManagementLoadDataTaskHolder, and delivers it to the listener on the main thread. A null
 * listener means the result is discarded.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.StockManagementLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.StockManagementLoadDataTaskHolder;

public class StockManagementLoadDataTask extends AsyncTask<Void, Void, StockManagementLoadDataTaskHolder> {

    private final StockManagementLoadDataTaskListener listener;

    public StockManagementLoadDataTask(StockManagementLoadDataTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected StockManagementLoadDataTaskHolder doInBackground(Void... params) {
        // The flag is passed into the holder unchanged, so the holder carries no other data.
        boolean allowedBrands = DatabaseUtils.getInstance().getBrandEntityDAO().hasBrands();

        return new StockManagementLoadDataTaskHolder(allowedBrands);
    }

    @Override
    protected void onPostExecute(StockManagementLoadDataTaskHolder holder) {
        if (listener != null) {
            listener.onLoaded(holder);
        }
    }
}
