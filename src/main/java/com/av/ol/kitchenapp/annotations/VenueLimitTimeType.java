/*
 * Int typedef for three order kinds (delivery, collection, store) numbered 0 to 2, checked by lint
 * only at compile time.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VenueLimitTimeType.DELIVERY_ORDER, VenueLimitTimeType.COLLECTION_ORDER, VenueLimitTimeType.STORE_ORDER})
@Retention(RetentionPolicy.SOURCE)
public @interface VenueLimitTimeType {

    int DELIVERY_ORDER = 0;
    int COLLECTION_ORDER = 1;
    int STORE_ORDER = 2;

}
