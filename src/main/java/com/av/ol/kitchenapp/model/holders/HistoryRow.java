/*
 * One row of an order history list, pairing a row type with an optional order.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.RowHistoryType;
import com.av.ol.kitchenapp.model.main.Order;

public class HistoryRow {

    public int rowHistoryType;
    public Order order;

    public HistoryRow(int rowHistoryType, Order order) {
        this.rowHistoryType = rowHistoryType;
        this.order = order;
    }

    /**
     * Needs a non-null order, so check hasOrder first. getOrderPartnerSystemId has the same
     * requirement.
     */
    public int getOrderServerId() {
        return order.getServerId();
    }

    public String getOrderPartnerSystemId() {
        return order.getPartnerSystemId();
    }

    public boolean hasOrder() {
        return order != null;
    }

    public Order getOrder() {
        return order;
    }

    public boolean isOrderRow() {
        return rowHistoryType == RowHistoryType.ORDER;
    }

    /**
     * Order rows that hold an order use the order's server id. Every other row returns 0, so
     * non-order rows all share the same id.
     */
    public long getUniqueId(){
        if(rowHistoryType == RowHistoryType.ORDER && hasOrder()){
            return order.getServerId();
        }

        return 0;
    }
}
