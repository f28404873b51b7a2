package com.av.ol.kitchenapp.tasks;

import android.content.Context;

import com.av.ol.kitchenapp.interfaces.DiscoveryUsbStarListener;
import com.starmicronics.stario.PortInfo;

import java.util.ArrayList;

/**
 * Searches Star printers attached by USB and hands the found ports to the listener.
 */
public class DiscoveryUsbStarTask extends DiscoveryStarTask {

    private final DiscoveryUsbStarListener listener;

    public DiscoveryUsbStarTask(Context context, DiscoveryUsbStarListener listener) {
        super(context, "USB:");
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(ArrayList<PortInfo> result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
