/*
 * One callback for an order tap, which gives only the order's integer id.
 */
package com.av.ol.kitchenapp.modules.pickpack.interfaces;

public interface PickPackItemOrderListener {
    void onOrderClick(int orderId);
}
