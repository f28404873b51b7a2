/*
 * Adds a fixed gap to the right of each item in a horizontal RecyclerView, with no top, bottom or
 * left offset.
 */
package com.av.ol.common.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommonHorizontalSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean addToLast = true;

    public CommonHorizontalSpacesItemDecoration(int space) {
        this.space = space;
    }

    public CommonHorizontalSpacesItemDecoration(int space, boolean addToLast) {
        this.space = space;
        this.addToLast = addToLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.bottom = 0;

        outRect.left = 0;
        outRect.right = space;

        // The last item is the one whose adapter position equals the item count minus one, for
        // example position 4 of 5 items; its right gap drops to 0 only when addToLast is false.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            if (!addToLast)
                outRect.right = 0;
        }
    }

}
