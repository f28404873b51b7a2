/*
 * Callback, onResult, delivering the stario library's PortInfo entries as an ArrayList.
 */
package com.av.ol.kitchenapp.interfaces;

import com.starmicronics.stario.PortInfo;

import java.util.ArrayList;

public interface DiscoveryBtStarListener {
    void onResult(ArrayList<PortInfo> mData);
}
