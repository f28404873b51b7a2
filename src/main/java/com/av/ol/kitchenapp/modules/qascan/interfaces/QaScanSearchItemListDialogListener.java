/*
 * Reports the QaScanItemHolder picked in a search results list.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;

public interface QaScanSearchItemListDialogListener {

    void onSelected(QaScanItemHolder item);

}
