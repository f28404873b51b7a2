/*
 * Receipt layout data for a Bluetooth printer that also holds the input and output streams of the
 * connection. The constructor stores the streams, then sets the inherited layout fields. Only
 * after that does it run init and setPrinting.
 */
package com.av.ol.kitchenapp.printers.receipt.bluetooth.models.holders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;

import java.io.InputStream;
import java.io.OutputStream;

public class ReceiptHolderBluetoothData extends ReceiptHolderData {

    private final OutputStream outputStream;
    private final InputStream inputStream;

    public ReceiptHolderBluetoothData(@NonNull Context context, @NonNull PrinterData printerData,
                                      @NonNull InputStream inputStream, @NonNull OutputStream outputStream) {
        this.inputStream = inputStream;
        this.outputStream = outputStream;

        // The line width comes from the printer's characters-per-line setting. The inherited width
        // multipliers are fixed at 1 for normal text and 2 for both big and large text.
        this.receiptWidth = printerData.getCharactersPerLineOrDefault();
        widthNormal = 1;
        widthBig = 2;
        widthLarge = 2;
        init(context);
        setPrinting(printerData);
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
