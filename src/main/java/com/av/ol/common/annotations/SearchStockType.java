/*
 * Three int stock filters, checked by lint: everything 0, stock in 1 and stock out 2.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ SearchStockType.ALL, SearchStockType.STOCK_IN, SearchStockType.STOCK_OUT
})
public @interface SearchStockType {
   int ALL = 0;
   int STOCK_IN = 1;
   int STOCK_OUT = 2;
}
