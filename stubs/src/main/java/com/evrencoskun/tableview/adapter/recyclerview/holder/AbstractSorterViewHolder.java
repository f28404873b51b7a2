/* Stand-in for the TableView library (com.evrencoskun.tableview, not served by any registry): holder of a header that shows a sorting state. */
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.SortState;

public abstract class AbstractSorterViewHolder extends AbstractViewHolder {

    public AbstractSorterViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Called by the TableView with the header's sorting state. A sorted header is marked
     * activated, so state-list drawables of the header layout can show it.
     */
    public void onSortingStatusChanged(@NonNull SortState sortState) {
        itemView.setActivated(sortState != SortState.UNSORTED);
    }
}
