/*
 * Immutable record of one Epson printer taking part in an operation. It holds the option type the
 * operation was started for, the printer object, whether the printer may open the cash drawer, and
 * the time the record was created. Lookups compare entries by their printer object.
 */
package com.av.ol.kitchenapp.printers.receipt.epson.models.holders;

import com.av.ol.kitchenapp.annotations.OptionType;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.epson.epos2.printer.Printer;

public class EpsonPrinter {

    private final int optionType;
    private final int printerDataId;
    private final Printer epsonPrinter;
    private final boolean canOpenCashDrawer;
    private final long eventTimeAt;

    public EpsonPrinter(int optionType, PrinterData printerData, Printer epsonPrinter, boolean canOpenCashDrawer) {
        this.optionType = optionType;
        this.printerDataId = 1;
        this.epsonPrinter = epsonPrinter;
        this.canOpenCashDrawer = canOpenCashDrawer;
        // Wall-clock milliseconds taken at construction, not when printing starts.
        this.eventTimeAt = System.currentTimeMillis();
    }

    public boolean isSamePrinter(Printer printer) {
        // Delegates to Printer.equals, so the stored printer must be non-null.
        return epsonPrinter.equals(printer);
    }

    public int getPrinterDataId() {
        return printerDataId;
    }

    public int getOptionType() {
        return optionType;
    }

    public Printer getEpsonPrinter() {
        return epsonPrinter;
    }

    public boolean canOpenCashDrawer() {
        return canOpenCashDrawer;
    }

    public long getEventTimeAt() {
        return eventTimeAt;
    }

    public boolean isPrintOptionType() {
        // True only for the six listed option types: the three test prints, fiscal and non-fiscal
        // receipts, and opening the cash drawer.
        return optionType == OptionType.PRINTER_PRINT_TEST_RECEIPT
                || optionType == OptionType.PRINTER_PRINT_TEST_BARCODE
                || optionType == OptionType.PRINTER_PRINT_TEST_IMAGE
                || optionType == OptionType.PRINTER_PRINT_FISCAL_RECEIPT
                || optionType == OptionType.PRINTER_PRINT_NON_FISCAL_RECEIPT
                || optionType == OptionType.PRINTER_OPEN_CASH_DRAWER;
    }

}
