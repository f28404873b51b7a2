package com.av.ol.kitchenapp.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space pixels between the items of a horizontal list; with includeEdges also before the
 * first and after the last.
 */
public class HorizontalSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdges;

    public HorizontalSpacesItemDecoration(int space, boolean includeEdges) {
        this.space = space;
        this.includeEdges = includeEdges;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean isLast = position == state.getItemCount() - 1;
        outRect.left = includeEdges && position == 0 ? space : 0;
        outRect.right = !isLast || includeEdges ? space : 0;
    }
}
