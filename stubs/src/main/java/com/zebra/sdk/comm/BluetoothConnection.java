/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): a link to a Bluetooth printer; there is none, so opening fails. */
package com.zebra.sdk.comm;

public class BluetoothConnection extends NoDeviceConnection {

    public BluetoothConnection(String macAddress) {
        super("Bluetooth " + macAddress);
    }
}
