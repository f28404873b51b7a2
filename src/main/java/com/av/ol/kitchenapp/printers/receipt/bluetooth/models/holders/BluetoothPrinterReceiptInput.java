/*
 * Holds the input for a Bluetooth receipt print by passing everything to PrinterReceiptInput: an
 * option type, and optionally the chosen menu items keyed by integer in insertion order.
 */
package com.av.ol.kitchenapp.printers.receipt.bluetooth.models.holders;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterReceiptInput;

import java.util.LinkedHashMap;

public class BluetoothPrinterReceiptInput extends PrinterReceiptInput {

    public BluetoothPrinterReceiptInput(int optionType) {
        super(optionType);
    }

    public BluetoothPrinterReceiptInput(int optionType, @NonNull LinkedHashMap<Integer, ModelPrintReceipt> selectedMenuItems) {
        super(optionType, selectedMenuItems);
    }
}
