/*
 * Row header holder for the order history table that numbers rows from one and forwards selection
 * and sort events to the library base class.
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.R;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.SortState;

public class OrderHistoryRowHeaderViewHolder extends AbstractSorterViewHolder {

    public final TextView txtContent;

    public OrderHistoryRowHeaderViewHolder(View root) {
        super(root);

        txtContent = root.findViewById(R.id.content_textview);
    }

    public void setRowHeaderModel(Context context, int rowPosition) {
        // Positions are zero-based, so the number is shifted by one: position 0 shows "1." and
        // position 9 shows "10.".
        txtContent.setText((rowPosition+1) + ".");
    }

    @Override
    public void setSelected(@NonNull AbstractViewHolder.SelectionState p_nStatus) {
        super.setSelected(p_nStatus);
    }

    /**
     * Sorting leaves the row number as it is, since the number comes only from the position given
     * at bind time.
     */
    @Override
    public void onSortingStatusChanged(@NonNull SortState p_eSortState) {
        super.onSortingStatusChanged(p_eSortState);
    }
}
