/*
 * Epson-specific print result that extends the shared result with the printer configuration, the
 * Epson printer object and a cash-drawer flag.
 */
package com.av.ol.kitchenapp.printers.receipt.epson.models.holders;

import com.av.ol.common.modules.printers.general.models.holders.PrintResult;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.epson.epos2.printer.Printer;

public class EpsonPrintResult extends PrintResult {

    private PrinterData printerData;
    private Printer epsonPrinter;
    private boolean openCashDrawer;
    private String errorMessage;
    private String warningMessage;
    private int printResultType;
    private int errorCode = -1;

    public EpsonPrintResult(boolean success) {
        super(success);
    }

    @Override
    public int getPrintedSize() {
        return getPrintedServerIds().size();
    }

    /**
     * Stores the configuration and the printer object together. hasEpsonPrinterData is true only
     * after both were set non-null.
     */
    public void setEpsonPrintersList(PrinterData printerData, Printer epsonPrinter) {
        this.printerData = printerData;
        this.epsonPrinter = epsonPrinter;
    }

    public boolean hasEpsonPrinterData() {
        return printerData != null && epsonPrinter != null;
    }

    public PrinterData getPrinterData() {
        return printerData;
    }

    public Printer getEpsonPrinter() {
        return epsonPrinter;
    }

    public void setOpenCashDrawer(boolean openCashDrawer) {
        this.openCashDrawer = openCashDrawer;
    }

    /**
     * Returns the value last passed to setOpenCashDrawer, and false if it was never set.
     */
    public boolean canOpenCashDrawer() {
        return openCashDrawer;
    }

}
