/*
 * Int typedef for PIN verification scope: 0 covers only the logged user, 1 covers all users;
 * source retention only.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VerifyByPinType.ONLY_LOGGED_USER, VerifyByPinType.ALL_USERS})
@Retention(RetentionPolicy.SOURCE)
public @interface VerifyByPinType {

    int ONLY_LOGGED_USER = 0;
    int ALL_USERS = 1;

}
