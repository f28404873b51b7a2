/*
 * Int codes for a storefront status, with 0 as UNKNOWN, then CANNOT_BE_PAUSED and PAUSED.
 */
package com.av.ol.kitchenapp.modules.foc.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FocKitchenStatusStorefrontStatusType {

    int UNKNOWN = 0;
    int CANNOT_BE_PAUSED = 1;
    int PAUSED = 2;

}
