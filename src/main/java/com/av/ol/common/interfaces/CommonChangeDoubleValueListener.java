/*
 * Reports a new double value; the empty and cancel handlers default to no-ops.
 */
package com.av.ol.common.interfaces;

public interface CommonChangeDoubleValueListener {

    void valueChanged(double newValue);

    default void onEmptyValue() {
    }

    default void onCancel() {
    }

}
