/*
 * Holds a LAN printer found in discovery by its address, with connection code 5, so
 * isLanConnection is true. isSame calls equals on this address, which therefore must be non-null.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import com.av.ol.common.utils.CommonStringUtils;

public class ModelDiscoveryLan extends ModelDiscovery {

    private String address;

    public ModelDiscoveryLan(String address) {
        super(5);
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public boolean hasAddress() {
        return !CommonStringUtils.isEmpty(getAddress());
    }

    public boolean isSame(ModelDiscoveryLan device) {
        return getAddress().equals(device.getAddress());
    }
}
