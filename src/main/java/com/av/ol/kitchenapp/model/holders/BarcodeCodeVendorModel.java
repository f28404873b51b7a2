/*
 * Pairs a barcode vendor number with a display name. The name is fetched once at construction from
 * BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypeToString. toString returns the name, so
 * any string conversion shows it.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;

public class BarcodeCodeVendorModel {
    private final String name;
    private final int type;

    public BarcodeCodeVendorModel(Context context, int type) {
        this.type = type;
        this.name = BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypeToString(context, type);
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
