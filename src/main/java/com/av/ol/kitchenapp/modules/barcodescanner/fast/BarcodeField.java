package com.av.ol.kitchenapp.modules.barcodescanner.fast;

/**
 * One labelled value read from a detected barcode, e.g. ("Raw Value", "5901234123457").
 */
public class BarcodeField {

    final String label;
    final String value;

    public BarcodeField(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
