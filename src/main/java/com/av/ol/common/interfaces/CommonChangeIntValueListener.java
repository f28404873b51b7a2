/*
 * Reports a new int value; the empty and cancel handlers default to no-ops.
 */
package com.av.ol.common.interfaces;

public interface CommonChangeIntValueListener {

    void valueChanged(int newValue);

    default void onEmptyValue() {
    }

    default void onCancel() {
    }

}
