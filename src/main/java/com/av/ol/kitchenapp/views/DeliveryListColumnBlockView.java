/*
 * Builds one numbered column of the delivery grid: each constructor inflates the block layout,
 * looks up its child views, then colours them from the saved grid background preference. Rows go
 * into the content group through addRow and are cleared through removeData. Only the constructor
 * taking a counter sets the shown number and hides the right divider for the last column; the
 * other constructors leave the number at 0 and the divider visible.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.utils.CommonColorUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import timber.log.Timber;

public class DeliveryListColumnBlockView extends DeliveryListGridView {

    private View viewRight;
    private ViewGroup ltBlock;
    private TextView txtBlockCounter;

    private int columnCounter;
    private boolean isLastColumn;

    public DeliveryListColumnBlockView(@NonNull Context context) {
        super(context);
        init();
    }

    public DeliveryListColumnBlockView(@NonNull Context context, int columnCounter, boolean isLastColumn) {
        super(context);
        this.columnCounter = columnCounter;
        this.isLastColumn = isLastColumn;

        init();
    }

    public DeliveryListColumnBlockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeliveryListColumnBlockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_list_column_block, this);

        findViews();
        prepareData();
    }

    private void findViews() {
        ltRootBlock = findViewById(R.id.root_block_layout);
        ltContent = findViewById(R.id.content_layout);
        ltBlock = findViewById(R.id.block_layout);
        viewRight = findViewById(R.id.right_view);

        // The last column has no right neighbour, so its divider is removed with GONE and takes no
        // space.
        viewRight.setVisibility(isLastColumn ? View.GONE : View.VISIBLE);

        txtBlockCounter = generateBlockNumber();
        // With the block-number-in-front preference on, the counter is added after the existing
        // children so it draws over them, and it is faded to 30% opacity. Otherwise it goes first
        // at full opacity.
        ltBlock.addView(txtBlockCounter, PreferencesUtil.isBlockNumberInFront() ? ltBlock.getChildCount() : 0);
        txtBlockCounter.setAlpha(PreferencesUtil.isBlockNumberInFront() ? 0.3F : 1F);

        txtBlockCounter.setText(String.valueOf(columnCounter));
    }

    private TextView generateBlockNumber() {
        // Inflated with no parent, so the layout's root layout attributes are not applied; ltBlock
        // supplies default params when the view is added.
        return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_block_counter, null, false);
    }

    private void prepareData() {
        try {
            // The counter text and the right divider use the background shifted by
            // lightenOrDarkenColor with 0.2, so they stand out from the block. Any exception is
            // logged and leaves the later colours unset.
            int backgroundColor = AnnotationUtils.getColorTypeAsResIdToColor(getContext(), PreferencesUtil.getGridViewBackgroundColor());
            ltBlock.setBackgroundColor(backgroundColor);
            if (txtBlockCounter != null) {
                txtBlockCounter.setTextColor(CommonColorUtils.lightenOrDarkenColor(backgroundColor, 0.2F));
            }
            viewRight.setBackgroundColor(CommonColorUtils.lightenOrDarkenColor(backgroundColor, 0.2F));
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
        // This removes children and requests a layout and redraw, so an empty column is shown
        // even when no rows are added afterwards.
        ltContent.removeAllViews();
    }

    @Override
    public void addRow(View rowData) {
        ltContent.addView(rowData);
    }

}
