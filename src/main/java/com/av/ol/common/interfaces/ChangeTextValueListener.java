/*
 * Reports an edited string value; the empty and cancel callbacks default to doing nothing.
 */
package com.av.ol.common.interfaces;

public interface ChangeTextValueListener {

    void valueChanged(String newValue);

    default void onEmptyValue() {
    }

    default void onCancel() {
    }

}
