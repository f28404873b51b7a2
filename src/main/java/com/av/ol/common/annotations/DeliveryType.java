/*
 * Int constants for five delivery states, numbered 0 to 4 in declaration order, with UNASSIGNED at
 * 0, the value an int field holds before it is set.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ DeliveryType.UNASSIGNED, DeliveryType.ASSIGNED, DeliveryType.STARTED, DeliveryType.FINISHED, DeliveryType.DECLINED,
})
public @interface DeliveryType {
    int UNASSIGNED = 0;
    int ASSIGNED = 1;
    int STARTED = 2;
    int FINISHED = 3;
    int DECLINED = 4;
}
