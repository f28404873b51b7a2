/*
 * Screens the pick-pack flow can be on, as lint-checked int constants; PickPackOrderAdapter takes
 * one as the screenStatus argument of updateNotFinishedList.
 */
package com.av.ol.kitchenapp.modules.pickpack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PickPackScreenStatus.ORDER_LIST,
        PickPackScreenStatus.FOOD_LIST,
        PickPackScreenStatus.ORDER_OUTPUT_PICKED,
        PickPackScreenStatus.ORDER_OUTPUT_PACKED
})
@Retention(RetentionPolicy.SOURCE)
public @interface PickPackScreenStatus {
    int ORDER_LIST = 1;
    int FOOD_LIST = 2;
    int ORDER_OUTPUT_PICKED = 3;
    int ORDER_OUTPUT_PACKED = 4;
}
