package com.av.ol.kitchenapp.model.viewholders.orderhistory.views;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.PriceUtils;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.Date;

/**
 * Base for order-history table cells. The type code alone picks both the text and the colour of a
 * cell, so the two lookup methods below must list the same type codes.
 */
public abstract class OrderHistoryViewHolder extends AbstractViewHolder {

    public OrderHistoryViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setCellModel(Context context, int type, Order order,
                                      int currentRow, int originalRow, String currencySymbol);

    /**
     * Returns the type's value, or "" whenever CommonStringUtils.isEmpty rejects it, so a blank
     * getter result and an unknown type look the same.
     */
    public String getValue(Context context, int type, Order order, String currencySymbol) {
        String value = getValueByType(context, type, order, currencySymbol);
        if (!CommonStringUtils.isEmpty(value)) {
            return value;
        }
        return "";
    }

    /**
     * Maps a column type code to display text. Type codes with no branch here, and type 10, always
     * give "". Date columns give "" when their date is null.
     */
    public String getValueByType(Context context, int type, Order order, String currencySymbol) {
        if (type == 12) {
            Date processingStarts = order.getReadyAt();
            Date createdAt = order.getCreatedAt();
            // Only a strictly positive gap is shown. A missing timestamp, equal timestamps or
            // readyAt before createdAt all give "".
            if (processingStarts == null || createdAt == null || !processingStarts.after(createdAt)) {
                return "";
            }
            // The gap is passed in milliseconds: created at t and ready at t + 90,000 ms passes
            // 90,000.
            return CommonDateTimeUtils.timeDifference(context, processingStarts.getTime() - createdAt.getTime());
        } else if (type == 23) {
            // Date.getTime() is in milliseconds and is divided by 1000 before formatting, so
            // 1,700,000,000,123 ms is passed as 1,700,000,000 seconds. Every date column below
            // does the same.
            return order.getCreatedAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getCreatedAt().getTime() / 1000) : "";
        } else if (type == 26) {
            return order.getFinishesAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getFinishesAt().getTime() / 1000) : "";
        } else if (type == 27) {
            return order.getReadyAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getReadyAt().getTime() / 1000) : "";
        } else if (type == 28) {
            return order.getSkippedAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getSkippedAt().getTime() / 1000) : "";
        } else if (type == 29) {
            return order.getCancelledAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getCancelledAt().getTime() / 1000) : "";
        } else if (type == 24) {
            return order.getFinishedAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getFinishedAt().getTime() / 1000) : "";
        } else if (type == 25) {
            // Requires a non-null payment type; the text is shown upper-cased.
            return order.getPaymentType().toUpperCase();
        } else if (type == 36) {
            // All money columns use the same currencySymbol for the whole row.
            return PriceUtils.formatCurrency(order.getTotalValueWithoutDiscount(), currencySymbol);
        } else if (type == 30) {
            return PriceUtils.formatCurrency(order.getTips(), currencySymbol);
        } else if (type == 31) {
            return PriceUtils.formatCurrency(order.getServiceCharge(), currencySymbol);
        } else if (type == 32) {
            return PriceUtils.formatCurrency(order.getDeliveryFee(), currencySymbol);
        } else if (type == 33) {
            return PriceUtils.formatCurrency(order.getItemsPrice(), currencySymbol);
        } else if (type == 34) {
            return PriceUtils.formatCurrency(order.getDiscountTotal(), currencySymbol);
        } else if (type == 35) {
            return PriceUtils.formatCurrency(order.getAdditionalCharge(), currencySymbol);
        } else if (type == 2) {
            return order.getLocation();
        } else if (type == 37) {
            // The order number is shown only when hasCounter() is true, and the two ids below
            // follow the same has/get pattern.
            return order.hasCounter() ? order.getOrderNumber() : "";
        } else if (type == 38) {
            return order.hasPartnerSystemId() ? order.getPartnerSystemId() : "";
        } else if (type == 39) {
            return order.hasPublicSystemId() ? order.getPublicSystemId() : "";
        } else if (type == 3) {
            return order.getOrderTypeAsName(context);
        } else if (type == 4) {
            return order.getCustomerName();
        } else if (type == 5) {
            return order.getCustomerPhoneNumber();
        } else if (type == 6) {
            return order.getCustomerEmail();
        } else if (type == 8) {
            return order.getVenueName();
        } else if (type == 9) {
            return order.findBrandNameFromDb(context);
        } else if (type == 10) {
            return "";
        } else if (type == 11) {
            return order.getTxnId();
        } else if (type == 7) {
            return order.hasUserName() ? order.getUserName() : "";
        }
        return "";
    }

    /**
     * Text colour per type code. Only type 28 (orange) and type 29 (red) differ. Every other code,
     * including unknown ones, gets black.
     */
    public int getValueColor(Context context, int type) {
        if (type == 12) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 23) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 26) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 27) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 28) {
            return ContextCompat.getColor(context, R.color.identity_orange);
        } else if (type == 29) {
            return ContextCompat.getColor(context, R.color.identity_red);
        } else if (type == 24) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 25) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 36) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 30) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 31) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 32) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 33) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 34) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 35) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 2) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 37) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 38) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 39) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 3) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 4) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 5) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 6) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 8) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 9) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 10) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 11) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == 7) {
            return ContextCompat.getColor(context, R.color.identity_black);
        }
        return ContextCompat.getColor(context, R.color.identity_black);
    }

}
