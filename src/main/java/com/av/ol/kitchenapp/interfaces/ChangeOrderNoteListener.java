/*
 * No-argument callback, visibilityChanged, which passes no visibility state to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ChangeOrderNoteListener {
    void visibilityChanged();
}
