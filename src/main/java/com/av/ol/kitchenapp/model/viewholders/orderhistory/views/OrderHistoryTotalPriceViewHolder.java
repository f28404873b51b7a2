/*
 * Renders one order-history table cell as a single colored text. setCellModel takes the column
 * type and order, asks the inherited getValue for the text and getValueColor for its color, and
 * writes both to the content view looked up once in the constructor.
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Order;

public class OrderHistoryTotalPriceViewHolder extends OrderHistoryViewHolder {

    public final TextView txtContent;

    public OrderHistoryTotalPriceViewHolder(View itemView) {
        super(itemView);
        txtContent = itemView.findViewById(R.id.content_textview);
    }

    @Override
    public void setCellModel(Context context, int type, Order order,
                             int currentRow, int originalRow, String currencySymbol) {
        // getValue never hands back null, so a column with no data shows as an empty cell rather
        // than stale text from a recycled holder.
        txtContent.setText(getValue(context, type, order, currencySymbol));
        txtContent.setTextColor(getValueColor(context, type));
    }

    @Override
    public void setSelected(@NonNull SelectionState p_nSelectionState) {
        super.setSelected(p_nSelectionState);
    }

}
