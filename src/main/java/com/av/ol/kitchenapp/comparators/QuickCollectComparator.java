/*
 * Sorts quick-collect rows by ascending row type, then by deadline within the same row type, so
 * rows of one type stay together in deadline order.
 */
package com.av.ol.kitchenapp.comparators;

import com.av.ol.kitchenapp.model.holders.ModelQuickCollectBase;

import java.util.Comparator;

public class QuickCollectComparator implements Comparator<ModelQuickCollectBase> {

    @Override
    public int compare(final ModelQuickCollectBase row1, final ModelQuickCollectBase row2) {
        if (row1.getRowType() < row2.getRowType()) {
            return -1;
        } else if (row1.getRowType() > row2.getRowType()) {
            return 1;
        } else {
            // same rowType, now sort by deadline
            return row1.getDeadlineAt().compareTo(row2.getDeadlineAt());
        }
    }

}
