/*
 * Signals that the scanner fragment has finished.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

public interface QaScanScannerFragmentListener {

    void onFinish();

}
