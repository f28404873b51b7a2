package com.av.ol.kitchenapp.decorations;

import android.content.Context;

/**
 * Gaps and dividers between the cells of the food summary grid.
 */
public class CustomFoodSummaryItemDecoration extends GridManagerDecoration {

    public CustomFoodSummaryItemDecoration(Context context, int dividerResId, int space) {
        super(context, dividerResId, space);
    }
}
