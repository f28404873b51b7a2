/*
 * Two-outcome callback, success or error, with no result data.
 */
package com.av.ol.kitchenapp.interfaces;

public interface IncreaseFoodListener {

    /**
     * Success
     */
    void onSuccess();

    /**
     * Error
     */
    void onError();

}
