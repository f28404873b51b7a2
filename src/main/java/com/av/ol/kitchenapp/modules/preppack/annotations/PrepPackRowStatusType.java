/*
 * Marks an int as a row's progress status, numbered 1 to 5 from not prepared through preparing,
 * all prepared and packing to all packed, with lint checking assignments.
 */
package com.av.ol.kitchenapp.modules.preppack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PrepPackRowStatusType.NOT_PREPARED,
        PrepPackRowStatusType.PREPARING_ITEMS,
        PrepPackRowStatusType.ALL_PREPARED,
        PrepPackRowStatusType.PACKING_ITEMS,
        PrepPackRowStatusType.ALL_PACKED
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrepPackRowStatusType {
    int NOT_PREPARED = 1;
    int PREPARING_ITEMS = 2;
    int ALL_PREPARED = 3;

    int PACKING_ITEMS = 4;
    int ALL_PACKED = 5;
}
