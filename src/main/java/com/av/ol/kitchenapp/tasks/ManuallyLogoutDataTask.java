/*
 * Reads in the background whether a label is currently printing and whether labels are ready to
 * print, then hands both flags to the listener in one holder.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.ManuallyLogoutTaskListener;
import com.av.ol.kitchenapp.model.holders.ManuallyLogoutDataHolder;

public class ManuallyLogoutDataTask extends AsyncTask<Void, Void, ManuallyLogoutDataHolder> {
    private final ManuallyLogoutTaskListener listener;

    public ManuallyLogoutDataTask(ManuallyLogoutTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected ManuallyLogoutDataHolder doInBackground(Void... voids) {
        // Two separate queries, so a print may start or finish between them and the pair is not
        // read atomically.
        boolean printingLabel = DatabaseUtils.getInstance().getPrintRequestEntityDAO().isPrintingLabel();
        boolean hasLabels = DatabaseUtils.getInstance().getPrintRequestEntityDAO().hasReadyForPrintLabels();

        return new ManuallyLogoutDataHolder(printingLabel, hasLabels);
    }

    @Override
    protected void onPostExecute(ManuallyLogoutDataHolder holder) {
        if (this.listener != null) {
            this.listener.onDataLoaded(holder);
        }
    }
}
