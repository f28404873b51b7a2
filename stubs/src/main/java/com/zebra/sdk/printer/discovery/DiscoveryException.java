/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): a discovery that could not start. */
package com.zebra.sdk.printer.discovery;

public class DiscoveryException extends Exception {
}
