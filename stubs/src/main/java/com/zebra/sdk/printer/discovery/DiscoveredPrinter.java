/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): a printer found by a discovery. */
package com.zebra.sdk.printer.discovery;

import java.util.Map;

public abstract class DiscoveredPrinter {
    /** IP or Bluetooth address of the printer. */
    public final String address;
    private final Map<String, String> discoveryData;

    protected DiscoveredPrinter(String address, Map<String, String> discoveryData) {
        this.address = address;
        this.discoveryData = discoveryData;
    }

    /** What the printer reported about itself, e.g. "PORT_NUMBER". */
    public Map<String, String> getDiscoveryDataMap() {
        return discoveryData;
    }
}
