/*
 * Callback, valueChanged, passing the chosen view type by its String name.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ChangeViewTypeListener {
    void valueChanged(String viewTypeName);
}
