/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): hears the results of a discovery. */
package com.zebra.sdk.printer.discovery;

public interface DiscoveryHandler {

    void foundPrinter(DiscoveredPrinter printer);

    void discoveryFinished();

    void discoveryError(String message);
}
