/*
 * Adds a fixed 8 dp gap below every item of a RecyclerView by setting only the bottom offset of
 * each item's rectangle, so consecutive rows in the brand list are spaced apart.
 */
package com.av.ol.kitchenapp.modules.foc.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonScreenUtils;

public class FocSelectBrandListDecorator extends RecyclerView.ItemDecoration {
    private final int verticalSpaceHeight;

    public FocSelectBrandListDecorator(Context context) {
        verticalSpaceHeight = CommonScreenUtils.dpToPx(context, 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last item also gets the gap.
        outRect.bottom = verticalSpaceHeight;
    }
}
