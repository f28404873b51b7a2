/*
 * Pairs an order with an isDelete flag for receipt printing, and passes identity, payment and
 * order-type queries on to that order.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.model.main.Order;

public class ModelPrintReceipt {
    /**
     * Defaults to false and has no setter; callers set the public field directly.
     */
    public boolean isDelete;

    public Order order;

    public ModelPrintReceipt(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    public boolean hasOrder() {
        return order != null;
    }

    /**
     * This and the other delegates read order directly, so hasOrder must be true first; toString
     * needs a non-null order as well.
     */
    public int getVenueId() {
        return order.getVenueId();
    }

    public int getServerId() {
        return order.getServerId();
    }

    public String getOrderNumber() {
        return order.getOrderNumber();
    }

    public String getPartnerSystemId() {
        return order.getPartnerSystemId();
    }

    public String getPaymentType() {
        return order.getPaymentType();
    }

    public boolean isDeliveryType() {
        return order.isDeliveryType();
    }

    public boolean isCollectionType() {
        return order.isCollectionType();
    }

    public boolean isStoreType() {
        return order.isStoreType();
    }

    public boolean isDelete() {
        return isDelete;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelPrintReceipt{" +
                "isDelete=" + isDelete +
                ", order=" + order.toString() +
                '}';
    }
}
