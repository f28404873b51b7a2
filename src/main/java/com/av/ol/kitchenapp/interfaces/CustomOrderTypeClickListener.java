/*
 * No-argument callback, typesSelected; the call itself passes no selection data.
 */
package com.av.ol.kitchenapp.interfaces;

public interface CustomOrderTypeClickListener {
    void typesSelected();
}
