/*
 * Lists int codes for a header option's pause and resume states, from UNKNOWN at -1 up to 4.
 */
package com.av.ol.kitchenapp.modules.foc.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FocHeaderOptionType {

    int UNKNOWN = -1;
    int CAN_PAUSE_KITCHEN = 0;
    int PAUSE_IN_PROGRESS = 1;
    int PAUSED_KITCHEN = 2;
    int RESUMING_KITCHEN = 3;
    int RESUME_IN_PROGRESS = 4;


}
