/*
 * Single callback, valueChanged, passing an int input; unused warnings are suppressed.
 */
package com.av.ol.kitchenapp.interfaces;

@SuppressWarnings("unused")
public interface ChangeIntValueListener {
    void valueChanged(int inputValue);
}
