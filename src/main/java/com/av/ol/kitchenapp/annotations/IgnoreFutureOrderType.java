/*
 * Source-only IntDef of choices named by time spans, where each constant is a list position, not a
 * length of time.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        IgnoreFutureOrderType.UNLIMITED,
        IgnoreFutureOrderType.MIN_15,
        IgnoreFutureOrderType.MIN_30,
        IgnoreFutureOrderType.MIN_45,
        IgnoreFutureOrderType.HOUR_1,
        IgnoreFutureOrderType.HOUR_2,
        IgnoreFutureOrderType.HOUR_3,
        IgnoreFutureOrderType.HOUR_4,
        IgnoreFutureOrderType.HOUR_5,
        IgnoreFutureOrderType.HOUR_6,
        IgnoreFutureOrderType.HOUR_12,
        IgnoreFutureOrderType.DAY_1,
        IgnoreFutureOrderType.DAY_2,
        IgnoreFutureOrderType.DAY_3,
        IgnoreFutureOrderType.DAY_4,
        IgnoreFutureOrderType.DAY_5,
        IgnoreFutureOrderType.DAY_6,
        IgnoreFutureOrderType.DAY_7,
        IgnoreFutureOrderType.BY_VENUE
})
@Retention(RetentionPolicy.SOURCE)
public @interface IgnoreFutureOrderType {

    // Indices 0 to 17 follow the order of the spans they name, so MIN_15 is 1 and DAY_7 is 17; the
    // int holds no minutes, so turning HOUR_2 (5) into two hours needs a separate mapping.
    int UNLIMITED = 0;
    int MIN_15 = 1;
    int MIN_30 = 2;
    int MIN_45 = 3;
    int HOUR_1 = 4;
    int HOUR_2 = 5;
    int HOUR_3 = 6;
    int HOUR_4 = 7;
    int HOUR_5 = 8;
    int HOUR_6 = 9;
    int HOUR_12 = 10;
    int DAY_1 = 11;
    int DAY_2 = 12;
    int DAY_3 = 13;
    int DAY_4 = 14;
    int DAY_5 = 15;
    int DAY_6 = 16;
    int DAY_7 = 17;
    // BY_VENUE is -1, so a plain less-than comparison of indices puts it, and UNLIMITED at 0,
    // before MIN_15.
    int BY_VENUE = -1;
}
