/*
 * Source-only IntDef of three label print outcomes numbered 1 to 3; nothing uses 0, so an unset
 * int is not read as SUCCESS.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        LabelPrintingResultType.SUCCESS,
        LabelPrintingResultType.FAILED,
        LabelPrintingResultType.NOTHING_TO_PRINT
})
@Retention(RetentionPolicy.SOURCE)
public @interface LabelPrintingResultType
{

    int SUCCESS = 1;
    int FAILED = 2;
    int NOTHING_TO_PRINT = 3;
}
