/*
 * Declares the int values 0, 1 and 2 allowed for a cash drawer pin setting, which lint checks
 * wherever the annotation is applied.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Cash drawer pin type.
 */
@IntDef({
        CashDrawerType.PIN_2,
        CashDrawerType.PIN_5,
        CashDrawerType.PIN_2_PLUS_5
})
@Retention(RetentionPolicy.SOURCE)
public @interface CashDrawerType {
    int PIN_2               = 0;
    int PIN_5               = 1;
    int PIN_2_PLUS_5        = 2;
}
