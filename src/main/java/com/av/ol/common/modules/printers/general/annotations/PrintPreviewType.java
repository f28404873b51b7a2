/*
 * Declares the three int values allowed for a print preview, which lint checks where the
 * annotation is applied.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Type of print preview.
 */
@IntDef({
        PrintPreviewType.RECEIPT,
        PrintPreviewType.KITCHEN_RECEIPT,
        PrintPreviewType.LABEL
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrintPreviewType {
    int RECEIPT                     = 0;
    int KITCHEN_RECEIPT             = 1;
    // LABEL here is 2, while PrintDataType.LABEL is 1, so the two cannot be swapped for each
    // other.
    int LABEL                       = 2;
}
