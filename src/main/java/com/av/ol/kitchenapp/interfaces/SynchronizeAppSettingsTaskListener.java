package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ApiResponse;

/**
 * A result callback pair: onSuccess carries nothing and onError receives an ApiResponse.
 */
public interface SynchronizeAppSettingsTaskListener {
    void onSuccess();
    void onError(ApiResponse errorResponse);
}
