/*
 * Pairs a barcode code type number with its display name. The name is resolved once at
 * construction through BarcodeScannerAnnotationUtils using the given Context. toString returns the
 * name, so any string conversion shows it.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;

public class BarcodeCodeTypeModel {

    private final String name;
    private final int type;

    public BarcodeCodeTypeModel(Context context, int type) {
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
