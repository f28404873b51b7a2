/*
 * Builds a quick-collect row tagged COLLECTED; ModelQuickCollectBase captures all the order
 * fields.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.QuickCollectRowType;
import com.av.ol.kitchenapp.model.main.Order;

public class ModelQuickCollectCollected extends ModelQuickCollectBase {
    public ModelQuickCollectCollected(Order order) {
        super(QuickCollectRowType.COLLECTED, order);
    }
}
