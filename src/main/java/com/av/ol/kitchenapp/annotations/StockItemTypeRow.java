/*
 * Two stock row kinds, ALL_TYPES at 0 and SPECIFIC_TYPE at 1, enforced only at compile time
 * through a source-only IntDef.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        StockItemTypeRow.ALL_TYPES,
        StockItemTypeRow.SPECIFIC_TYPE
})
public @interface StockItemTypeRow {
    int ALL_TYPES = 0;
    int SPECIFIC_TYPE = 1;
}
