/*
 * Callback, onValueChanged, passing the chosen String input value to its implementer.
 */
package com.av.ol.kitchenapp.interfaces;

@SuppressWarnings("unused")
public interface DialogStringOptionListener {
    void onValueChanged(String inputValue);
}
