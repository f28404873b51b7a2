package com.av.ol.common.models.holders.models;

/**
 * Hardware address of a network interface, e.g. "wlan0" and "02:00:00:44:55:66".
 */
public class ModelMacAddress {

    private final String interfaceName;
    private final String address;

    public ModelMacAddress(String interfaceName, String address) {
        this.interfaceName = interfaceName;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
