/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): a Bluetooth printer found by a discovery. */
package com.zebra.sdk.printer.discovery;

import java.util.Collections;

public class DiscoveredPrinterBluetooth extends DiscoveredPrinter {
    public final String friendlyName;

    public DiscoveredPrinterBluetooth(String address, String friendlyName) {
        super(address, Collections.emptyMap());
        this.friendlyName = friendlyName;
    }
}
