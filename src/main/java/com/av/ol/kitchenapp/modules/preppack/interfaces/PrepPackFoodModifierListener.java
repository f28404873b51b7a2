/*
 * Callback for a click on one prep/pack item modifier.
 */
package com.av.ol.kitchenapp.modules.preppack.interfaces;

import com.av.ol.kitchenapp.modules.preppack.model.holders.ModelPrepPackItemModifier;

public interface PrepPackFoodModifierListener {
    void onFoodModifierClick(ModelPrepPackItemModifier modelPrepPackItem);
}
