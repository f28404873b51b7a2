/*
 * Task kinds as int codes -1, 0, 4 and 5. Lint flags 1 to 3 because they are not members, and
 * UNKNOWN at -1 is distinct from 0, which is UPDATE_FOOD.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        TaskType.UPDATE_FOOD,
        TaskType.UPDATE_ORDER_TXN_ID,
        TaskType.CONFIRM_ORDERS,
        TaskType.UNKNOWN
})
public @interface TaskType {
    int UNKNOWN = -1;
    int UPDATE_FOOD = 0;
    int UPDATE_ORDER_TXN_ID = 4;

    int CONFIRM_ORDERS = 5;
}
