/*
 * Wraps an Epson printer list for one connection and forwards added printers to it.
 */
package com.av.ol.kitchenapp.printers.receipt.general.models.holders;

import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrinter;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrinterList;

public class ConnectionHolder {

    private EpsonPrinterList epsonPrinterList;


    public ConnectionHolder(EpsonPrinterList epsonPrinterList) {
        this.epsonPrinterList = epsonPrinterList;
    }

    public boolean hasEpsonPrinterList() {
        return epsonPrinterList != null;
    }

    public EpsonPrinterList getEpsonPrinterList() {
        return epsonPrinterList;
    }

    /**
     * Throws NullPointerException when the holder was built with a null list; check
     * hasEpsonPrinterList first.
     */
    public void addEpsonPrinter(EpsonPrinter epsonPrinter) {
        epsonPrinterList.addEpsonPrinter(epsonPrinter);
    }

}
