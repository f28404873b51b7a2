/*
 * Builds a quick-collect row tagged COOKED; ModelQuickCollectBase captures all the order fields.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.QuickCollectRowType;
import com.av.ol.kitchenapp.model.main.Order;

public class ModelQuickCollectCooked extends ModelQuickCollectBase {
    public ModelQuickCollectCooked(Order order) {
        super(QuickCollectRowType.COOKED, order);
    }
}
