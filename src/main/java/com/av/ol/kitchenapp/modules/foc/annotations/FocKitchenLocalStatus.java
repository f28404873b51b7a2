/*
 * String values for the local_db_status column, which ApiUserEntity queries to find kitchens to
 * pause or unpause.
 */
package com.av.ol.kitchenapp.modules.foc.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FocKitchenLocalStatus {

    String PAUSED = "paused";
    String UNPAUSED = "unpaused";
}
