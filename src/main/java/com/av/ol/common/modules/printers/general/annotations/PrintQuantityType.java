package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Types of print quantity.
 */
@IntDef({
        // Example: an item with quantity 3 prints three labels with SINGLE_ITEM and one label with
        // QUANTITY_OF_ITEM.
        PrintQuantityType.SINGLE_ITEM,
        PrintQuantityType.QUANTITY_OF_ITEM
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrintQuantityType {
    /**
     * Print label for each single quantity of the order item.
     */
    int SINGLE_ITEM                 = 0;
    /**
     * Print one single label for the order item, specifying the quantity.
     */
    int QUANTITY_OF_ITEM            = 1;
}
