/*
 * Two callbacks: valueChanged with an int input, and disable with no arguments.
 */
package com.av.ol.kitchenapp.interfaces;

@SuppressWarnings("unused")
public interface ChangeInputValueForLabelPrinterListener {
    void valueChanged(int inputValue);

    void disable();
}
