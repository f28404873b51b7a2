/*
 * Gives order-summary code types their display names by delegating directly to
 * BarcodeScannerAnnotationUtils; the adapter uses it for each row title.
 */
package com.av.ol.kitchenapp.modules.ordersummary.utils;

import android.content.Context;

import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;

public class OrderSummaryAnnotationUtils {

    public static String getOrderSummaryCodeTypeToString(Context context, int codeType) {
        return BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypeToString(context, codeType);
    }

}
