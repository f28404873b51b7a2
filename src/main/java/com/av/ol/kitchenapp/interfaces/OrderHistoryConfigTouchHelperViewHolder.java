/*
 * Hooks a view holder receives when it becomes selected and when its selection is cleared.
 */
package com.av.ol.kitchenapp.interfaces;

public interface OrderHistoryConfigTouchHelperViewHolder {

    public void onItemSelected();

    public void onItemClear();

}
