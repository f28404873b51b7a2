/*
 * Gives each row of a vertical list a fixed 4dp gap below it, measured once when the decoration is
 * built, and leaves the last row flush with the bottom.
 */
package com.av.ol.kitchenapp.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonScreenUtils;

/**
 * Adds 4dp between the rows of the food summary lists, none after the last.
 */
public class FoodSummaryListDecorator extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public FoodSummaryListDecorator(Context context) {
        // The dp value becomes pixels once here, so getItemOffsets does no conversion per row.
        verticalSpaceHeight = CommonScreenUtils.dpToPx(context, 4);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the row at position item count minus one gets no gap.
        if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
            outRect.bottom = verticalSpaceHeight;
        }
    }
}
