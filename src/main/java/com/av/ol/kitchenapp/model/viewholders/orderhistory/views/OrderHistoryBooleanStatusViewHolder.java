/*
 * Table cell holder that shows a check or close icon for a yes/no property of an order, green for
 * true and red for false. getBooleanStatus maps the column data type to an Order flag and returns
 * null when the column has no value for this order, which leaves the cell blank.
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.av.ol.common.annotations.OrderHistoryColumnDataType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Order;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public class OrderHistoryBooleanStatusViewHolder extends OrderHistoryViewHolder {

    public final TextView txtContent;

    public OrderHistoryBooleanStatusViewHolder(View root) {
        super(root);

        this.txtContent = root.findViewById(R.id.content_textview);
    }

    @Override
    public void setCellModel(Context context, int orderType, Order model, int position, int columnPosition, String language) {
        // A boxed Boolean lets null mean "no value", which is kept separate from false.
        Boolean isEnabled = getBooleanStatus(orderType, model);

        if(isEnabled != null){
            // setText with a resource id loads the icon string, and the same flag picks the
            // colour, e.g. a paid order in the ORDER_IS_PAID column shows the check in green.
            txtContent.setText(isEnabled ? R.string.icon_check : R.string.icon_close);
            txtContent.setTextColor(ContextCompat.getColor(context, isEnabled ? R.color.identity_green : R.color.identity_red));
        } else {
            // Only the text is cleared here; the colour stays as set by any earlier bind of this
            // holder.
            txtContent.setText("");
        }
    }

    // Customer-related columns only have a status when the order has a customer phone number
    private Boolean getBooleanStatus(int orderType, Order model){
        // Order flags are boxed on return, and a column type not listed in this chain falls
        // through to null.
        if (orderType == OrderHistoryColumnDataType.ORDER_IS_PAID) {
            return model.isPaid();
        } else if (orderType == OrderHistoryColumnDataType.ORDER_IS_TIMED) {
            return model.isTimedOrder();
        } else if (orderType == OrderHistoryColumnDataType.ORDER_HAS_PRIORITY) {
            return model.isPriorityState();
        } else if (orderType == OrderHistoryColumnDataType.CUSTOMER_IS_LOYAL) {
            if(model.hasCustomerPhoneNumber()) return model.isLoyalCustomer();
        } else if (orderType == OrderHistoryColumnDataType.CUSTOMER_IS_PREMIUM) {
            if(model.hasCustomerPhoneNumber()) return model.isPremiumCustomer();
        } else if (orderType == OrderHistoryColumnDataType.CUSTOMER_IS_FIRST_TIME) {
            if(model.hasCustomerPhoneNumber()) return model.isFirstTimeCustomer();
        } else if (orderType == OrderHistoryColumnDataType.CUSTOMER_IS_CORPORATE) {
            if(model.hasCustomerPhoneNumber()) return model.isCustomerCorporate();
        } else if (orderType == OrderHistoryColumnDataType.CUSTOMER_IS_PROBLEMATIC) {
            if(model.hasCustomerPhoneNumber()) return model.isCustomerProblematic();
        } else if (orderType == OrderHistoryColumnDataType.CUSTOMER_IS_BLACKLISTED) {
            if(model.hasCustomerPhoneNumber()) return model.isCustomerBlacklisted();
        } else if (orderType == OrderHistoryColumnDataType.CUSTOMER_IS_SUBSCRIBED) {
            if(model.hasCustomerPhoneNumber()) return model.isCustomerSubscribed();
        }

        return null;
    }

    /**
     * Forwards to the base class unchanged.
     */
    @Override
    public void setSelected(@NonNull AbstractViewHolder.SelectionState p_nStatus) {
        super.setSelected(p_nStatus);
    }
}
