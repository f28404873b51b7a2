/*
 * Lets a print-labels list ask whether printing is under way and report a selected item.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemCheckHolder;

public interface QaScanListPrintLabelsDialogListener {

    boolean isPrintingLabels();
    void onItemSelected(QaScanItemCheckHolder item);

}
