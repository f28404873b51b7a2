/*
 * Loads the venues offered for pausing from FocDataUtils.getVenuesForPausing on a background
 * thread, then onPostExecute hands that list unchanged to the listener on the main thread.
 */
package com.av.ol.kitchenapp.modules.foc.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocLoadVenuesTaskListener;
import com.av.ol.kitchenapp.modules.foc.utils.FocDataUtils;

import java.util.ArrayList;

public class FocLoadVenuesForPausingTask extends AsyncTask<Void, Void, ArrayList<Venue>> {

    private final FocLoadVenuesTaskListener listener;

    public FocLoadVenuesForPausingTask(FocLoadVenuesTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<Venue> doInBackground(Void... voids) {
        return FocDataUtils.getVenuesForPausing();
    }

    @Override
    protected void onPostExecute(ArrayList<Venue> list) {
        // A null listener is allowed, and the loaded list is then dropped.
        if (listener != null) {
            listener.onLoaded(list);
        }
    }
}
