/*
 * Declares the int values allowed for a print count, which lint checks where the annotation is
 * applied.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Number of the same print.
 */
@IntDef({
        PrintCount.SIZE_1,
        PrintCount.SIZE_2,
        PrintCount.SIZE_3,
        PrintCount.SIZE_4,
        PrintCount.SIZE_5
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrintCount {
    // The values run from 1 to 5 with no 0, so lint flags a count of 0 where the annotation
    // applies.
    int SIZE_1            = 1;
    int SIZE_2            = 2;
    int SIZE_3            = 3;
    int SIZE_4            = 4;
    int SIZE_5            = 5;
}
