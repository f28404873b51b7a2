/*
 * Single-value int type for debug bottom rows; CHECKBOX, 0, is the only member lint accepts.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ DebugBottomRowType.CHECKBOX
})
public @interface DebugBottomRowType {
    int CHECKBOX = 0;
}
