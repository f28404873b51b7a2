/*
 * Cashino-specific receipt input with no fields of its own; its constructors forward the option
 * type and, optionally, the insertion-ordered map of receipts still to print to
 * PrinterReceiptInput.
 */
package com.av.ol.kitchenapp.printers.receipt.cashino.models.holders.holders;

import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterReceiptInput;

import java.util.LinkedHashMap;

public class CashinoPrinterReceiptInput extends PrinterReceiptInput {
    public CashinoPrinterReceiptInput(int optionType) {
        super(optionType);
    }

    public CashinoPrinterReceiptInput(int optionType, LinkedHashMap<Integer, ModelPrintReceipt> nonPrintedReceipts) {
        super(optionType, nonPrintedReceipts);
    }
}
