/*
 * Loads all stored venues ordered by name on a background thread and passes the list to a listener
 * on the main thread, without any network call.
 */
package com.av.ol.kitchenapp.modules.qascan.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanLoadClientsTaskListener;

import java.util.ArrayList;

public class QaScanLoadClientsTask extends AsyncTask<Void, Void, ArrayList<Venue>> {

    private final QaScanLoadClientsTaskListener listener;

    public QaScanLoadClientsTask(QaScanLoadClientsTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<Venue> doInBackground(Void... params) {
        return DatabaseUtils.getInstance().getVenueEntityDAO().loadAllOrderedByName();
    }

    @Override
    protected void onPostExecute(ArrayList<Venue> venues) {
        // The listener is optional; the list is passed on as returned by the DAO.
        if (listener != null)
            listener.onLoaded(venues);
    }
}
