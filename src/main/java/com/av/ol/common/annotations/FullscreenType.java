/*
 * Three lint-checked window modes as ints; the combined mode is 1 and plain fullscreen is 2, so a
 * larger number doesn't mean more of the screen is hidden.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        FullscreenType.NO_FULLSCREEN,
        FullscreenType.FULLSCREEN_PLUS_HIDE_NAVIGATION,
        FullscreenType.FULLSCREEN,
})
public @interface FullscreenType {
    int NO_FULLSCREEN = 0;
    int FULLSCREEN_PLUS_HIDE_NAVIGATION = 1;
    int FULLSCREEN = 2;
}
