/*
 * Three order kinds as ints, delivery 0, collection 1 and in-store 2, checked by lint.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ OrderType.DELIVERY, OrderType.COLLECTION, OrderType.STORE,
})
public @interface OrderType {
    int DELIVERY = 0;
    int COLLECTION = 1;
    int STORE = 2;
}
