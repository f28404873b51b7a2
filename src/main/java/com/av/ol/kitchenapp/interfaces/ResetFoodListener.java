/*
 * Two-outcome reset callback, success or error, that carries no data.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ResetFoodListener {

    /**
     * Success
     */
    void onSuccess();

    /**
     * Error
     */
    void onError();

}
