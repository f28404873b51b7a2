/*
 * Single callback, valueChanged, passing the entered String value to its implementer.
 */
package com.av.ol.kitchenapp.interfaces;

@SuppressWarnings("unused")
public interface ChangeTextValueListener {
    void valueChanged(String inputValue);
}
