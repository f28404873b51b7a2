/*
 * Holds the Epson printers in use together with one receive listener shared by them. The list is
 * created lazily on the first add. Before that, both emptiness checks treat the holder as empty
 * and getEpsonPrinters returns null. Entries are matched by their printer object through
 * EpsonPrinter.isSamePrinter.
 */
package com.av.ol.kitchenapp.printers.receipt.epson.models.holders;

import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.ReceiveListener;

import java.util.ArrayList;

public class EpsonPrinterList {

    private ArrayList<EpsonPrinter> epsonPrinters;
    /**
     * Left null by the no-argument constructor.
     */
    private ReceiveListener receiveListener;

    public EpsonPrinterList() {

    }

    public EpsonPrinterList(ReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public ArrayList<EpsonPrinter> getEpsonPrinters() {
        return epsonPrinters;
    }

    public boolean hasRunningEpsonPrinters() {
        return epsonPrinters != null && !epsonPrinters.isEmpty();
    }

    public ReceiveListener getReceiveListener() {
        return receiveListener;
    }

    /**
     * There is no duplicate check, so adding the same printer twice gives two entries.
     */
    public void addEpsonPrinter(int optionType, PrinterData printerData, Printer epsonPrinter, boolean canOpenCashDrawer) {
        if (epsonPrinters == null) {
            epsonPrinters = new ArrayList<>();
        }
        epsonPrinters.add(new EpsonPrinter(optionType, printerData, epsonPrinter, canOpenCashDrawer));
    }

    public void addEpsonPrinter(EpsonPrinter epsonPrinter) {
        if (epsonPrinters == null) {
            epsonPrinters = new ArrayList<>();
        }
        epsonPrinters.add(epsonPrinter);
    }

    public boolean isEmpty() {
        return epsonPrinters == null || epsonPrinters.isEmpty();
    }

    /**
     * Removes only the first entry whose printer matches. A null list or a null argument does
     * nothing, and no match leaves the list unchanged.
     */
    public void remove(Printer removePrinter) {
        if (epsonPrinters != null && removePrinter != null) {
            int index = -1;
            for(int i = 0; i < epsonPrinters.size(); i++) {
                if (epsonPrinters.get(i).isSamePrinter(removePrinter)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                epsonPrinters.remove(index);
            }
        }
    }

    /**
     * Returns the first matching entry, or null when the list is null, empty or has no match.
     */
    public EpsonPrinter getEpsonPrinter(Printer removePrinter) {
        if (epsonPrinters != null && !epsonPrinters.isEmpty()) {
            for(EpsonPrinter epsonPrinter : epsonPrinters) {
                if (epsonPrinter.isSamePrinter(removePrinter)) {
                    return epsonPrinter;
                }
            }
        }
        return null;
    }

}
