/*
 * Two int number format styles, decimal 0 and grouping 1, enforced by lint through @IntDef.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ NumberFormatterType.DECIMAL,
        NumberFormatterType.GROUPING
})
public @interface NumberFormatterType {
    int DECIMAL = 0;
    int GROUPING = 1;
}
