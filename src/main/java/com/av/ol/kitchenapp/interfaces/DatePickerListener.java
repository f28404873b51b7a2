/*
 * setDate must be implemented, while onDismiss has an empty default, so implementers may ignore
 * dismissal.
 */
package com.av.ol.kitchenapp.interfaces;

import java.util.Calendar;

public interface DatePickerListener {
    void setDate(Calendar date);

    default void onDismiss() {
        // Empty body
    }
}
