/*
 * Source-only IntDef for where a currency sign goes relative to an amount.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CurrencyPlacement.BEFORE,
        CurrencyPlacement.AFTER,
        CurrencyPlacement.UNKNOWN
})
@Retention(RetentionPolicy.SOURCE)
public @interface CurrencyPlacement {
    int BEFORE = 0;
    int AFTER = 1;
    // UNKNOWN is -1, while an int left at its default 0 reads as BEFORE.
    int UNKNOWN = -1;
}
