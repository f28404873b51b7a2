/*
 * Two label print speeds as ints, SLOW at 0 and QUICK at 1, so an unassigned int field defaults to
 * SLOW.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        PrintLabelSpeedType.SLOW,
        PrintLabelSpeedType.QUICK
})
public @interface PrintLabelSpeedType {
    int SLOW = 0;
    int QUICK = 1;
}
