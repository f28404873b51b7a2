package com.av.ol.kitchenapp.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface OrderHistoryConfigOnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    public void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
