/*
 * Callback raised when an item in the Dsp status list changes selection.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

public interface FocSelectDspStatusItemDialogListener {
    void onSelectionChanged();
}
