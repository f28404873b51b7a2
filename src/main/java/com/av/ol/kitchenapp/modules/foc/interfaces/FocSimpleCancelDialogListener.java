/*
 * Dialog callback in which onAction is required and onCancel defaults to doing nothing, so
 * implementers may leave it out.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

public interface FocSimpleCancelDialogListener {
    void onAction();
    default void onCancel() {};
}
