/*
 * Sets the vertical gap above each row of a changelog RecyclerView. The gap depends on the row's
 * adapter view type and, for type 2 rows, on the type of the row just before it. The four gap
 * sizes are read once from dimension resources in the constructor, and getItemOffsets zeroes left,
 * right and bottom for every row.
 */
package com.av.ol.common.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;

public class ChangelogItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel sizes resolved from dimension resources; spaceNormal is used only by a type 2 row that
     * follows a type 1 row.
     */
    private int spaceVeryLarge;
    private int spaceLarge;
    private int spaceNormal;
    private int spaceSmall;

    public ChangelogItemDecoration(Context context) {
        spaceVeryLarge = context.getResources().getDimensionPixelSize(R.dimen.changelog_spacing_list_very_large);
        spaceLarge = context.getResources().getDimensionPixelSize(R.dimen.changelog_spacing_list_large);
        spaceNormal = context.getResources().getDimensionPixelSize(R.dimen.changelog_spacing_list_normal);
        spaceSmall = context.getResources().getDimensionPixelSize(R.dimen.changelog_spacing_list_small);
    }

    @Override
    public void getItemOffsets(Rect rect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();

        rect.left = 0;
        rect.right = 0;
        rect.bottom = 0;

        // The row in the first layout slot gets no top gap, so the list starts flush with its top
        // edge.
        if (parent.getChildLayoutPosition(view) == 0) {
            rect.top = 0;
        } else {
            int position = parent.getChildAdapterPosition(view);
            // Rows without an adapter position, and every row when no adapter is set, keep
            // whatever top value the caller passed in.
            if (position == RecyclerView.NO_POSITION) return;

            if (adapter == null) return;

            int viewType = adapter.getItemViewType(position);
            int previousViewType = -1;

            if (position - 1 >= 0)
                previousViewType = adapter.getItemViewType(position - 1);

            if (viewType == 0) {
                // Layout position and adapter position can differ, so a row at adapter position 0
                // that is not in the first layout slot gets spaceLarge rather than spaceVeryLarge.
                if (position == 0) {
                    rect.top = spaceLarge;
                } else {
                    rect.top = spaceVeryLarge;
                }
            } else if (viewType == 1) {
                rect.top = spaceSmall;
            } else if (viewType == 2) {
                // previousViewType stays -1 when position is 0, so such a type 2 row takes
                // spaceLarge.
                if (previousViewType == 1) {
                    rect.top = spaceNormal;
                } else {
                    rect.top = spaceLarge;
                }
            } else {
                rect.top = 0;
            }
        }
    }
}
