/*
 * Int codes for a pausing reason, starting at 1 with DEFAULT, then OTHER.
 */
package com.av.ol.kitchenapp.modules.foc.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FocKitchenStatusPausingReasonType {

    int DEFAULT = 1;
    int OTHER = 2;
}
