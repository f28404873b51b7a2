/* Stand-in for the Epson ePOS2 SDK (com.epson.epos2, not served by any registry; receipt printers): hears the result of a sendData. */
package com.epson.epos2.printer;

public interface ReceiveListener {

    void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
