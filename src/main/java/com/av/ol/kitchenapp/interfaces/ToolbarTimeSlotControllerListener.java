/*
 * Extends ToolbarTimeSlotCodeListener and adds one required method, removeView, which has no
 * default.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ToolbarTimeSlotControllerListener extends ToolbarTimeSlotCodeListener {
    void removeView();
}
