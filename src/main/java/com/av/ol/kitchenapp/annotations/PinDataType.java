/*
 * Int codes 0 to 7 that choose a pinning mode: none, priority orders, priority deliveries combined
 * with time, position or delivery id, or the order counter. A source-only IntDef enforces the set.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        PinDataType.NOTHING,
        PinDataType.PIN_BY_PRIORITY_ORDERS,
        PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME,
        PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_POSITION,
        PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_DELIVERY_ID_AND_POSITION,
        PinDataType.PIN_BY_PRIORITY_DELIVERIES_AND_TIME_SKIP_COOK_PREPARE_PROCESS,
        PinDataType.PIN_BY_ORDER_COUNTER,
        PinDataType.PIN_BY_PRIORITY_ORDER_COUNTER
})
public @interface PinDataType {
    // NOTHING is 0, the default of an unassigned int, so an unset field holds this no-pinning
    // mode.
    int NOTHING = 0;
    int PIN_BY_PRIORITY_ORDERS = 1;
    int PIN_BY_PRIORITY_DELIVERIES_AND_TIME = 2;
    int PIN_BY_PRIORITY_DELIVERIES_AND_POSITION = 3;
    int PIN_BY_PRIORITY_DELIVERIES_AND_DELIVERY_ID_AND_POSITION = 4;

    int PIN_BY_PRIORITY_DELIVERIES_AND_TIME_SKIP_COOK_PREPARE_PROCESS = 5;

    int PIN_BY_ORDER_COUNTER = 6;
    int PIN_BY_PRIORITY_ORDER_COUNTER = 7;
}
