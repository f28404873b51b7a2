/*
 * Same shape as the USB variant: onResult passes stario PortInfo entries as an ArrayList.
 */
package com.av.ol.kitchenapp.interfaces;

import com.starmicronics.stario.PortInfo;

import java.util.ArrayList;

public interface DiscoveryWifiStarListener {
    void onResult(ArrayList<PortInfo> mData);
}
