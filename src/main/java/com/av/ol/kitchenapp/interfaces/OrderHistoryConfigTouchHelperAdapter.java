package com.av.ol.kitchenapp.interfaces;

public interface OrderHistoryConfigTouchHelperAdapter {

    /**
     * Called when an item has been moved to a new position.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   The resolved position of the moved item.
     */
    public void onItemMove(int fromPosition, int toPosition);

}
