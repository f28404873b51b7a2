/*
 * Progress states of a pick-pack row as lint-checked int constants, from nothing picked through
 * all packed.
 */
package com.av.ol.kitchenapp.modules.pickpack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PickPackRowStatusType.NOT_PICKED,
        PickPackRowStatusType.PICKING_ITEMS,
        PickPackRowStatusType.ALL_PICKED,
        PickPackRowStatusType.PACKING_ITEMS,
        PickPackRowStatusType.ALL_PACKED
})
@Retention(RetentionPolicy.SOURCE)
public @interface PickPackRowStatusType {
    // Values rise from 1 to 5 in the same order as the stages listed in the IntDef.
    int NOT_PICKED = 1;
    int PICKING_ITEMS = 2;
    int ALL_PICKED = 3;
    int PACKING_ITEMS = 4;
    int ALL_PACKED = 5;
}
