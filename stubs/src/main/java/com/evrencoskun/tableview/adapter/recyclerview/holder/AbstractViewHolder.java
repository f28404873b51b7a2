/* Stand-in for the TableView library (com.evrencoskun.tableview, not served by any registry): holder of one cell or header view. */
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public enum SelectionState {
        SELECTED,
        UNSELECTED
    }

    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Called by the TableView when the selected row or column changes. Marks the view selected, so
     * state-list drawables and colours of the item layout follow it.
     */
    public void setSelected(@NonNull SelectionState selectionState) {
        itemView.setSelected(selectionState == SelectionState.SELECTED);
    }
}
