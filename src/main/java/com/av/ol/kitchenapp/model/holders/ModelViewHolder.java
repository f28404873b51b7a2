/*
 * Caches the pixel height of one list row and, when a ListViewHolder is attached, adds the height
 * of whichever top or bottom continuation piece is showing. Rows built from a bare View count as
 * future-order rows; they have no holder and report only their measured height. The show, hide and
 * change calls forward to the holder and do nothing when there is none. updateRowHeight
 * re-measures the holder's root view and replaces the cached height, so call it before reading
 * heights when the layout has changed.
 */
package com.av.ol.kitchenapp.model.holders;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.model.list.ListViewHolder;

import timber.log.Timber;

public class ModelViewHolder {

    /**
     * Cached height in pixels; only the constructors and updateRowHeight set it.
     */
    public int rowHeight;
    public boolean isNewOrder;
    public boolean isDisplayingHeader;
    public boolean isDeal;

    public ListViewHolder holder;

    public boolean isFutureOrderRow;


    /**
     * Takes the height the view already measured, so the view must have been measured first;
     * holder stays null.
     */
    public ModelViewHolder(View row, boolean isFutureOrderRow){
        this.rowHeight = row.getMeasuredHeight();
        this.isFutureOrderRow = isFutureOrderRow;
    }

    public ModelViewHolder(int rowHeight, boolean isNewOrder, boolean isDisplayingHeader, boolean isDeal,
                           ListViewHolder holder){
        this.rowHeight = rowHeight;
        this.isNewOrder = isNewOrder;
        this.isDisplayingHeader = isDisplayingHeader;
        this.isDeal = isDeal;
        this.holder = holder;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelViewHolder{" +
                "rowHeight=" + rowHeight +
                ", isNewOrder=" + isNewOrder +
                ", isDisplayingHeader=" + isDisplayingHeader +
                ", isDeal=" + isDeal +
                ", isFutureOrderRow=" + isFutureOrderRow +
                '}';
    }

    /**
     * Each of the following calls forwards to the holder and is a no-op when no holder is
     * attached.
     */
    public void showTopContinuousOnlySpace(){
        if(null != holder){
            holder.showTopContinuousOnlySpace();
        }
    }
    public void showTopContinuousWithSpace(){
        if(null != holder){
            holder.showTopContinuousWithSpace();
        }
    }
    public void showTopContinuousWithoutSpace(){
        if(null != holder){
            holder.showTopContinuousWithoutSpace();
        }
    }
    public void hideTopContinuous(){
        if(null != holder){
            holder.hideTopContinuous();
        }
    }
    public void hideBottomContinuous(){
        if (null != holder) {
            holder.hideBottomContinuous();
        }
    }
    public void changeTopContinuousOnlySpace(){
        if (null != holder) {
            holder.changeTopContinuousOnlySpace();
        }
    }
    public void showBottomContinuous(){
        if(null != holder){
            holder.showBottomContinuous();
        }
    }

    /**
     * Adds at most one extra height, picked in order: a visible top continuation, else a visible
     * top space, else a visible bottom continuation. Example: rowHeight 100 with the top
     * continuation hidden and an 8-pixel top space visible gives 108. Future-order rows and rows
     * with no holder return rowHeight unchanged.
     */
    public int getRowTotalHeight(Bitmap topContinuousBitmap, Bitmap bottomContinuousBitmap){
        if(isFutureOrderRow){
            return rowHeight;
        }

        int totalRowHeight = rowHeight;

        if(null != holder) {
            int topOffset = 0;
            if (holder.hasVisibleTopContinuous()) {
                topOffset = holder.getTopContinuousHeight(topContinuousBitmap);
            }else{

                if(holder.hasVisibleTopSpace()) {
                    topOffset = holder.getTopSpaceHeight();
                }else
                {
                    if (holder.hasVisibleBottomContinuous()) {
                        topOffset = holder.getBottomContinuousHeight(bottomContinuousBitmap);
                    }
                }
            }
            totalRowHeight = rowHeight + topOffset;
        }
        return totalRowHeight;
    }
    public int getSimpleRowTotalHeight(){
        return rowHeight;
    }

    /**
     * Returns 0 for future-order rows and when there is no holder, so callers can add the result
     * without checks.
     */
    public int getBottomContinueHeight(Bitmap bottomContinuousBitmap){
        int totalRowHeight = 0;
        if(!isFutureOrderRow && holder != null){
            totalRowHeight = holder.getBottomContinuousHeight(bottomContinuousBitmap);
        }
        return totalRowHeight;
    }

    /**
     * Unlike getRowTotalHeight, this adds both the top space and the bottom continuation, whether
     * or not they are visible. In the else branch getBottomContinueHeight yields 0, so the result
     * there is just rowHeight.
     */
    public int getRowHeightWithTopAndBottom(Bitmap bottomContinuousBitmap){
        int totalRowHeight = rowHeight;

        if(holder != null) {
            totalRowHeight = rowHeight + holder.getTopSpaceHeight() + getBottomContinueHeight(bottomContinuousBitmap);
        }else{
            totalRowHeight = rowHeight + getBottomContinueHeight(bottomContinuousBitmap);
        }
        return totalRowHeight;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public int getRowHeightWithBottom(Bitmap bottomContinuousBitmap){
        int offset =  getBottomContinueHeight(bottomContinuousBitmap);
        return rowHeight + offset;
    }

    /**
     * Returns the order id and food name joined by " - ", or an empty string for future-order rows
     * and rows with no holder.
     */
    public String getInfo(){
        if(isFutureOrderRow || holder == null)
            return "";
        return holder.txtOrderId.getText() +" - " +holder.txtFoodName.getText();
    }

    public void updateRowHeight(int deviceWidth){
        if(null != holder
                && holder.ltRoot != null
        ) {
            // measure the row at most as wide as the device, with unbounded height
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.ltRoot.measure(widthMeasureSpec, heightMeasureSpec);
            // Replaces the cached height so later height getters use the re-measured layout.
            // Nothing changes when the holder or its root view is null.
            rowHeight = holder.ltRoot.getMeasuredHeight();
        }
    }

    private boolean isDebug(){
        return false;
    }

    protected void log(String message){
        if(isDebug()) {
            Timber.d(message);
        }
    }

}
