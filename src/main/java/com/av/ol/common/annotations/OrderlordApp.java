/*
 * Int identifiers for the apps built from this shared code, numbered 0 to 8 without gaps.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ OrderlordApp.POS,
        OrderlordApp.CALLER_ID,
        OrderlordApp.DRIVER,
        OrderlordApp.KDS,
        OrderlordApp.HR,
        OrderlordApp.BOXTRACKER,
        OrderlordApp.INVENTORY_MANAGEMENT,
        OrderlordApp.CUSTOMER_DISPLAY_SYSTEM,
        OrderlordApp.LAUNCHER,
        OrderlordApp.COMMON_SAMPLE})
public @interface OrderlordApp {
    int POS = 0;
    int CALLER_ID = 1;
    int DRIVER = 2;
    int KDS = 3;
    int HR = 4;
    int BOXTRACKER = 5;
    int INVENTORY_MANAGEMENT = 6;
    int CUSTOMER_DISPLAY_SYSTEM = 7;
    int LAUNCHER = 8;
    // COMMON_SAMPLE sits at 99, outside that run, so new apps can take 9 onward without colliding
    // with it.
    int COMMON_SAMPLE = 99;
}
