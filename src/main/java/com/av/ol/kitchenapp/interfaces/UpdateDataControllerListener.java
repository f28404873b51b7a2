/*
 * Four required callbacks: onDownloading takes a boolean start flag, and the other three each
 * receive an ApiResponse, with one also getting an ArraySet of Integer order ids.
 */
package com.av.ol.kitchenapp.interfaces;

import androidx.collection.ArraySet;

import com.av.ol.kitchenapp.model.holders.ApiResponse;

public interface UpdateDataControllerListener {
    void onDownloading(boolean start);

    void onError(ApiResponse errorResponse);

    void onSuccess(ApiResponse response);

    void onSuccessWithOrderIds(ApiResponse response, ArraySet<Integer> ordersIds);
}
