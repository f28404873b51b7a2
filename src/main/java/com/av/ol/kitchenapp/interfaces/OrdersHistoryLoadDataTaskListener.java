/*
 * Callback that receives the OrdersHistoryLoadDataTaskHolder once order history data is loaded.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.OrdersHistoryLoadDataTaskHolder;

public interface OrdersHistoryLoadDataTaskListener {

    public void onLoaded(OrdersHistoryLoadDataTaskHolder result);

}
