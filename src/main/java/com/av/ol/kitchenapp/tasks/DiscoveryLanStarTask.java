package com.av.ol.kitchenapp.tasks;

import android.content.Context;

import com.av.ol.kitchenapp.interfaces.DiscoveryLanStarListener;
import com.starmicronics.stario.PortInfo;

import java.util.ArrayList;

/**
 * Searches Star printers on the wired network and hands the found ports to the listener.
 */
public class DiscoveryLanStarTask extends DiscoveryStarTask {

    private final DiscoveryLanStarListener listener;

    public DiscoveryLanStarTask(Context context, DiscoveryLanStarListener listener) {
        super(context, "TCP:");
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(ArrayList<PortInfo> result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
