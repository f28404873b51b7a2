/*
 * One callback for an order tap that passes the food model behind it.
 */
package com.av.ol.kitchenapp.modules.pickpack.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelFood;

public interface PickPackOrderListener {
    void onOrderClick(ModelFood modelFood);
}
