/*
 * Callback for a click on one prep/pack food item.
 */
package com.av.ol.kitchenapp.modules.preppack.interfaces;

import com.av.ol.kitchenapp.modules.preppack.model.holders.ModelPrepPackItem;

public interface PrepPackFoodListener {
    void onFoodClick(ModelPrepPackItem modelPrepPackItem);
}
