/*
 * Column header holder for the order history table that shows the column's name in upper case and
 * takes part in the library's sorting through AbstractSorterViewHolder.
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.R;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.SortState;

public class OrderHistoryColumnHeaderViewHolder extends AbstractSorterViewHolder {

    public final TextView txtContent;

    public OrderHistoryColumnHeaderViewHolder(View root) {
        super(root);

        txtContent = root.findViewById(R.id.content_textview);
    }

    public void setColumnHeaderModel(Context context, int orderType) {
        txtContent.setText(getValue(context, orderType));
    }

    /**
     * The name is looked up from the column data type via CommonAnnotationUtils, then upper-cased
     * with the default locale, which String.toUpperCase() uses.
     */
    public String getValue(Context context, int orderType) {
        return CommonAnnotationUtils.getOrdersHistoryColumnNameAsString(context, orderType).toUpperCase();
    }

    @Override
    public void setSelected(@NonNull AbstractViewHolder.SelectionState p_nStatus) {
        super.setSelected(p_nStatus);
    }

    /**
     * Sort state changes are only passed to the base class; the header text stays the same for
     * every sort state.
     */
    @Override
    public void onSortingStatusChanged(@NonNull SortState p_eSortState) {
        super.onSortingStatusChanged(p_eSortState);
    }
}
