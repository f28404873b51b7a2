/*
 * Decides whether two discovered printers describe the same device by comparing connection type
 * first and then, for Wi-Fi, Bluetooth or USB, the matching discovery subclass's own isSame check.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.modules.printers.general.models.holders.ModelDiscovery;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryBt;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryUsb;
import com.av.ol.common.modules.printers.general.models.holders.ModelDiscoveryWifi;

public class PrinterDiscoveryUtils {

    /**
     * Both arguments must be non-null. Different connection types are never duplicates. For a
     * matching type the branch is chosen from md1's connection flag, and the result stays true if
     * either object is not the expected subclass.
     */
    public static boolean isDuplicated(ModelDiscovery md1, ModelDiscovery md2) {
        if(md1.getConnectionType() != md2.getConnectionType()){
            return false;
        }

        // same connection type without a comparable model counts as a duplicate
        boolean isDuplicated = true;

        if (md1.isWifiConnection()) {
            if ((md1 instanceof ModelDiscoveryWifi) && (md2 instanceof ModelDiscoveryWifi)) {
                ModelDiscoveryWifi mdw1 = (ModelDiscoveryWifi) md1;
                ModelDiscoveryWifi mdw2 = (ModelDiscoveryWifi) md2;
                isDuplicated = mdw1.isSame(mdw2);
            }
        } else if (md1.isBtConnection()) {
            if ((md1 instanceof ModelDiscoveryBt) && (md2 instanceof ModelDiscoveryBt)) {
                ModelDiscoveryBt mdbt1 = (ModelDiscoveryBt) md1;
                ModelDiscoveryBt mdbt2 = (ModelDiscoveryBt) md2;
                isDuplicated = mdbt1.isSame(mdbt2);
            }
        } else if (md1.isUsbConnection()) {
            if ((md1 instanceof ModelDiscoveryUsb) && (md2 instanceof ModelDiscoveryUsb)) {
                ModelDiscoveryUsb mdusb1 = (ModelDiscoveryUsb) md1;
                ModelDiscoveryUsb mdusb2 = (ModelDiscoveryUsb) md2;
                isDuplicated = mdusb1.isSame(mdusb2);
            }
        }
        return isDuplicated;
    }

}
