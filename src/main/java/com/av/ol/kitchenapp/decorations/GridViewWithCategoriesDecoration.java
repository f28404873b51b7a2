package com.av.ol.kitchenapp.decorations;

import android.content.Context;

/**
 * Gaps and dividers between the blocks of the grid with categories.
 */
public class GridViewWithCategoriesDecoration extends GridManagerDecoration {

    public GridViewWithCategoriesDecoration(Context context, int dividerResId, int space) {
        super(context, dividerResId, space);
    }
}
