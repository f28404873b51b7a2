/*
 * Pairs a print option type with an optional map of receipts still to print, and tells whether the
 * option is a fiscal or non-fiscal receipt run.
 */
package com.av.ol.kitchenapp.printers.receipt.general.models.holders;

import com.av.ol.kitchenapp.annotations.OptionType;
import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;

import java.util.LinkedHashMap;

public class PrinterReceiptInput {

    private int optionType;
    private LinkedHashMap<Integer, ModelPrintReceipt> nonPrintedReceipts;

    /**
     * Leaves the receipt map null, so callers of getNonPrintedReceipts must handle null.
     */
    public PrinterReceiptInput(int optionType) {
        this.optionType = optionType;
    }

    public PrinterReceiptInput(int optionType, LinkedHashMap<Integer, ModelPrintReceipt> nonPrintedReceipts) {
        this.optionType = optionType;
        this.nonPrintedReceipts = nonPrintedReceipts;
    }

    public LinkedHashMap<Integer, ModelPrintReceipt> getNonPrintedReceipts() {
        return nonPrintedReceipts;
    }

    public boolean isPrintingReceipts() {
        return optionType == OptionType.PRINTER_PRINT_FISCAL_RECEIPT || optionType == OptionType.PRINTER_PRINT_NON_FISCAL_RECEIPT;
    }

    public int getOptionType() {
        return optionType;
    }

}
