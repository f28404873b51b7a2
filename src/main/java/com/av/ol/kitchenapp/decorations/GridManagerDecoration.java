package com.av.ol.kitchenapp.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Decoration for grids and lists: every cell gets space pixels to its right and below, and the
 * divider drawable is drawn in the gap under the cell, as wide as the cell.
 */
public class GridManagerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int space;

    public GridManagerDecoration(Context context, int dividerResId, int space) {
        this.divider = ContextCompat.getDrawable(context, dividerResId);
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, space, space + divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + space / 2;
            divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
