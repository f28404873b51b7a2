/*
 * Callback raised when one item in the brand selection list changes.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

public interface FocSelectBrandItemDialogListener {
    void onSelectionChanged();
}
