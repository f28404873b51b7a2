/*
 * Base cell holder for the order-history table that turns an order plus a column type code into
 * display text and a text color. Subclasses call getValue from their setCellModel. getValue
 * delegates to getValueByType, a chain of type comparisons where each branch reads one order field
 * and formats it: dates become seconds-based date-time strings, money goes through PriceUtils with
 * the caller's currency symbol, and identifiers are shown only when the order reports having them.
 * getValueColor follows the same type chain independently, so adding a column means adding a
 * branch to both methods.
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.views;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.av.ol.common.annotations.OrderHistoryColumnDataType;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.PriceUtils;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.Date;

/**
 * Extends the table library's AbstractViewHolder so subclasses can be bound as cells of that
 * table.
 */
public abstract class OrderHistoryViewHolder extends AbstractViewHolder {

    public OrderHistoryViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses map the order and column type onto their own views. currentRow and originalRow
     * are passed through for implementations that need the row.
     */
    public abstract void setCellModel(Context context, int type, Order order,
                                      int currentRow, int originalRow, String currencySymbol);

    /**
     * Normalizes the lookup result: whatever CommonStringUtils.isEmpty treats as empty is replaced
     * by the literal "", so callers can pass the result straight to setText.
     */
    public String getValue(Context context, int type, Order order, String currencySymbol) {
        String value = getValueByType(context, type, order, currencySymbol);
        if (!CommonStringUtils.isEmpty(value)) {
            return value;
        }
        return "";
    }

    /**
     * Picks the field by comparing type against each OrderHistoryColumnDataType constant in turn.
     * The first match wins, and a type that matches none falls through to "".
     */
    public String getValueByType(Context context, int type, Order order, String currencySymbol) {
        if (type == OrderHistoryColumnDataType.MAKE_TIME) {
            // Make time is the span from creation to the ready timestamp.
            Date processingStarts = order.getReadyAt();
            Date createdAt = order.getCreatedAt();
            // Both timestamps must exist and the ready time must be strictly later. Equal or
            // reversed times give an empty cell instead of a zero or negative duration.
            if (processingStarts == null || createdAt == null || !processingStarts.after(createdAt)) {
                return "";
            }
            // Example: created at 10:00:00 and ready at 10:12:30 gives 750000 ms, which
            // timeDifference formats using the context.
            return CommonDateTimeUtils.timeDifference(context, processingStarts.getTime() - createdAt.getTime());
        } else if (type == OrderHistoryColumnDataType.PLACED_AT) {
            // getTime() is in milliseconds and is divided by 1000 because the formatter takes
            // seconds. Integer division drops the remainder, so 1700000000123 ms becomes
            // 1700000000 s. The same conversion and null check repeat for every date column below.
            return order.getCreatedAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getCreatedAt().getTime() / 1000) : "";
        } else if (type == OrderHistoryColumnDataType.FINISHES_DATE) {
            return order.getFinishesAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getFinishesAt().getTime() / 1000) : "";
        } else if (type == OrderHistoryColumnDataType.PREPARED_DATE) {
            return order.getReadyAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getReadyAt().getTime() / 1000) : "";
        } else if (type == OrderHistoryColumnDataType.SKIPPED_DATE) {
            return order.getSkippedAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getSkippedAt().getTime() / 1000) : "";
        } else if (type == OrderHistoryColumnDataType.CANCELLED_DATE) {
            return order.getCancelledAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getCancelledAt().getTime() / 1000) : "";
        } else if (type == OrderHistoryColumnDataType.FINISHED_AT) {
            return order.getFinishedAt() != null ? CommonDateTimeUtils.getDateTimeFromLongWithSeparator(order.getFinishedAt().getTime() / 1000) : "";
        } else if (type == OrderHistoryColumnDataType.PAYMENT_TYPE) {
            // The payment type is shown uppercased, unlike the other text columns, which are
            // returned as stored.
            return order.getPaymentType().toUpperCase();
        } else if (type == OrderHistoryColumnDataType.TOTAL_PRICE) {
            // The total price column shows the value without discount. The discount itself has its
            // own DISCOUNT column below.
            return PriceUtils.formatCurrency(order.getTotalValueWithoutDiscount(), currencySymbol);
        } else if (type == OrderHistoryColumnDataType.TIPS) {
            return PriceUtils.formatCurrency(order.getTips(), currencySymbol);
        } else if (type == OrderHistoryColumnDataType.SERVICE_CHARGE) {
            return PriceUtils.formatCurrency(order.getServiceCharge(), currencySymbol);
        } else if (type == OrderHistoryColumnDataType.DELIVERY_FEE) {
            return PriceUtils.formatCurrency(order.getDeliveryFee(), currencySymbol);
        } else if (type == OrderHistoryColumnDataType.ITEMS_PRICE) {
            return PriceUtils.formatCurrency(order.getItemsPrice(), currencySymbol);
        } else if (type == OrderHistoryColumnDataType.DISCOUNT) {
            return PriceUtils.formatCurrency(order.getDiscountTotal(), currencySymbol);
        } else if (type == OrderHistoryColumnDataType.ADDITIONAL_CHARGE) {
            return PriceUtils.formatCurrency(order.getAdditionalCharge(), currencySymbol);
        } else if (type == OrderHistoryColumnDataType.ORDER_GPS_POSITION) {
            return order.getLocation();
        } else if (type == OrderHistoryColumnDataType.ORDER_COUNTER) {
            // Counter, partner id, public id and courier each check a has* flag first, so an order
            // without that value shows "" rather than whatever the getter would return.
            return order.hasCounter() ? order.getOrderNumber() : "";
        } else if (type == OrderHistoryColumnDataType.ORDER_PARTNER_SYSTEM_ID) {
            return order.hasPartnerSystemId() ? order.getPartnerSystemId() : "";
        } else if (type == OrderHistoryColumnDataType.ORDER_PUBLIC_SYSTEM_ID) {
            return order.hasPublicSystemId() ? order.getPublicSystemId() : "";
        } else if (type == OrderHistoryColumnDataType.ORDER_TYPE) {
            // Order type and brand name need the context: the first resolves a display name, and
            // the second looks the brand up from the database during binding.
            return order.getOrderTypeAsName(context);
        } else if (type == OrderHistoryColumnDataType.CUSTOMER_NAME) {
            return order.getCustomerName();
        } else if (type == OrderHistoryColumnDataType.CUSTOMER_PHONE_NUMBER) {
            return order.getCustomerPhoneNumber();
        } else if (type == OrderHistoryColumnDataType.CUSTOMER_EMAIL) {
            return order.getCustomerEmail();
        } else if (type == OrderHistoryColumnDataType.RESTAURANT_NAME) {
            return order.getVenueName();
        } else if (type == OrderHistoryColumnDataType.BRAND_NAME) {
            return order.findBrandNameFromDb(context);
        } else if (type == OrderHistoryColumnDataType.TABLE_NAME) {
            // The table name column is always blank.
            return "";
        } else if (type == OrderHistoryColumnDataType.TAX_ID) {
            return order.getTxnId();
        } else if (type == OrderHistoryColumnDataType.COURIER) {
            return order.hasUserName() ? order.getUserName() : "";
        }
        return "";
    }

    /**
     * Every column renders black except skipped dates, which are orange, and cancelled dates,
     * which are red. Unknown types also fall back to black.
     */
    public int getValueColor(Context context, int type) {
        if (type == OrderHistoryColumnDataType.MAKE_TIME) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.PLACED_AT) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.FINISHES_DATE) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.PREPARED_DATE) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.SKIPPED_DATE) {
            // Orange marks the skipped timestamp.
            return ContextCompat.getColor(context, R.color.identity_orange);
        } else if (type == OrderHistoryColumnDataType.CANCELLED_DATE) {
            // Red marks the cancelled timestamp.
            return ContextCompat.getColor(context, R.color.identity_red);
        } else if (type == OrderHistoryColumnDataType.FINISHED_AT) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.PAYMENT_TYPE) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.TOTAL_PRICE) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.TIPS) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.SERVICE_CHARGE) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.DELIVERY_FEE) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.ITEMS_PRICE) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.DISCOUNT) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.ADDITIONAL_CHARGE) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.ORDER_GPS_POSITION) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.ORDER_COUNTER) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.ORDER_PARTNER_SYSTEM_ID) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.ORDER_PUBLIC_SYSTEM_ID) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.ORDER_TYPE) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.CUSTOMER_NAME) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.CUSTOMER_PHONE_NUMBER) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.CUSTOMER_EMAIL) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.RESTAURANT_NAME) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.BRAND_NAME) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.TABLE_NAME) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.TAX_ID) {
            return ContextCompat.getColor(context, R.color.identity_black);
        } else if (type == OrderHistoryColumnDataType.COURIER) {
            return ContextCompat.getColor(context, R.color.identity_black);
        }
        return ContextCompat.getColor(context, R.color.identity_black);
    }

}
