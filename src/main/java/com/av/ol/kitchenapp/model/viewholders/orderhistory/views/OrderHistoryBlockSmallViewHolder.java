/*
 * Table cell holder that shows one text value for an order, with text and colour produced by the
 * inherited getValue and getValueColor from the column data type.
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Order;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public class OrderHistoryBlockSmallViewHolder extends OrderHistoryViewHolder {

    public final TextView txtContent;

    public OrderHistoryBlockSmallViewHolder(View root) {
        super(root);

        this.txtContent = root.findViewById(R.id.content_textview);
    }

    @Override
    public void setCellModel(Context context, int orderType, Order model, int position, int columnPosition, String language) {
        // orderType here is the column data type and drives both the text and its colour.
        txtContent.setText(getValue(context, orderType, model, language));
        txtContent.setTextColor(getValueColor(context, orderType));
    }

    /**
     * Forwards selection changes to the library base class unchanged.
     */
    @Override
    public void setSelected(@NonNull AbstractViewHolder.SelectionState p_nStatus) {
        super.setSelected(p_nStatus);
    }
}
