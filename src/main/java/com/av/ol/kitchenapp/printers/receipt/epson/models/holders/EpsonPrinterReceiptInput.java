/*
 * Epson receipt input that carries the receipts still to print, keyed by integer in insertion
 * order as LinkedHashMap keeps it. The single-argument constructor leaves the map null, so
 * getNonPrintedReceipts then returns null.
 */
package com.av.ol.kitchenapp.printers.receipt.epson.models.holders;

import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterReceiptInput;

import java.util.LinkedHashMap;

public class EpsonPrinterReceiptInput extends PrinterReceiptInput {

    private LinkedHashMap<Integer, ModelPrintReceipt> nonPrintedReceipts;

    public EpsonPrinterReceiptInput(int rawPrinterType) {
        super(rawPrinterType);
    }

    public EpsonPrinterReceiptInput(int rawPrinterType, LinkedHashMap<Integer, ModelPrintReceipt> kitchenBoardMap) {
        super(rawPrinterType);
        this.nonPrintedReceipts = kitchenBoardMap;
    }

    @Override
    public LinkedHashMap<Integer, ModelPrintReceipt> getNonPrintedReceipts() {
        return nonPrintedReceipts;
    }

}
