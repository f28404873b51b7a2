/*
 * Two int modes for searching order history, by filter 0 or by typed input 1, checked by lint.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ OrdersHistorySearchType.ByFilter,
   OrdersHistorySearchType.ByInput
})
public @interface OrdersHistorySearchType {
   int ByFilter = 0;
   int ByInput = 1;
}
