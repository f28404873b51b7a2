/*
 * Picks the sign-in input kind, PIN at 0 or PASSWORD at 1, so an unassigned int field holds PIN.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        SignByInputType.PIN,
        SignByInputType.PASSWORD
})
public @interface SignByInputType {
    int PIN = 0;
    int PASSWORD = 1;
}
