/*
 * A callback with no arguments that reports changed data, and every implementer must define it.
 */
package com.av.ol.kitchenapp.interfaces;

public interface TimelineItemListener {
    void onDataChanged();
}
