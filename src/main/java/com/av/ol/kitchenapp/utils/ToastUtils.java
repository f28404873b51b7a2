/*
 * Shows a short toast announcing how many new orders arrived, using a plural string resource so
 * the wording fits the count.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;
import android.content.res.Resources;

import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;

/**
 * Common functions for the preparation of toast alerts.
 */

public class ToastUtils {

    public static void displayMessageForNewOrders(Context context, int ordersCount) {
        // Nothing is shown for a null context or a count of zero or less.
        if (context != null && ordersCount > 0) {
            Resources resources = context.getResources();
            // The count both picks the plural form and fills the format argument.
            String message = resources.getQuantityString(R.plurals.plural_new_order_received_and_waiting, ordersCount, ordersCount);
            // custom external toast
            CommonToast.displayShortDefault(context, message);
        }
    }

}
