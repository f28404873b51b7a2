/*
 * Receives the hour and minutes chosen in a time picker.
 */
package com.av.ol.common.interfaces;

public interface PickTimeDialogListener {

    void selectTime(int hour, int minutes);

}
