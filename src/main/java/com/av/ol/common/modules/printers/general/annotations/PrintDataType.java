/*
 * Declares the int values allowed for the kind of printed data, which lint checks where the
 * annotation is applied.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Types of data which can be printed.
 */
@IntDef({
        PrintDataType.LABEL,
        PrintDataType.RECEIPT
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrintDataType {
    // The values start at 1, so an unset int field (0) matches neither kind.
    int LABEL           = 1;
    int RECEIPT         = 2;
}
