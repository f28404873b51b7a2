package com.av.ol.kitchenapp.tasks;

import android.content.Context;

import com.av.ol.kitchenapp.interfaces.DiscoveryWifiStarListener;
import com.starmicronics.stario.PortInfo;

import java.util.ArrayList;

/**
 * Searches Star printers on the Wi-Fi network and hands the found ports to the listener.
 */
public class DiscoveryWifiStarTask extends DiscoveryStarTask {

    private final DiscoveryWifiStarListener listener;

    public DiscoveryWifiStarTask(Context context, DiscoveryWifiStarListener listener) {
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
