package com.av.ol.kitchenapp.printers.receipt.star.models.holders;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterReceiptInput;

import java.util.LinkedHashMap;

/**
 * Input of one Star print run: the option type and, for receipt printing, the receipts in order.
 */
public class StarPrinterReceiptInput extends PrinterReceiptInput {

    public StarPrinterReceiptInput(int optionType) {
        super(optionType);
    }

    public StarPrinterReceiptInput(int optionType, @NonNull LinkedHashMap<Integer, ModelPrintReceipt> selectedMenuItems) {
        super(optionType, selectedMenuItems);
    }
}
