/*
 * Source-only IntDef of delivery states from UNASSIGNED (0) through DECLINED (4).
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        DeliveryType.UNKNOWN,
        DeliveryType.UNASSIGNED,
        DeliveryType.ASSIGNED,
        DeliveryType.STARTED,
        DeliveryType.FINISHED,
        DeliveryType.DECLINED
})
@Retention(RetentionPolicy.SOURCE)
public @interface DeliveryType {

    // UNKNOWN is -1; an int left at its default 0 reads as UNASSIGNED, not UNKNOWN.
    int UNKNOWN = -1;
    int UNASSIGNED = 0;
    int ASSIGNED = 1;
    int STARTED = 2;
    int FINISHED = 3;
    int DECLINED = 4;
}
