/*
 * Lays delivery rows out in a grid of blocks whose row and column counts come from preferences.
 * Each cell is a DeliveryListColumnBlockView with a 1-based number, and grid rows are separated by
 * full-width divider views. It fills the base grid's hooks: which cell view to build and where to
 * store it, how the top continuation of a row is shown, and when a row must move on to the next
 * block. Bottom continuations are never drawn in this layout.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.utils.CommonColorUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.ModelViewHolder;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class DeliveryColumnBlocksView extends DeliveryBaseGridView {
    public DeliveryColumnBlocksView(@NonNull Context context) {
        super(context);
        init();
    }

    public DeliveryColumnBlocksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected int getColumnTypeRow() {
        return PreferencesUtil.getColumnTypeRow();
    }

    @Override
    protected int getColumnTypeColumn() {
        return PreferencesUtil.getColumnTypeColumn();
    }

    @Override
    protected void addLineDelimiter(int row) {
        // A divider is added after every grid row except the last, so 3 rows get 2 dividers.
        if (row != rows - 1) {
            ltData.addView(generateVerticalLineView());
        }
    }

    @Override
    protected void setViewForLayout(int row, int column, View view) {
        // The cast requires every cell passed in to be a DeliveryListColumnBlockView, matching
        // generateLayoutView.
        layouts[row][column] = ((DeliveryListColumnBlockView) view);
    }

    @Override
    protected View generateLayoutView(int row, int column) {
        // Cells are numbered row by row from 1: with 2 columns, row 1 column 0 is block 3. The
        // flag is true only for cells in the last column.
        return new DeliveryListColumnBlockView(getContext(), column + (row * columns) + 1, column == columns - 1);
    }

    @Override
    protected void init() {
        initDefault(R.layout.view_column_blocks, 2, 2);
        delimiterSize = getResources().getDimensionPixelSize(R.dimen.column_block_delimiter_size);
        // One delimiter per gap between columns, so 3 columns give 2.
        delimiterSizeCount = getColumnTypeColumn() - 1;
    }

    @Override
    protected void initLayoutViews(int rows, int columns) {
        // The array is sized from the rows and columns passed in; setViewForLayout fills it cell
        // by cell.
        layouts = new DeliveryListColumnBlockView[rows][columns];
    }

    /**
     * Builds a divider as wide as its parent and as tall as the block delimiter size. It is
     * coloured from the grid background preference, lightened or darkened by 0.2.
     */
    protected View generateVerticalLineView() {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.column_block_delimiter_size)
        ));
        view.setBackgroundColor(CommonColorUtils.lightenOrDarkenColor(
                AnnotationUtils.getColorTypeAsResIdToColor(getContext(), PreferencesUtil.getGridViewBackgroundColor()),
                0.2f));
        return view;
    }

    @Override
    protected void changeVisibilityForTopLayout(ModelViewHolder beforeTopLayout,
                                                ModelViewHolder topLayout,
                                                int column,
                                                int row) {
        // In the first row every column follows the same rule: future-order rows and header rows
        // get no top continuation, and plain rows show it with space.
        if (row == 0) {
            if (column == 0) {
                // We are in top left corner
                if (topLayout.isFutureOrderRow) {
                    topLayout.hideTopContinuous();
                } else if (topLayout.isDisplayingHeader) {
                    topLayout.hideTopContinuous();
                } else {
                    topLayout.showTopContinuousWithSpace();
                }
            } else {
                if (topLayout.isFutureOrderRow) {
                    topLayout.hideTopContinuous();
                } else if (topLayout.isDisplayingHeader) {
                    topLayout.hideTopContinuous();
                } else {
                    topLayout.showTopContinuousWithSpace();
                }
            }
        } else {
            // Below the first row, a header row keeps only the space at its top, while plain and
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
        // Returning false for every case keeps bottom continuations off in this grid.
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
        // A missing row, or row 0, never moves. Otherwise new orders and future-order rows always
        // open a new block, whatever room is left.
        if (topNewRow != null && row != 0) {
            if (topNewRow.isNewOrder) {
                return true;
            } else if (topNewRow.isFutureOrderRow) {
                return true;
            } else {
                // When the row with its bottom doesn't fit into the block
                if (topNewRow.getRowHeightWithBottom(bitmapBottom) + currentBlockHeight >= blockHeight) {
                    // When it doesn't fit
                    if (topNewRow.getRowHeight() + currentBlockHeight >= blockHeight) {
                        // The row alone reaches blockHeight, and a sum equal to blockHeight
                        // already counts as not fitting.
                        return true;
                    } else {
                        //Check next row visibility
                        if (topNextNewRow != null && !topNextNewRow.isFutureOrderRow && !topNextNewRow.isDisplayingHeader) {
                            // The row fits only without its bottom, so it moves when the next row
                            // is plain, neither future-order nor header. Example: blockHeight 500,
                            // current 400, row 80 and row with bottom 110 give 510 and 480, so a
                            // plain next row makes it move.
                            return true;
                        }
                    }
                }
                // Check if next row will fit
                if (topNextNewRow != null) {
                    // Even when this row fits, it moves if the next row, not being a header, would
                    // reach blockHeight. For example, current 420 and next row 90 in a 500 block.
                    if (topNextNewRow.rowHeight + currentBlockHeight >= blockHeight) {
                        if (!topNextNewRow.isDisplayingHeader) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
