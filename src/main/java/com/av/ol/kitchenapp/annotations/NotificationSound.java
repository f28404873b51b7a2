/*
 * Sixteen int sound choices, DEFAULT plus ALTERNATIVE_1 to ALTERNATIVE_15, checked by a
 * source-only IntDef. Each alternative's value equals its suffix, so the set is exactly the range
 * 0 to 15 and a value can be checked with 0 <= v <= 15.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        // The trailing comma after ALTERNATIVE_15 is legal in a Java array initializer and adds no
        // member.
        NotificationSound.DEFAULT,
        NotificationSound.ALTERNATIVE_1,
        NotificationSound.ALTERNATIVE_2,
        NotificationSound.ALTERNATIVE_3,
        NotificationSound.ALTERNATIVE_4,
        NotificationSound.ALTERNATIVE_5,
        NotificationSound.ALTERNATIVE_6,
        NotificationSound.ALTERNATIVE_7,
        NotificationSound.ALTERNATIVE_8,
        NotificationSound.ALTERNATIVE_9,
        NotificationSound.ALTERNATIVE_10,
        NotificationSound.ALTERNATIVE_11,
        NotificationSound.ALTERNATIVE_12,
        NotificationSound.ALTERNATIVE_13,
        NotificationSound.ALTERNATIVE_14,
        NotificationSound.ALTERNATIVE_15,
})
public @interface NotificationSound {
    // DEFAULT is 0, the value an unassigned int field starts with.
    int DEFAULT = 0;
    int ALTERNATIVE_1 = 1;
    int ALTERNATIVE_2 = 2;
    int ALTERNATIVE_3 = 3;
    int ALTERNATIVE_4 = 4;
    int ALTERNATIVE_5 = 5;
    int ALTERNATIVE_6 = 6;
    int ALTERNATIVE_7 = 7;
    int ALTERNATIVE_8 = 8;
    int ALTERNATIVE_9 = 9;
    int ALTERNATIVE_10 = 10;
    int ALTERNATIVE_11 = 11;
    int ALTERNATIVE_12 = 12;
    int ALTERNATIVE_13 = 13;
    int ALTERNATIVE_14 = 14;
    int ALTERNATIVE_15 = 15;
}
