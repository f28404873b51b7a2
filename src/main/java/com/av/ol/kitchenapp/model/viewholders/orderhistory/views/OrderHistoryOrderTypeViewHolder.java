/*
 * Table cell holder that shows the order type icon supplied by the Order model; the column type
 * and positions passed in do not change what it shows.
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Order;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public class OrderHistoryOrderTypeViewHolder extends OrderHistoryViewHolder {

    public final View ltRoot;
    public final TextView txtContent;

    public OrderHistoryOrderTypeViewHolder(View root) {
        super(root);

        this.ltRoot = root.findViewById(R.id.root_layout);
        txtContent = root.findViewById(R.id.content_textview);
    }

    @Override
    public void setCellModel(Context context, int orderType, Order model, int position, int columnPosition, String language) {
        // Only the text is set on each bind; colour and the root view keep their current state.
        txtContent.setText(model.getOrderTypeIcon());
    }

    /**
     * Forwards selection state to the library base class unchanged.
     */
    @Override
    public void setSelected(@NonNull AbstractViewHolder.SelectionState p_nStatus) {
        super.setSelected(p_nStatus);
    }
}
