/*
 * Callback, onResult, reporting as a boolean whether the status is active.
 */
package com.av.ol.kitchenapp.interfaces;

public interface CheckLatestStockControllerStatusTaskListener {
    void onResult(boolean isStatusActive);
}
