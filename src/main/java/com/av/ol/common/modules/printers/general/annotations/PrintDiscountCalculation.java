package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Types of discount calculation.
 */
@IntDef({
        // The codes start at 1 and are declared in a different order than this list. 0 is outside
        // this definition.
        PrintDiscountCalculation.ALL_DISCOUNT,
        PrintDiscountCalculation.DISTRIBUTE_DISCOUNT_BY_QUANTITY,
        PrintDiscountCalculation.DISTRIBUTE_DISCOUNT_SINGLE
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrintDiscountCalculation {
    /**
     * Print all discount on the last item.
     */
    int ALL_DISCOUNT                  = 1;
    int DISTRIBUTE_DISCOUNT_SINGLE          = 2;
    /**
     * Distribute discount by quantity.
     */
    int DISTRIBUTE_DISCOUNT_BY_QUANTITY     = 3;
}
