/*
 * Callback that returns the chosen Reef status type as an int code.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

public interface FocSelectReefStatusDialogListener {
    void onSelectedReefStatusType(int statusType);
}
