/*
 * Builds the message shown when a data list loads empty. It starts from the empty-list text and
 * adds lines for an extra description, active order-type filters, filtered brands and the selected
 * time slot. Each part is skipped when its input is null or empty, and a line break comes before a
 * part only when the message already has text.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;

import androidx.collection.ArraySet;

import com.av.ol.common.annotations.OrderType;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;

/**
 * Functions, methods and helpers for work with data ui views.
 */

public class ViewDataUtils {

    //=========================================================================================================
    // COMMON
    //=========================================================================================================

    /**
     * Generates loading failed message according to the active filters.
     */
    public static String getLoadingFailedMessage(Context context, String additionalDescription,
                                                 String filteredBrands, ArraySet<Integer> orderTypes,
                                                 HolderTimeSlot timeSlotsHolder) {
        // The message always starts from the empty-list string; the line-break checks below still
        // guard against that string being empty.
        StringBuilder builder = new StringBuilder(context.getString(R.string.data_list_empty));
        if (!CommonStringUtils.isEmpty(additionalDescription)) {
            if (builder.length() > 0) builder.append("\n");
            builder.append(additionalDescription);
        }
        // hint about order types (0 - delivery, 1 - collection, 2 - store)
        if (orderTypes != null && !orderTypes.isEmpty()) {
            // Labels are joined with ", " in the fixed order delivery, collection, store, whatever
            // order the set holds. Example: {STORE, DELIVERY} yields the delivery label, a comma,
            // then the store label.
            String filterOrderType = "";
            if (orderTypes.contains(OrderType.DELIVERY)) {
                filterOrderType += context.getString(R.string.base_info_order_type_delivery);
            }
            if (orderTypes.contains(OrderType.COLLECTION)) {
                if (filterOrderType.length() > 0) filterOrderType += ", ";
                filterOrderType += context.getString(R.string.base_info_order_type_collection);
            }
            if (orderTypes.contains(OrderType.STORE)) {
                if (filterOrderType.length() > 0) filterOrderType += ", ";
                filterOrderType += context.getString(R.string.base_info_order_type_store);
            }
            // When the set holds none of the three types, the hint line is still added with an
            // empty list of labels.
            if (builder.length() > 0) builder.append("\n");
            builder.append(context.getString(R.string.filter_order_types_active, filterOrderType));
        }
        // hint about filtered brands
        if (!CommonStringUtils.isEmpty(filteredBrands)) {
            if (builder.length() > 0) builder.append("\n");
            // The brands string is inserted as given, without splitting or formatting.
            builder.append(context.getString(R.string.brands_filtering_selected, filteredBrands));
        }
        // hint about time slot
        if (timeSlotsHolder != null) {
            if (builder.length() > 0) builder.append("\n");
            // The time slot hint uses the holder's combined title and subtitle.
            builder.append(context.getString(R.string.time_slot_selected_slot,
                    timeSlotsHolder.getTitleAndSubtitle()));
        }
        return builder.toString();
    }

}
