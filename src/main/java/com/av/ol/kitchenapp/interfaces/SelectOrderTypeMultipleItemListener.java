/*
 * A callback with no arguments that signals a selection change, and every implementer must define
 * it.
 */
package com.av.ol.kitchenapp.interfaces;

public interface SelectOrderTypeMultipleItemListener {
    void changeSelection();
}
