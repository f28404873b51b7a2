/*
 * Delivers a QaScanLoadOrders result once orders are loaded.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanLoadOrders;

public interface QaScanLoadOrdersTaskListener {

    void onLoaded(QaScanLoadOrders loadOrders);

}
