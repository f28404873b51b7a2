/*
 * Builds a quick-collect row tagged HISTORY; ModelQuickCollectBase captures all the order fields.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.QuickCollectRowType;
import com.av.ol.kitchenapp.model.main.Order;

public class ModelQuickCollectHistory extends ModelQuickCollectBase {
    public ModelQuickCollectHistory(Order order) {
        super(QuickCollectRowType.HISTORY, order);
    }
}
