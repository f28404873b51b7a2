/*
 * Puts a divider line on top of each bound RecyclerView row, leaving 16dp of space at the left and
 * right ends. Rows are drawn first, and then this decoration draws over them in onDrawOver. Each
 * line ends at the row's bottom after decoration insets, margins and any animation offset are
 * counted. Rows without an adapter position are skipped.
 */
package com.av.ol.kitchenapp.modules.qascan.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.kitchenapp.R;

public class QaScanSelectLocationDecorator extends RecyclerView.ItemDecoration {

    /**
     * One Rect is shared across all children and overwritten per child, which keeps allocation out
     * of the draw loop.
     */
    private final Rect mBounds = new Rect();
    /**
     * Converted once from 16dp and used for both horizontal insets.
     */
    private final int    paddingSide;

    /**
     * The drawable's intrinsic height is the divider thickness.
     */
    private Drawable mDividerRow;

    public QaScanSelectLocationDecorator(Context context) {
        super();

        paddingSide = CommonScreenUtils.dpToPx(context, 16);
        mDividerRow = ContextCompat.getDrawable(context, R.drawable.qa_scan_divider);
    }

    /**
     * The divider spans from px to py horizontally and ends at y. For example, y = 300 with a 1px
     * drawable gives top 299.
     */
    private void drawLine(Canvas canvas, Drawable drawable, int px, int py, int y) {
        drawable.setBounds(px, y - drawable.getIntrinsicHeight(), py, y);
        drawable.draw(canvas);
    }

    //draw dividers
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The canvas is saved here and restored after the loop so its state is unchanged for the
        // next drawer.
        c.save();
        final int left  = paddingSide;
        final int right = parent.getWidth() - paddingSide;

        int                  childCount = parent.getChildCount();
        RecyclerView.Adapter adapter    = parent.getAdapter();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // A child with NO_POSITION, such as one leaving after removal, is not given a line.
            boolean ok = parent.getChildAdapterPosition(child) != RecyclerView.NO_POSITION;

            if (ok && adapter != null) {
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // The decorated bottom includes insets and margins; the translation keeps the line
                // attached to a moving row.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // Both branches draw the same line, so a lone row gets a divider as well.
                if (childCount <= 1) {
                    drawLine(c, mDividerRow, left, right, bottom);
                } else {
                    drawLine(c, mDividerRow, left, right, bottom);
                }
            }
        }

        c.restore();
    }
}
