/*
 * Base holder for a discovered printer connection, tagged by an int code: 1 Wi-Fi, 2 USB, 3
 * Bluetooth and 5 LAN. Each subclass shown fixes its code in its constructor.
 */
package com.av.ol.common.modules.printers.general.models.holders;

public class ModelDiscovery {

    private int connectionType;

    public ModelDiscovery(int connectionType) {
        this.connectionType = connectionType;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public boolean isUsbConnection() {
        return connectionType == 2;
    }

    public boolean isWifiConnection() {
        return connectionType == 1;
    }

    public boolean isBtConnection() {
        return connectionType == 3;
    }

    public boolean isLanConnection() {
        return connectionType == 5;
    }
}
