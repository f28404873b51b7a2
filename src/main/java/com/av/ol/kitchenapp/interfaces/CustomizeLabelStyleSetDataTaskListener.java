/*
 * No-argument callback, onSaved, which passes no saved data back.
 */
package com.av.ol.kitchenapp.interfaces;

public interface CustomizeLabelStyleSetDataTaskListener {
    void onSaved();
}
