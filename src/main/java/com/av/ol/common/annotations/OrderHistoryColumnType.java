/*
 * Int layout kinds for order history columns, 0 to 6, describing how a column is drawn rather than
 * what it holds; its ORDER_TYPE 0 and CONTENT 1 are separate from the same names in
 * OrderHistoryColumnDataType.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ OrderHistoryColumnType.ORDER_TYPE,
   OrderHistoryColumnType.CONTENT,
   OrderHistoryColumnType.BLOCK_SMALL,
   OrderHistoryColumnType.BLOCK_MEDIUM,
   OrderHistoryColumnType.PRICE_VALUE,
   OrderHistoryColumnType.ROW_HEADER,
   OrderHistoryColumnType.BOOLEAN_STATUS,
})
public @interface OrderHistoryColumnType {
   int ORDER_TYPE = 0;
   int CONTENT = 1;
   int BLOCK_SMALL = 2;
   int BLOCK_MEDIUM = 3;
   int PRICE_VALUE = 4;
   int ROW_HEADER = 5;
   int BOOLEAN_STATUS = 6;
}
