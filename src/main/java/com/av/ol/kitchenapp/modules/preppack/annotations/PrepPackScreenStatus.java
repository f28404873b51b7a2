/*
 * Marks an int as which prep/pack screen is shown: the order list, food list, food modifier list,
 * or the prepared or packed order output, coded 1 to 5.
 */
package com.av.ol.kitchenapp.modules.preppack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PrepPackScreenStatus.ORDER_LIST,
        PrepPackScreenStatus.FOOD_LIST,
        PrepPackScreenStatus.FOOD_MODIFIER_LIST,
        PrepPackScreenStatus.ORDER_OUTPUT_PREPARED,
        PrepPackScreenStatus.ORDER_OUTPUT_PACKED
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrepPackScreenStatus {
    int ORDER_LIST = 1;
    int FOOD_LIST = 2;
    int FOOD_MODIFIER_LIST = 3;
    int ORDER_OUTPUT_PREPARED = 4;
    int ORDER_OUTPUT_PACKED = 5;
}
