/*
 * Turns a left or right swipe on a quick-collect row into a collect request to the listener, but
 * only for rows the adapter reports as swipeable. Dragging is off, both through the zero drag
 * flags and through onMove returning false. During a swipe, the strip the row uncovers is painted
 * green before the shifted row is drawn over it. If the listener is missing or reports failure,
 * onSwiped rebinds the row so it slides back.
 */
package com.av.ol.kitchenapp.callbacks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.QuickCollectAdapter;
import com.av.ol.kitchenapp.interfaces.QuickCollectAdapterListener;

/**
 * Swiping a quick-collect row to either side collects (finishes) its order, over a green
 * background. When the order cannot be collected the row springs back.
 */
public class QuickCollectItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

    private final QuickCollectAdapter adapter;
    private final QuickCollectAdapterListener listener;
    /**
     * One Paint object is reused for every frame, so drawing allocates nothing.
     */
    private final Paint paint = new Paint();

    public QuickCollectItemTouchHelperCallback(Context context, QuickCollectAdapter adapter, QuickCollectAdapterListener listener) {
        // Zero drag directions and swipe to both sides; getSwipeDirs narrows this for each row.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
        this.listener = listener;
        paint.setColor(ContextCompat.getColor(context, R.color.identity_green));
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // Rows the adapter refuses, or rows with an unknown position, get no swipe directions and
        // cannot be moved.
        return position != RecyclerView.NO_POSITION && adapter.canSwipeRow(position) ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            // A swipe that finishes after the row has left the adapter has nothing to collect.
            return;
        }
        // A collected order leaves the list with the next data update; otherwise the row is redrawn.
        if (listener == null || !listener.collect(adapter.getItem(position))) {
            // ItemTouchHelper leaves a swiped view translated off screen until the adapter rebinds
            // it. Without this call, a failed collect would leave a blank gap.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0) {
            View item = viewHolder.itemView;
            // The green strip runs from the row's edge to the swiped distance. Example: a row from
            // 0 to 1000 with dX of -300 gives a rect from 700 to 1000; dX of +300 gives 0 to 300.
            float left = dX > 0 ? item.getLeft() : item.getRight() + dX;
            float right = dX > 0 ? item.getLeft() + dX : item.getRight();
            c.drawRect(left, item.getTop(), right, item.getBottom(), paint);
        }
        // Called after the rect is drawn, so the row, shifted by dX, is drawn on top of the green
        // strip.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
