/*
 * Int order-type filters with ALL_TYPES at 0; each other value is one above the matching OrderType
 * number, for example DELIVERIES 1 against DELIVERY 0.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ SearchOrderType.ALL_TYPES,
   SearchOrderType.DELIVERIES,
   SearchOrderType.COLLECTIONS,
   SearchOrderType.INSTORE
})
public @interface SearchOrderType {
   int ALL_TYPES = 0;
   int DELIVERIES = 1;
   int COLLECTIONS = 2;
   int INSTORE = 3;
}
