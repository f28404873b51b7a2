/*
 * Source-only IntDef naming which courier timestamp applies: 0, 1 and 2 for estimated arrival,
 * online and measured times.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CourierStatusInfoType.ESTIMATED_ARRIVAL_AT,
        CourierStatusInfoType.ONLINE_AT,
        CourierStatusInfoType.MEASURED_AT
})
@Retention(RetentionPolicy.SOURCE)
public @interface CourierStatusInfoType {

    int ESTIMATED_ARRIVAL_AT = 0;
    int ONLINE_AT = 1;
    int MEASURED_AT = 2;
}
