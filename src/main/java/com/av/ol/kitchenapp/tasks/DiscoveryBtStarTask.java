package com.av.ol.kitchenapp.tasks;

import android.content.Context;

import com.av.ol.kitchenapp.interfaces.DiscoveryBtStarListener;
import com.starmicronics.stario.PortInfo;

import java.util.ArrayList;

/**
 * Searches Star printers among paired Bluetooth devices and hands the found ports to the listener.
 */
public class DiscoveryBtStarTask extends DiscoveryStarTask {

    private final DiscoveryBtStarListener listener;

    public DiscoveryBtStarTask(Context context, DiscoveryBtStarListener listener) {
        super(context, "BT:");
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(ArrayList<PortInfo> result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
