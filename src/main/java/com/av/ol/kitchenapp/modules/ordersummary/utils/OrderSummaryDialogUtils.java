/*
 * Opens the code-type dialog under a fixed tag. If a fragment with that tag already exists it
 * returns null and shows nothing, so repeated taps cannot stack dialogs.
 */
package com.av.ol.kitchenapp.modules.ordersummary.utils;

import androidx.fragment.app.FragmentManager;

import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.kitchenapp.interfaces.DialogStringOptionListener;
import com.av.ol.kitchenapp.modules.ordersummary.dialogs.OrderSummaryCodeTypesDialogFragment;

public class OrderSummaryDialogUtils {

    public static OrderSummaryCodeTypesDialogFragment changeOrderSummaryCodeTypes(FragmentManager manager, DialogStringOptionListener listener) {
        if (CommonDialogUtils.existsFragment(manager, "fragment_order_summary_code_types")) return null;

        OrderSummaryCodeTypesDialogFragment dialogFragment = OrderSummaryCodeTypesDialogFragment.newInstance();
        dialogFragment.show(manager, "fragment_order_summary_code_types");
        // Setting the listener after show is enough, because the dialog reads it only when Set is
        // clicked.
        dialogFragment.setListener(listener);
        return dialogFragment;
    }

}
