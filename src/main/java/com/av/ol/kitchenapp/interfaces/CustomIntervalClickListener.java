/*
 * Callback, onIntervalChanged, passing the new refresh interval as an int.
 */
package com.av.ol.kitchenapp.interfaces;

public interface CustomIntervalClickListener {
    void onIntervalChanged(int refreshInterval);
}
