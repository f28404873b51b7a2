/*
 * Pairs an order's server id with its partner system id, either given directly or copied from an
 * Order at construction, so later changes to that Order are not reflected here.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.model.main.Order;

public class ModelSimpleOrder {
    public int orderId;
    public String partnerSystemId;

    public ModelSimpleOrder(int orderId, String partnerSystemId) {
        this.orderId = orderId;
        this.partnerSystemId = partnerSystemId;
    }

    public ModelSimpleOrder(Order order) {
        this.orderId = order.getServerId();
        this.partnerSystemId = order.getPartnerSystemId();
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPartnerSystemId() {
        return partnerSystemId;
    }
}
