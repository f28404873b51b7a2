/*
 * Puts a fixed gap below each item of a RecyclerView and no offset on the other sides, with an
 * option to drop the gap under the last item.
 */
package com.av.ol.common.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean addToLast = true;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, boolean addToLast) {
        this.space = space;
        this.addToLast = addToLast;
    }

    @Override
    public void getItemOffsets(Rect rect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        rect.left = 0;
        rect.right = 0;
        rect.bottom = space;

        if (parent.getChildLayoutPosition(view) == 0) {
            rect.top = 0;
        } else {
            rect.top = 0;
        }
        // The last item is the one whose adapter position equals the item count minus one, for
        // example position 9 of 10 items; its bottom gap becomes 0 only when addToLast is false.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            if (!addToLast)
                rect.bottom = 0;
        }
    }

}
