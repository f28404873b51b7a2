/*
 * One callback that reports a tap on a pick-pack item and passes that item.
 */
package com.av.ol.kitchenapp.modules.pickpack.interfaces;

import com.av.ol.kitchenapp.modules.pickpack.model.holders.ModelPickPackItem;

public interface PickPackFoodListener {
    void onFoodClick(ModelPickPackItem item);
}
