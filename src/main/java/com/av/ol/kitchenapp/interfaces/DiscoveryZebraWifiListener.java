/*
 * Callback, select, passing a device address String together with an int port.
 */
package com.av.ol.kitchenapp.interfaces;

@SuppressWarnings("unused")
public interface DiscoveryZebraWifiListener {
    void select(String address, int port);
}
