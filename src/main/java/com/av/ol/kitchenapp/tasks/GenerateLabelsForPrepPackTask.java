/*
 * Queues prep-pack print requests on a background thread for each order that has no printing
 * status of type 3 yet. It then reports how many were queued to the listener on the main thread.
 * The constructor copies the given orders into its own list, so later changes to the caller's list
 * do not affect the run. A null or empty input list gives a count of 0.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.GenerateLabelsForPrepPackTaskListener;
import com.av.ol.kitchenapp.model.holders.ModelSimpleOrder;

import java.util.ArrayList;

public class GenerateLabelsForPrepPackTask extends AsyncTask<Void, Void, Integer> {

    private final ArrayList<ModelSimpleOrder> arrayOrders = new ArrayList<>();
    private final GenerateLabelsForPrepPackTaskListener listener;

    public GenerateLabelsForPrepPackTask(ArrayList<ModelSimpleOrder> arrayOrders, GenerateLabelsForPrepPackTaskListener listener) {
        if (arrayOrders != null && !arrayOrders.isEmpty()) {
            this.arrayOrders.addAll(arrayOrders);
        }
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        int generated = 0;
        if (arrayOrders != null && !arrayOrders.isEmpty()) {
            for (ModelSimpleOrder simpleOrder : arrayOrders) {
                // The check uses the partner system id. Each order without a type 3 entry gets
                // exactly one new print request and adds one to the count, so three orders with
                // one already printed give 2.
                if (!DatabaseUtils.getInstance().getPrintingStatusEntityDAO().hasOrderByType(simpleOrder.getPartnerSystemId(), 3)) {
                    DatabaseUtils.getInstance().getPrintRequestEntityDAO().insertNewForPrepPack(simpleOrder);
                    generated++;
                }
            }
        }
        return generated;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onFinished(result);
        }
    }
}
