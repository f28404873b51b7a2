/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): told when a printer discovery ends. */
package com.brilavik.sdk.thermalprinter;

public interface PrinterListener {
    void finishEvent(PrinterEvent event);
}
