/*
 * Int codes for a Reef status, where 0 is ALL, 1 ONLINE and 2 OFFLINE.
 */
package com.av.ol.kitchenapp.modules.foc.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FocKitchenStatusReefStatusType {

    int ALL = 0;
    int ONLINE = 1;
    int OFFLINE = 2;
}
