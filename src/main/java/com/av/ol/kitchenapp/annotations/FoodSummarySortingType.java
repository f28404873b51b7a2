/*
 * Source-only IntDef of three food summary sort orders numbered 0 to 2, with LOWEST_DEADLINE at 0,
 * so a default int selects it.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        FoodSummarySortingType.LOWEST_DEADLINE,
        FoodSummarySortingType.AMOUNT_OF_ITEMS,
        FoodSummarySortingType.ALPHABETICALLY
})
@Retention(RetentionPolicy.SOURCE)
public @interface FoodSummarySortingType {

    int LOWEST_DEADLINE = 0;
    int AMOUNT_OF_ITEMS = 1;
    int ALPHABETICALLY = 2;
}
