/*
 * Chooses whether printing covers a single item or the item's quantity. SINGLE_ITEM is 0, so an
 * int left at its default selects it.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        PrintQuantityType.SINGLE_ITEM,
        PrintQuantityType.QUANTITY_OF_ITEM
})
public @interface PrintQuantityType {
    int SINGLE_ITEM = 0;
    int QUANTITY_OF_ITEM = 1;
}
