/*
 * Carries the outcome of a Bluetooth print job by passing everything to PrintResult: either just
 * whether printing succeeded, or that flag plus the set of station ids involved.
 */
package com.av.ol.kitchenapp.printers.receipt.bluetooth.models.holders;

import androidx.annotation.NonNull;

import com.av.ol.common.modules.printers.general.models.holders.PrintResult;

import java.util.HashSet;

public class BluetoothPrintResult extends PrintResult {

    public BluetoothPrintResult(boolean isPrinted) {
        super(isPrinted);
    }

    public BluetoothPrintResult(@NonNull boolean isPrinted, @NonNull HashSet<String> uniqueStationIds) {
        super(isPrinted, uniqueStationIds);
    }
}
