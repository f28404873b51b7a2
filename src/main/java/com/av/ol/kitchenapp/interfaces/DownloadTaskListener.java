/*
 * Completion callback with two outcomes: onTaskSuccess takes nothing, while onTaskError passes an
 * ApiResponse to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ApiResponse;

public interface DownloadTaskListener {

    /**
     * Task completed
     */
    void onTaskSuccess();

    /**
     * Task failed
     */
    void onTaskError(ApiResponse result);

}
