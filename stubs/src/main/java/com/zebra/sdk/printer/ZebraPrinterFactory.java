/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): makes the printer object for an open connection. */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

/**
 * The stand-in reads nothing back from the printer. A printer reached over an open connection is
 * taken to use ZPL and to be ready to print, and is not treated as a Link-OS printer.
 */
public class ZebraPrinterFactory {

    public static ZebraPrinter getInstance(Connection connection)
            throws ConnectionException, ZebraPrinterLanguageUnknownException {
        return () -> {
            PrinterStatus status = new PrinterStatus();
            status.isReadyToPrint = true;
            return status;
        };
    }

    /** Returns null: the stand-in has no Link-OS features to offer. */
    public static ZebraPrinterLinkOs createLinkOsPrinter(ZebraPrinter printer) {
        return null;
    }
}
