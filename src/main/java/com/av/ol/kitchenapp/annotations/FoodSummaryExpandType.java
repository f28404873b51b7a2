/*
 * Source-only IntDef with three expand modes, EVERYTHING_EXPANDED, SINGLE_EXPAND and
 * MULTIPLE_EXPAND, numbered 0 to 2; lint rejects other ints where it is applied.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
    FoodSummaryExpandType.EVERYTHING_EXPANDED,
    FoodSummaryExpandType.SINGLE_EXPAND,
    FoodSummaryExpandType.MULTIPLE_EXPAND
})
@Retention(RetentionPolicy.SOURCE)
public @interface FoodSummaryExpandType {

  int EVERYTHING_EXPANDED = 0;
  int SINGLE_EXPAND = 1;
  int MULTIPLE_EXPAND = 2;
}
