/*
 * Same shape as the Bluetooth variant: onResult passes stario PortInfo entries as an ArrayList.
 */
package com.av.ol.kitchenapp.interfaces;

import com.starmicronics.stario.PortInfo;

import java.util.ArrayList;

public interface DiscoveryLanStarListener {
    void onResult(ArrayList<PortInfo> mData);
}
