/*
 * Int constants 1, 2 and 4 name scan response outcomes, each a separate bit; the annotation itself
 * is source-only.
 */
package com.av.ol.kitchenapp.modules.ordersummary.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScanningResponseType {

    int INCREASED                   = 1;
    int CANT_INCREASE_MAX_QUANTITY  = 2;
    int CANT_INCREASE_NO_DATA       = 4;

}
