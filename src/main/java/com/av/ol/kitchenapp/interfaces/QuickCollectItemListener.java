/*
 * Position-based quick collect actions for rows, each taking an adapterPosition; collect and reset
 * return booleans.
 */
package com.av.ol.kitchenapp.interfaces;

public interface QuickCollectItemListener {

    public void highlight(int adapterPosition);

    public boolean collect(int adapterPosition);

    public boolean reset(int adapterPosition);

    public void revert(int adapterPosition);

    public void showInPos(int adapterPosition);

    public void onRowClick(int adapterPosition);

}
