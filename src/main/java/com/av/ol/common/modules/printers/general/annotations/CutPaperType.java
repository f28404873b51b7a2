/*
 * Declares the two allowed paper cut values; PARTIAL_CUT is 0, so an unset int field reads as a
 * partial cut.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Type of paper cut.
 */
@IntDef({
        CutPaperType.PARTIAL_CUT,
        CutPaperType.FULL_CUT
})
@Retention(RetentionPolicy.SOURCE)
public @interface CutPaperType {
    int PARTIAL_CUT        = 0;
    int FULL_CUT           = 1;
}
