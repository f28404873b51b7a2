/*
 * Two time sources numbered 1 and 2, so 0, the int default, matches neither. The trailing comma in
 * the IntDef array is legal Java.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        TimeShiftType.TIME_OF_THE_DEVICE,
        TimeShiftType.SHIFT_THE_TIME,
})
public @interface TimeShiftType {
    int TIME_OF_THE_DEVICE = 1;
    int SHIFT_THE_TIME = 2;
}
