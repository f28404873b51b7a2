/*
 * Common base of the pick/pack list rows: each subclass constructor fixes one row-type code, read
 * through getRowType and the two is-checks. The ROW_STATUS codes are statuses set by
 * ModelPickPackOrder and overlap numerically with the row types.
 */
package com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models;

public class ModelPickPackOrderBase {

    public static final int ROW_TYPE_HEADER = 1;
    public static final int ROW_TYPE_ORDER = 2;
    public static final int ROW_TYPE_NO_ORDER = 3;

    public static final int ROW_STATUS_ALL_PICKED = 3;
    public static final int ROW_STATUS_ALL_PACKED = 5;
    public static final int ROW_STATUS_PICKING_ITEMS = 2;
    public static final int ROW_STATUS_PACKING_ITEMS = 4;

    private int rowType;

    public ModelPickPackOrderBase(int type) {
        this.rowType = type;
    }

    public boolean isHeaderRowType() {
        return rowType == ROW_TYPE_HEADER;
    }

    public boolean isOrderRowType() {
        return rowType == ROW_TYPE_ORDER;
    }

    public int getRowType() {
        return rowType;
    }
}
