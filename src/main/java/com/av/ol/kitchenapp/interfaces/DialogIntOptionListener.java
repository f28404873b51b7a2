/*
 * No-argument callback, onValueChanged, which carries no value, unlike the String option listener.
 */
package com.av.ol.kitchenapp.interfaces;

public interface DialogIntOptionListener {
    void onValueChanged();
}
