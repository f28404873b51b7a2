/*
 * Connects an order-filter dialog to its host. The host supplies the ids of unscanned items that
 * have no status. It receives either the applied partner, date range and loaded orders, or a
 * single picked item.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanLoadOrders;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;

import java.util.Date;

public interface QaScanFilterOrdersDialogListener {

    int[] getItemIdsNotScannedWithoutStatus();
    void onApplied(QaScanPartner partner, Date startSelectedDate, Date endSelectedDate, QaScanLoadOrders loadOrders);
    void onSelectedItem(QaScanItemHolder item);

}
