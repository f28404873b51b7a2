/*
 * Checks in the background whether any brands are stored and reads the last saved history search
 * configuration. Both values go to the listener in one holder on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.OrdersHistoryLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ModelLastSearchConfig;
import com.av.ol.kitchenapp.model.holders.OrdersHistoryLoadDataTaskHolder;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class OrdersHistoryLoadDataTask extends AsyncTask<Void, Void, OrdersHistoryLoadDataTaskHolder> {
    /**
     * The context is kept for the task's lifetime to read the history search preference, hence the
     * suppressed lint warning.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final OrdersHistoryLoadDataTaskListener listener;

    public OrdersHistoryLoadDataTask(Context context, OrdersHistoryLoadDataTaskListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected OrdersHistoryLoadDataTaskHolder doInBackground(Void... voids) {
        // A database query, run here so it stays off the main thread.
        boolean checkBrands = DatabaseUtils.getInstance().getBrandEntityDAO().hasBrands();
        ModelLastSearchConfig modelLastSearchConfig = null;

        // Without a context the search config stays null while the brands flag is still loaded, so
        // the listener must accept a null config.
        if (this.context != null) {
            modelLastSearchConfig = PreferencesUtil.getLastSearchConfigForHistory(this.context);
        }

        return new OrdersHistoryLoadDataTaskHolder(
                checkBrands,
                modelLastSearchConfig
        );
    }

    @Override
    protected void onPostExecute(OrdersHistoryLoadDataTaskHolder ordersHistoryLoadDataTaskHolder) {
        if (this.listener != null) {
            this.listener.onLoaded(ordersHistoryLoadDataTaskHolder);
        }
    }
}
