/*
 * Builds one plain column of the delivery grid, with left and right edge views around a content
 * group. Each constructor inflates the column layout, sets edge visibility from the first and last
 * flags, then paints the content and both edges in the saved grid background colour. The
 * constructors without flags leave both false, so only the right edge shows.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import timber.log.Timber;

public class DeliveryListColumnView extends DeliveryListGridView {

    private View viewLeft;
    private View viewRight;

    private boolean isFirstColumn, isLastColumn;

    public DeliveryListColumnView(@NonNull Context context) {
        super(context);
        init();
    }

    public DeliveryListColumnView(@NonNull Context context, boolean isFirstColumn, boolean isLastColumn) {
        super(context);

        this.isFirstColumn = isFirstColumn;
        this.isLastColumn = isLastColumn;

        init();
    }

    public DeliveryListColumnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeliveryListColumnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_list_column, this);

        findViews();
        prepareData();
    }

    private void findViews() {
        ltRootBlock = findViewById(R.id.root_block_layout);
        ltContent = findViewById(R.id.content_layout);
        viewLeft = findViewById(R.id.left_view);
        viewRight = findViewById(R.id.right_view);

        // isFirstColumn is checked first, so a column that is both first and last shows both
        // edges. Every other column shows only the right edge, whether or not it is last.
        if (isFirstColumn) {
            viewLeft.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.VISIBLE);
        } else if (isLastColumn) {
            viewLeft.setVisibility(View.GONE);
            viewRight.setVisibility(View.VISIBLE);
        } else {
            viewLeft.setVisibility(View.GONE);
            viewRight.setVisibility(View.VISIBLE);
        }
    }

    private void prepareData() {
        try {
            int backgroundColor = AnnotationUtils.getColorTypeAsResIdToColor(getContext(), PreferencesUtil.getGridViewBackgroundColor());
            // Unlike the block column, the edges get exactly the content colour rather than a
            // shifted one. An exception is logged and leaves the remaining views uncoloured.
            ltContent.setBackgroundColor(backgroundColor);
            viewLeft.setBackgroundColor(backgroundColor);
            viewRight.setBackgroundColor(backgroundColor);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void removeData() {
        // Requests a layout and redraw, so the column clears even when no rows follow.
        ltContent.removeAllViews();
    }

    @Override
    public void addRow(View rowData) {
        // Rows keep the order in which they are added.
        ltContent.addView(rowData);
    }

}
