/*
 * Single no-argument callback, orderCanceled, with no order details or return value.
 */
package com.av.ol.kitchenapp.interfaces;

public interface CancelOrderListener {
    void orderCanceled();
}
