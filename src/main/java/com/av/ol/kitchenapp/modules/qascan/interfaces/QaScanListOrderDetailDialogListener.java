/*
 * Lets an order-detail list ask its host whether label printing is enabled or running. It also
 * forwards item-option requests, with the View involved, and row clicks.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import android.view.View;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemCheckHolder;

public interface QaScanListOrderDetailDialogListener {

    boolean isEnabledPrintingLabels();
    boolean isPrintingLabels();
    void onDisplayItemOptions(View view, QaScanItemCheckHolder itemCheckHolder);
    void onRowClicked(QaScanItemCheckHolder itemCheckHolder);

}
