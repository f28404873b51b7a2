/*
 * Base for every row of the prep-pack order list. It stores a row type chosen by the subclass
 * constructor, which stays fixed for the row's lifetime and lets list code tell the header, order
 * and no-order rows apart.
 */
package com.av.ol.kitchenapp.modules.preppack.model.viewholders.models;

public class ModelPrepPackOrderBase
{
    /**
     * Row type codes: the header, order and no-order row classes each pass one to the constructor.
     */
    public static final int ROW_TYPE_HEADER     = 1;
    public static final int ROW_TYPE_ORDER      = 2;
    public static final int ROW_TYPE_NO_ORDER   = 3;

    private int     rowType;

    //-----------------------------------------------------------------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------------------------------------------------------------
    public ModelPrepPackOrderBase(int rowType)
    {
        this.rowType    = rowType;
    }

    public boolean isHeaderRowType() {
        return (rowType == ROW_TYPE_HEADER);
    }

    public boolean isOrderRowType() {
        return (rowType == ROW_TYPE_ORDER);
    }

    public int getRowType() {
        return rowType;
    }
}
