/*
 * Completion callback that reports a boolean result for the preparing-status change.
 */
package com.av.ol.kitchenapp.interfaces;

public interface OrderSummaryChangeManualPreparingStatusTaskListener {

    public void onFinished(boolean result);

}
