/*
 * Source-only IntDef for courier list sort keys.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CourierStatusSortingType.ESTIMATED_ARRIVAL_AT,
        CourierStatusSortingType.ONLINE_AT,
        CourierStatusSortingType.MEASURED_AT,
        CourierStatusSortingType.NAME_SURNAME,
        CourierStatusSortingType.SURNAME_NAME
})
@Retention(RetentionPolicy.SOURCE)
public @interface CourierStatusSortingType {

    // Values 0 to 2 equal the same-named constants in CourierStatusInfoType, so an info type int
    // matches its sort type int; the two name orders take 3 and 4.
    int ESTIMATED_ARRIVAL_AT = 0;
    int ONLINE_AT = 1;
    int MEASURED_AT = 2;
    int NAME_SURNAME = 3;
    int SURNAME_NAME = 4;
}
