/*
 * Receives a picked hourOfDay and minute; onDismiss defaults to doing nothing.
 */
package com.av.ol.kitchenapp.interfaces;

public interface HourMinutePickerListener {

    public void setHour(int hourOfDay, int minute);

    default public void onDismiss() {
    }

}
