/*
 * Source-only IntDef of four item places numbered 1 to 4; 0 is unused, so an unset int matches
 * none of them.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ItemPlaceType.IN_APPLICATION,
        ItemPlaceType.ON_RECEIPT,
        ItemPlaceType.ON_KITCHEN_RECEIPT,
        ItemPlaceType.ON_LABEL
})
@Retention(RetentionPolicy.SOURCE)
public @interface ItemPlaceType
{

    int IN_APPLICATION = 1;
    int ON_RECEIPT = 2;
    int ON_KITCHEN_RECEIPT = 3;
    int ON_LABEL = 4;
}
