/*
 * Builds a quick-collect row tagged PREPARED; ModelQuickCollectBase captures all the order fields.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.QuickCollectRowType;
import com.av.ol.kitchenapp.model.main.Order;

public class ModelQuickCollectPrepared extends ModelQuickCollectBase {
    public ModelQuickCollectPrepared(Order order) {
        super(QuickCollectRowType.PREPARED, order);
    }
}
