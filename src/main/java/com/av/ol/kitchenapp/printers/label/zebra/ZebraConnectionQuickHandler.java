/*
 * Always reports the printer as ready, and counts data as valid whenever a connection is set, so
 * print goes straight to writing without querying printer status.
 */
package com.av.ol.kitchenapp.printers.label.zebra;

public class ZebraConnectionQuickHandler extends ZebraConnectionHandler {

    @Override
    public boolean hasValidData() {
        return hasConnection();
    }

    @Override
    public String getStatus() {
        return "PrinterStatus is NULL";
    }

    @Override
    public boolean isReadyToPrint() {
        // Because this is always true, the status-based error toasts in print never fire for this
        // handler.
        return true;
    }

}
