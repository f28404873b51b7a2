/*
 * Marks every order notification via changeAllToStatus(true) and, when the timeline section is on,
 * logs that the incoming-orders notification was hidden. If the account may accept orders from the
 * KDS and this is not a testing view, it looks up server ids for the given partner-system ids and
 * logs a confirm-orders timeline entry. The resulting id list goes to the listener on the main
 * thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.IncomingOrdersAcceptOrdersTaskListener;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

import timber.log.Timber;

public class IncomingOrdersAcceptOrdersDataTask extends AsyncTask<Void, Void, ArrayList<Integer>> {
    private final ArrayList<String> localOrderPSIds;
    private final boolean isTestingView;
    private final IncomingOrdersAcceptOrdersTaskListener listener;

    public IncomingOrdersAcceptOrdersDataTask(ArrayList<String> localOrderPSIds, boolean isTestingView, IncomingOrdersAcceptOrdersTaskListener listener) {
        this.localOrderPSIds = localOrderPSIds;
        this.isTestingView = isTestingView;
        this.listener = listener;
    }

    @Override
    protected ArrayList<Integer> doInBackground(Void... voids) {
        // Stays null unless the acceptance branch runs, so the listener must handle null as well
        // as an empty list.
        ArrayList<Integer> confirmedOrderIds = null;
        // Runs outside the try block, so an exception here is not logged by Timber and escapes
        // doInBackground.
        DatabaseUtils.getInstance().getOrderNotificationEntityDAO().changeAllToStatus(true);

        if (PreferencesUtil.isEnabledTimelineSection()) {
            DatabaseUtils.getInstance().createTimeline(Timeline.hideIncomingOrdersNotification());
        }

        try {
            if (AccountsSettingsUtils.canAcceptOrdersFromKds() && !isTestingView) {
                confirmedOrderIds = DatabaseUtils.getInstance().getOrderEntityDAO().getOrderServerIdByMultiplePartnerSystemId(localOrderPSIds);
                // A timeline entry is written only for a non-empty result; e.g. matching ids [12,
                // 15] produce one confirmOrders entry holding both.
                if (confirmedOrderIds != null && !confirmedOrderIds.isEmpty() && PreferencesUtil.isEnabledTimelineSection()) {
                    DatabaseUtils.getInstance().createTimeline(Timeline.confirmOrders(confirmedOrderIds));
                }
            }
        } catch (Exception e) {
            // If the lookup succeeded but creating the timeline entry threw, the already assigned
            // list is still returned.
            Timber.e(e);
        }

        return confirmedOrderIds;
    }

    @Override
    protected void onPostExecute(ArrayList<Integer> confirmedOrderIds) {
        if (listener != null) {
            listener.onAccepted(confirmedOrderIds);
        }
    }
}
