/*
 * Receipt layout data for an Epson printer. The constructor sets the line width from the
 * configured characters per line and the three width multipliers, then runs the shared init and
 * printing setup.
 */
package com.av.ol.kitchenapp.printers.receipt.epson.models.holders;

import android.content.Context;

import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.epson.epos2.printer.Printer;

public class ReceiptHolderEpsonData extends ReceiptHolderData {

    private Printer epsonPrinter;

    public ReceiptHolderEpsonData(Context context, PrinterData printerData, Printer epsonPrinter) {
        this.epsonPrinter = epsonPrinter;
        this.receiptWidth = printerData.getCharactersPerLineOrDefault();
        // These values 1, 2 and 3 equal the multipliers EpsonReceiptHelper.setPrintSize passes to
        // addTextSize for size types 1 to 3.
        this.widthNormal = 1;
        this.widthBig = 2;
        this.widthLarge = 3;
        init(context);
        setPrinting(printerData);
    }

    public void setEpsonPrinter(Printer epsonPrinter) {
        this.epsonPrinter = epsonPrinter;
    }

    public Printer getEpsonPrinter() {
        return epsonPrinter;
    }

}
