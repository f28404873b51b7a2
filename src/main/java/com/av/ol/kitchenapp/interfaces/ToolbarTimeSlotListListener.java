/*
 * Two required callbacks with no arguments, and implementers must supply both.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ToolbarTimeSlotListListener {
    void timeSlotChanged();
    void updateView();
}
