/*
 * Callback, select, passing the chosen device address as a String.
 */
package com.av.ol.kitchenapp.interfaces;

@SuppressWarnings("unused")
public interface DiscoveryZebraBluetoothListener {
    void select(String address);
}
