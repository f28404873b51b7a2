/*
 * A single-member IntDef whose only value, ORDER, is 1, so lint flags 0 and every other int.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        RowHistoryType.ORDER
})
public @interface RowHistoryType {
    int ORDER = 1;
}
