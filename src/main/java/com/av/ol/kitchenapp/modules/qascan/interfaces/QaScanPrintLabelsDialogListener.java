/*
 * Notifies the host that a print-labels dialog was cancelled.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

public interface QaScanPrintLabelsDialogListener {

    void onCancel();

}
