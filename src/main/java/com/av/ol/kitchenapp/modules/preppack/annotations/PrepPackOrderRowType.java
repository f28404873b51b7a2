/*
 * Marks an int as the kind of row in an order list: a header (1), an order (2) or a no-order row
 * (3), checked by lint.
 */
package com.av.ol.kitchenapp.modules.preppack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PrepPackOrderRowType.HEADER,
        PrepPackOrderRowType.ORDER,
        PrepPackOrderRowType.NO_ORDER
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrepPackOrderRowType {
    int HEADER = 1;
    int ORDER = 2;
    int NO_ORDER = 3;
}
