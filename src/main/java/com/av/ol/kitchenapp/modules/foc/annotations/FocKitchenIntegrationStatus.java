/*
 * Names the string values held in the api_users integration_status column; ApiUserEntity writes
 * PAUSED or LIVE and filters out DEACTIVATED.
 */
package com.av.ol.kitchenapp.modules.foc.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FocKitchenIntegrationStatus {

    String NEW = "new";
    String SCHEDULED = "scheduled";
    String LIVE = "live";
    String PAUSED = "paused";
    String DEACTIVATED = "deactivated";

}
