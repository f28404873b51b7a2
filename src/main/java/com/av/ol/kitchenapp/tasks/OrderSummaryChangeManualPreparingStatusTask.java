/*
 * Waits about 1.5 seconds on a background thread and then reports true to the listener on the main
 * thread. It does no other work, so it only delays the caller.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.interfaces.OrderSummaryChangeManualPreparingStatusTaskListener;

public class OrderSummaryChangeManualPreparingStatusTask extends AsyncTask<Void, Void, Boolean> {
    private final boolean isEnabledManualPreparing;
    private final OrderSummaryChangeManualPreparingStatusTaskListener listener;

    public OrderSummaryChangeManualPreparingStatusTask(boolean isEnabledManualPreparing, OrderSummaryChangeManualPreparingStatusTaskListener listener) {
        this.isEnabledManualPreparing = isEnabledManualPreparing;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // An interruption ends the wait early; the exception is printed and true is still
            // returned.
            Thread.sleep(1500L);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean status) {
        if (this.listener != null) {
            // The status passed on is always true.
            this.listener.onFinished(status);
        }
    }
}
