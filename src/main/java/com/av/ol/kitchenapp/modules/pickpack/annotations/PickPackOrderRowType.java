/*
 * Row types for the order list; PickPackOrderAdapter uses these values as view types to choose
 * both the layout and the holder.
 */
package com.av.ol.kitchenapp.modules.pickpack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PickPackOrderRowType.HEADER,
        PickPackOrderRowType.ORDER,
        PickPackOrderRowType.NO_ORDER
})
@Retention(RetentionPolicy.SOURCE)
public @interface PickPackOrderRowType {
    int HEADER = 1;
    int ORDER = 2;
    int NO_ORDER = 3;
}
