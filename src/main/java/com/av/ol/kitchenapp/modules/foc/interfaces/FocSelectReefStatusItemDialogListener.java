/*
 * Callback raised when an item in the Reef status list changes selection.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

public interface FocSelectReefStatusItemDialogListener {
    void onSelectionChanged();
}
