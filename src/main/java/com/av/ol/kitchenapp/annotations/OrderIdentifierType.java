/*
 * Four ways to identify an order, as int codes 0 to 3, with COUNTER at 0, the int default.
 * COUNTER_PARTNER_SYSTEM_ID is a value of its own, not a bit union: 0 | 1 gives 1, which is
 * PARTNER_SYSTEM_ID.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        OrderIdentifierType.COUNTER,
        OrderIdentifierType.PARTNER_SYSTEM_ID,
        OrderIdentifierType.PUBLIC_SYSTEM_ID,
        OrderIdentifierType.COUNTER_PARTNER_SYSTEM_ID
})
public @interface OrderIdentifierType {
    int COUNTER = 0;
    int PARTNER_SYSTEM_ID = 1;
    int PUBLIC_SYSTEM_ID = 2;
    int COUNTER_PARTNER_SYSTEM_ID = 3;
}
