/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): a network printer found by a discovery. */
package com.zebra.sdk.printer.discovery;

import java.util.Map;

public class DiscoveredPrinterNetwork extends DiscoveredPrinter {

    public DiscoveredPrinterNetwork(String address, Map<String, String> discoveryData) {
        super(address, discoveryData);
    }
}
