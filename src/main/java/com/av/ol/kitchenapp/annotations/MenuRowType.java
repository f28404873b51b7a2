/*
 * Source-only IntDef of menu row kinds: HEADER 0, ROW 1 and DELIMITER 2.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
    MenuRowType.HEADER,
    MenuRowType.ROW,
    MenuRowType.DELIMITER
})
@Retention(RetentionPolicy.SOURCE)
public @interface MenuRowType
{
    int HEADER = 0;
    int ROW = 1;
    int DELIMITER = 2;
}
