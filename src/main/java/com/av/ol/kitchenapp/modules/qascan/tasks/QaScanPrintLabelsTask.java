/*
 * Queues label print requests for one or more QA scan items on a background thread, then tells a
 * listener the save step is done. When the label printer setting is on, the order's partner is
 * looked up by the server id saved during init and stored with the order and items as a print
 * request; otherwise nothing is written.
 */
package com.av.ol.kitchenapp.modules.qascan.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanPrintLabelsTaskListener;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class QaScanPrintLabelsTask extends AsyncTask<Void, Void, Boolean> {

    private final QaScanOrder qaScanOrder;
    private final ArrayList<QaScanItem> qaScanItems;
    private final QaScanPrintLabelsTaskListener listener;

    /**
     * Wraps a single item in a one-element list so both constructors feed the same path.
     */
    public QaScanPrintLabelsTask(QaScanOrder qaScanOrder, QaScanItem qaScanItem, QaScanPrintLabelsTaskListener listener) {
        this.qaScanOrder = qaScanOrder;
        this.listener = listener;
        // Single item list
        qaScanItems = new ArrayList<>();
        qaScanItems.add(qaScanItem);
    }

    public QaScanPrintLabelsTask(QaScanOrder qaScanOrder, ArrayList<QaScanItem> qaScanItems, QaScanPrintLabelsTaskListener listener) {
        this.qaScanOrder = qaScanOrder;
        this.qaScanItems = qaScanItems;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (PreferencesUtil.isLabelPrinterEnabled()) {
            // Find partner
            QaScanPartner partner = DatabaseUtils.getInstance().getQaScanPartnerEntityDAO().loadByServerId(qaScanOrder.getPartnerId());
            // Save print request to db
            DatabaseUtils.getInstance().getPrintRequestEntityDAO().insertNewForQaScanPrintLabels(partner, qaScanOrder, qaScanItems);
        }
        // Always true, even when printing is disabled and nothing was saved.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // onSaved is called whatever the result, including when no request was written.
        if (listener != null)
            listener.onSaved();
    }
}
