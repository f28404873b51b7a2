/*
 * A single callback that delivers a ModelUpdateDeliveryDataResult to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelUpdateDeliveryDataResult;

public interface UpdateDataTaskListener {
    void onFinish(ModelUpdateDeliveryDataResult result);
}
