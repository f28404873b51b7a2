/*
 * Lays delivery rows out in one grid row of columns whose count comes from preferences, each a
 * DeliveryListColumnView flagged as first or last column, with no dividers between rows. It fills
 * the base grid's hooks for building and storing cells, showing the top continuation of a row and
 * deciding when a row moves to the next column. Bottom continuations are never drawn here. Unlike
 * the block grid, new orders and future-order rows do not move on by themselves; only height
 * decides.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.ModelViewHolder;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class DeliveryColumnsView extends DeliveryBaseGridView {
    public DeliveryColumnsView(@NonNull Context context) {
        super(context);
        init();
    }

    public DeliveryColumnsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected int getColumnTypeRow() {
        // Always a single grid row, whatever the row preference holds.
        return 1;
    }

    @Override
    protected int getColumnTypeColumn() {
        return PreferencesUtil.getColumnTypeColumn();
    }

    @Override
    protected void addLineDelimiter(int row) {
    }

    @Override
    protected void setViewForLayout(int row, int column, View view) {
        // The cast requires every cell passed in to be a DeliveryListColumnView, matching
        // generateLayoutView.
        layouts[row][column] = ((DeliveryListColumnView) view);
    }

    @Override
    protected View generateLayoutView(int row, int column) {
        // The flags tell each column whether it is first and whether it is last; with one column
        // both are true.
        return new DeliveryListColumnView(getContext(), column == 0, column == columns - 1);
    }

    @Override
    protected void init() {
        initDefault(R.layout.view_columns_view,
                4,
                1);
        delimiterSize = getResources().getDimensionPixelSize(R.dimen.block_delimiter_size);
        // The delimiter count is fixed at 2 whatever the column count, unlike the block grid,
        // which derives it from the columns.
        delimiterSizeCount = 2;
    }

    @Override
    protected void initLayoutViews(int rows, int columns) {
        layouts = new DeliveryListColumnView[rows][columns];
    }

    @Override
    protected void changeVisibilityForTopLayout(ModelViewHolder beforeTopLayout,
                                                ModelViewHolder topLayout,
                                                int column,
                                                int row) {
        // In the first row every column follows the same rule. Future-order rows get no top
        // continuation, header rows keep only the space, and plain rows show the continuation with
        // space.
        if (row == 0) {
            if (column == 0) {
                // We are in top left corner
                if (topLayout.isFutureOrderRow) {
                    topLayout.hideTopContinuous();
                } else if (topLayout.isDisplayingHeader) {
                    topLayout.showTopContinuousOnlySpace();
                } else {
                    topLayout.showTopContinuousWithSpace();
                }
            } else {
                if (topLayout.isFutureOrderRow) {
                    topLayout.hideTopContinuous();
                } else if (topLayout.isDisplayingHeader) {
                    topLayout.showTopContinuousOnlySpace();
                } else {
                    topLayout.showTopContinuousWithSpace();
                }
            }
        } else {
            // Below the first row, only a header row keeps space at its top, and plain and
            // future-order rows show no top continuation.
            if (topLayout.isFutureOrderRow) {
                topLayout.hideTopContinuous();
            } else if (topLayout.isDisplayingHeader) {
                topLayout.showTopContinuousOnlySpace();
            } else {
                topLayout.hideTopContinuous();
            }
        }
    }

    @Override
    protected boolean canDisplayBottomContinuousForCurrentRow(ModelViewHolder beforeBottomNewRow,
                                                              ModelViewHolder bottomNewRow,
                                                              ModelViewHolder nextTopNewRow,
                                                              Bitmap delimiter,
                                                              int column,
                                                              int row,
                                                              int index) {
        // Returning false for every case keeps bottom continuations off in this layout.
        return false;
    }

    @Override
    protected boolean canMoveToNextBlock(ModelViewHolder beforeTopNewRow,
                                         ModelViewHolder topNewRow,
                                         ModelViewHolder topNextNewRow,
                                         int currentBlockHeight,
                                         int column,
                                         int row,
                                         int index) {
        // A missing row, or row 0, never moves.
        if (topNewRow != null && row != 0) {
            // A new order following a future orders row moves on only when it doesn't fit
            if (beforeTopNewRow != null && beforeTopNewRow.isFutureOrderRow && topNewRow.isNewOrder) {
                // Example: blockHeight 500, current 430 and new order rowHeight 70 sum to 500,
                // which counts as not fitting, so it moves.
                if (topNewRow.rowHeight + currentBlockHeight >= blockHeight) {
                    return true;
                }
            }
            if (topNewRow.getRowHeightWithBottom(bitmapBottom) + currentBlockHeight >= blockHeight) {
                // When it doesn't fit
                if (topNewRow.getRowHeight() + currentBlockHeight >= blockHeight) {
                    // The row alone reaches blockHeight, so it moves on.
                    return true;
                } else {
                    //Check next row visibility
                    if (topNextNewRow != null && !topNextNewRow.isFutureOrderRow && !topNextNewRow.isDisplayingHeader) {
                        // The row fits only without its bottom, so it moves when the next row is
                        // plain. Example: blockHeight 500, current 400, row 80 and row with bottom
                        // 110 give 480 and 510.
                        return true;
                    }
                }
            }
            // Check if next row will fit
            if (topNextNewRow != null) {
                // Even when this row fits, a next row that is not a header and would reach
                // blockHeight makes this row move. For example, next row 90 with current 420 in a
                // 500 block.
                if (topNextNewRow.rowHeight + currentBlockHeight >= blockHeight) {
                    if (!topNextNewRow.isDisplayingHeader) {
                        return true;
                    }
                }
            }
        }
        // Every other case stays in the current column.
        return false;
    }
}
