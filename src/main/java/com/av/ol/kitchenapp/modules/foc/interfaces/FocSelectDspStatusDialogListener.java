/*
 * Callback that returns the chosen Dsp status type as an int code.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

public interface FocSelectDspStatusDialogListener {
    void onSelectedDspStatusType(int statusType);
}
