package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines the moment during which the print has to be executed.
 */
@IntDef({
        // The codes start at 100, not 0, so 0 or a small count is never a valid moment. The later
        // two hold the print until the order reaches that state.
        PrintMomentType.IN_ANY_CASE,
        PrintMomentType.ALL_COOKED,
        PrintMomentType.ALL_PREPARED
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrintMomentType {
    /**
     * Execute the print in any case. It doesn't wait anything.
     */
    int IN_ANY_CASE                 = 100;
    /**
     * Execute the print only if all items of the order have been cooked.
     */
    int ALL_COOKED                  = 101;
    /**
     * Execute the print only if all items of the order have been prepared.
     */
    int ALL_PREPARED                = 102;
}
