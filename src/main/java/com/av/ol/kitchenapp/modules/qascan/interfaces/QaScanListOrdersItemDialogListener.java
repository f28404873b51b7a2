/*
 * Reports the QaScanOrderWithItemsHolder chosen from an orders list row.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrderWithItemsHolder;

public interface QaScanListOrdersItemDialogListener {

    void onOrderSelected(QaScanOrderWithItemsHolder selectedOrder);

}
