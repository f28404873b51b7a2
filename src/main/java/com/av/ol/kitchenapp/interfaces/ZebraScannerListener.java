/*
 * Two required callbacks: one takes an int status change, and the other takes scanned String data.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ZebraScannerListener {
    void onScannerStatusChanged(int status);

    void onCodeScanner(String data);
}
