/*
 * A callback with no arguments, which every implementer must define.
 */
package com.av.ol.kitchenapp.interfaces;

public interface TimeShiftOptionsItemClickListener {
    void onShiftTheTypeOptionSelected();
}
