/*
 * Draws a full-width divider along the bottom edge of each visible list row whose adapter view
 * type is one of the three download rows or a client or brand row. Title rows and any other type
 * get no line. For each child it looks up the adapter position, then the view type from the
 * RecyclerView's current adapter. Drawing happens in onDrawOver, so the lines sit on top of the
 * row content.
 */
package com.av.ol.kitchenapp.modules.logomanagement.decorations;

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
import com.av.ol.kitchenapp.modules.logomanagement.models.LogoManagementBaseRow;

/**
 * The class represents row line custom decorator
 */

public class LogoManagementCustomizationDecorator extends RecyclerView.ItemDecoration {

    /**
     * Reused for every child on every draw pass; its values only hold right after
     * getDecoratedBoundsWithMargins fills it.
     */
    private final Rect mBounds = new Rect();
    private final int paddingSide;
    private final int paddingSideLarge;
    private Drawable mDividerRow;

    public LogoManagementCustomizationDecorator(Context context) {
        paddingSide = 0;
        paddingSideLarge = CommonScreenUtils.dpToPx(context, 48);
        this.mDividerRow = ContextCompat.getDrawable(context, R.drawable.common_list_divider);
    }

    private void drawLine(Canvas canvas, Drawable divider, int left, int right, int bottom) {
        // The divider's height is its intrinsic height, and it is placed so its bottom edge lands
        // on the given bottom: with a 1 px drawable and bottom 200, the bounds run from 199 to
        // 200.
        divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
        divider.draw(canvas);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        c.save();
        final int childCount = parent.getChildCount();
        final RecyclerView.Adapter adapter = parent.getAdapter();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            // Skips children with no adapter position, such as rows being removed, and everything
            // when no adapter is attached.
            if (position == RecyclerView.NO_POSITION || adapter == null) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the line attached to a row that is offset by an animation
            // or a drag.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int type = adapter.getItemViewType(position);
            // Types 1 to 3 and 5 and 7 draw the same line. Title types 4 and 6 match neither
            // branch.
            if (type == LogoManagementBaseRow.TYPE_VALUE_DOWNLOAD_ALL_LOGOS
                    || type == LogoManagementBaseRow.TYPE_VALUE_DOWNLOAD_LOGOS_ALL_RESTAURANTS
                    || type == LogoManagementBaseRow.TYPE_VALUE_DOWNLOAD_LOGOS_ALL_BRANDS) {
                drawLine(c, mDividerRow, 0, parent.getWidth(), bottom);
            } else if (type == LogoManagementBaseRow.TYPE_VALUE_ROW_CLIENT || type == LogoManagementBaseRow.TYPE_VALUE_ROW_BRAND) {
                drawLine(c, mDividerRow, 0, parent.getWidth(), bottom);
            }
        }
        c.restore();
    }
}
