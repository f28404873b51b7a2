/*
 * Holds a serial port found in discovery by its address, with connection code 4, for which the
 * base class has no connection predicate. isSame compares addresses only.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import com.av.ol.common.utils.CommonStringUtils;

public class ModelDiscoveryComPort extends ModelDiscovery {

    private String address;

    public ModelDiscoveryComPort(String address) {
        super(4);
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public boolean hasAddress() {
        return !CommonStringUtils.isEmpty(getAddress());
    }

    public boolean isSame(ModelDiscoveryComPort device) {
        return getAddress().equals(device.getAddress());
    }
}
