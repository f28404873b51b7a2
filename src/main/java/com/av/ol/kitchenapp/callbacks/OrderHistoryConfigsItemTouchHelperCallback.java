/*
 * Connects the order-history column adapter to ItemTouchHelper so columns can be reordered by
 * dragging vertically. For each gesture it asks the adapter which rows may move and where they may
 * land, and it forwards every move step to onItemMove. Row holders that implement the touch-helper
 * interface are told when a drag starts and when it ends, so they can change and then restore
 * their look.
 */
package com.av.ol.kitchenapp.callbacks;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.adapters.SelectOrderHistoryConfigAdapter;
import com.av.ol.kitchenapp.interfaces.OrderHistoryConfigTouchHelperViewHolder;

/**
 * Lets the order-history columns be reordered by dragging up and down. A drag starts only from a
 * row's handle (the adapter asks for it), only movable rows move and they drop only onto movable
 * rows. There is no swipe.
 */
public class OrderHistoryConfigsItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final SelectOrderHistoryConfigAdapter adapter;

    public OrderHistoryConfigsItemTouchHelperCallback(SelectOrderHistoryConfigAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With false, dragging begins only through an explicit startDrag call. Without it, a long
        // press anywhere on a row would start a drag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Asked for each gesture. Rows the adapter reports as fixed get no flags, so
        // ItemTouchHelper never lifts them.
        int position = viewHolder.getAdapterPosition();
        boolean canDrag = position != RecyclerView.NO_POSITION && adapter.canDragRow(position);
        // Only up and down are allowed; the swipe flags are always zero.
        return makeMovementFlags(canDrag ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Checked for each candidate target during a drag. False makes ItemTouchHelper skip that
        // row as a drop spot, so fixed rows keep their places.
        return adapter.canDropOver(current.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move happened, so it keeps the dragged view
        // under the finger at the new index. onItemMove must already have moved the data by then.
        return true;
    }

    /**
     * Left empty because swiping is disabled, so this is never reached.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends, the IDLE state arrives with a null holder. This check skips it, and
        // clearView handles the end of the drag instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OrderHistoryConfigTouchHelperViewHolder) {
            ((OrderHistoryConfigTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // super runs first to reset the view's drag translation and elevation; then the holder
        // restores its own look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof OrderHistoryConfigTouchHelperViewHolder) {
            ((OrderHistoryConfigTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
