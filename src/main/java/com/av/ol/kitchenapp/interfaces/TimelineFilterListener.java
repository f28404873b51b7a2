/*
 * Two required callbacks: one passes the clicked id as an int, and the other carries nothing.
 */
package com.av.ol.kitchenapp.interfaces;

public interface TimelineFilterListener {
    void onFilterSelected(int clickedId);
    void onDisableFiltering();
}
