/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): discovery of network printers, which finds none. */
package com.zebra.sdk.printer.discovery;

public class NetworkDiscoverer {

    /** Reports at once that the discovery finished without finding a printer. */
    public static void localBroadcast(DiscoveryHandler handler) throws DiscoveryException {
        handler.discoveryFinished();
    }
}
