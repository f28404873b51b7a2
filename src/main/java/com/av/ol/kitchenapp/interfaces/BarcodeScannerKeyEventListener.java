/*
 * One-method callback that hands the scanned barcode string to its implementer.
 */
package com.av.ol.kitchenapp.interfaces;

public interface BarcodeScannerKeyEventListener {
    void onBarcodeScanned(String barcode);
}
