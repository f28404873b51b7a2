package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.SwitchOutOfStockStatusResponseHolder;

/**
 * A split result callback: onTaskError receives an ApiResponse and onTaskSuccess receives a
 * SwitchOutOfStockStatusResponseHolder, so implementers must handle both outcomes separately.
 */
public interface SwitchOutOfStockStatusTaskListener {
    void onTaskError(ApiResponse errorResponse);
    void onTaskSuccess(SwitchOutOfStockStatusResponseHolder response);
}
