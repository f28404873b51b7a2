/*
 * Eight orientation modes as ints 0 to 7. These are this type's own numbers, not ActivityInfo's
 * SCREEN_ORIENTATION constants, where 0 means landscape, so a value must be translated before it
 * reaches setRequestedOrientation.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
                ScreenOrientation.PORTRAIT,
                ScreenOrientation.PORTRAIT_SENSOR,
                ScreenOrientation.LANDSCAPE,
                ScreenOrientation.LANDSCAPE_SENSOR,
                ScreenOrientation.SENSOR,
                ScreenOrientation.FULL_SENSOR,
                ScreenOrientation.FULL_USER,
                ScreenOrientation.NO_SENSOR

        })
public @interface ScreenOrientation {
    int PORTRAIT = 0;
    int PORTRAIT_SENSOR = 1;
    int LANDSCAPE = 2;
    int LANDSCAPE_SENSOR = 3;
    int SENSOR = 4;
    int FULL_SENSOR = 5;
    int FULL_USER = 6;
    int NO_SENSOR = 7;
}
