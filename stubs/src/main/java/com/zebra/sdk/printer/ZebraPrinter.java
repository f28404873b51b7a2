/* Stand-in for the Zebra Link-OS SDK (com.zebra.sdk, not served by any registry; label printers): a printer on an open connection. */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;

public interface ZebraPrinter {

    PrinterStatus getCurrentStatus() throws ConnectionException;
}
