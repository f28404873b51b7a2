/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): discovery of Bluetooth printers, which finds none. */
package com.zebra.sdk.printer.discovery;

import android.content.Context;

import com.zebra.sdk.comm.ConnectionException;

public class BluetoothDiscoverer {

    /** Reports at once that the discovery finished without finding a printer. */
    public static void findPrinters(Context context, DiscoveryHandler handler) throws ConnectionException {
        handler.discoveryFinished();
    }
}
