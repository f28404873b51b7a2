package com.av.ol.kitchenapp.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.starmicronics.stario.PortInfo;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarIOPort;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Searches Star printers on one interface ("TCP:", "USB:" or "BT:") in the background. A failed
 * search gives null. Subclasses hand the result to their listener.
 */
abstract class DiscoveryStarTask extends AsyncTask<Void, Void, ArrayList<PortInfo>> {

    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final String target;

    DiscoveryStarTask(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    @Override
    protected ArrayList<PortInfo> doInBackground(Void... params) {
        try {
            return StarIOPort.searchPrinter(target, context);
        } catch (StarIOPortException e) {
            Timber.e(e);
            return null;
        }
    }
}
