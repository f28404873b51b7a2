/*
 * Groups five discovery callbacks, one for each model type: LAN, Wi-Fi, Bluetooth, USB and COM
 * port, and each passes its own ModelDiscovery holder. None of them has a default, so an
 * implementer must supply all five, even for connection types it does not handle. Unused warnings
 * are suppressed.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryBt;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryComPort;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryLan;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryUsb;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryWifi;

@SuppressWarnings("unused")
public interface DiscoveryGeneralListener {
    void discoveryGeneralLan(ModelDiscoveryLan mData);

    void discoveryGeneralWifi(ModelDiscoveryWifi mData);

    void discoveryGeneralBt(ModelDiscoveryBt mData);

    void discoveryGeneralUsb(ModelDiscoveryUsb mData);

    void discoveryGeneralComPort(ModelDiscoveryComPort mData);
}
