/*
 * Signals that the print-labels task has saved.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

public interface QaScanPrintLabelsTaskListener {

    void onSaved();

}
