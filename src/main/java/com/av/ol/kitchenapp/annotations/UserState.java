/*
 * String typedef for the four user states; annotated strings must equal one of these lowercase
 * values, and the check exists only at compile time.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({UserState.IN_RESTAURANT, UserState.READY, UserState.OFFLINE, UserState.WORKING})
@Retention(RetentionPolicy.SOURCE)
public @interface UserState {

    String IN_RESTAURANT = "in_restaurant";
    String READY = "ready";
    String OFFLINE = "offline";
    String WORKING = "working";

}
