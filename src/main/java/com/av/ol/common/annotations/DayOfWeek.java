/*
 * Int day-of-week constants checked by lint, numbered from Monday 1 to Sunday 7 as in ISO-8601,
 * not as in java.util.Calendar, where Sunday is 1.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({DayOfWeek.UNKNOWN,
        DayOfWeek.MONDAY,
        DayOfWeek.TUESDAY,
        DayOfWeek.WEDNESDAY,
        DayOfWeek.THURSDAY,
        DayOfWeek.FRIDAY,
        DayOfWeek.SATURDAY,
        DayOfWeek.SUNDAY,
})
public @interface DayOfWeek {
    // -1 lies outside 1 to 7, so it can't be mistaken for a real day.
    int UNKNOWN = -1;
    int MONDAY = 1;
    int TUESDAY = 2;
    int WEDNESDAY = 3;
    int THURSDAY = 4;
    int FRIDAY = 5;
    int SATURDAY = 6;
    int SUNDAY = 7;
}
