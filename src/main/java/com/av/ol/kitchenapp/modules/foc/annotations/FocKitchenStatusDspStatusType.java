/*
 * Int codes for a DSP status, where 0 is ALL, 1 ACTIVATED and 2 DEACTIVATED.
 */
package com.av.ol.kitchenapp.modules.foc.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FocKitchenStatusDspStatusType {

    int ALL = 0;
    int ACTIVATED = 1;
    int DEACTIVATED = 2;
}
