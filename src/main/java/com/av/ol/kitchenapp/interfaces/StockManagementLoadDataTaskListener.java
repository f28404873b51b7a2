/*
 * A single callback that delivers a StockManagementLoadDataTaskHolder to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.StockManagementLoadDataTaskHolder;

public interface StockManagementLoadDataTaskListener {
    void onLoaded(StockManagementLoadDataTaskHolder data);
}
