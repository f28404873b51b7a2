/*
 * Click and long-click callbacks for an order, identified by its food.
 */
package com.av.ol.kitchenapp.modules.preppack.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelFood;

public interface PrepPackOrderListener {
    void onOrderClick(ModelFood food);
    void onOrderLongClick(ModelFood food);
}
