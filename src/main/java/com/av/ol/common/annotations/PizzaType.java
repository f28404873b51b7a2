/*
 * Two pizza layouts as ints: a simple pizza, 0, or half-and-half, 1.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ PizzaType.SIMPLE, PizzaType.HALF_HALF
})
public @interface PizzaType {
    int SIMPLE = 0;
    int HALF_HALF = 1;
}
