/*
 * Gives each row of a vertical list the same 2dp gap below it, converted to pixels once in the
 * constructor.
 */
package com.av.ol.kitchenapp.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonScreenUtils;

/**
 * Adds 2dp below every quick-collect row, so swiped rows stay apart.
 */
public class QuickCollectListDecorator extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public QuickCollectListDecorator(Context context) {
        verticalSpaceHeight = CommonScreenUtils.dpToPx(context, 2);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Unlike the food summary lists, the last row also gets the gap.
        outRect.bottom = verticalSpaceHeight;
    }
}
