/*
 * Source-only IntDef of the two food summary row kinds, HEADER as 0 and ITEM as 1.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        FoodSummaryRowType.HEADER,
        FoodSummaryRowType.ITEM
})
@Retention(RetentionPolicy.SOURCE)
public @interface FoodSummaryRowType {

    int HEADER = 0;
    int ITEM = 1;
}
