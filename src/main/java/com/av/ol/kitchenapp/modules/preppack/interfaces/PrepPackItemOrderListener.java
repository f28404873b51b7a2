/*
 * Click and long-click callbacks for an order, identified by position.
 */
package com.av.ol.kitchenapp.modules.preppack.interfaces;

public interface PrepPackItemOrderListener {
    void onOrderClick(int index);
    void onOrderLongClick(int index);
}
