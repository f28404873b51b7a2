/*
 * Four screen corners as ints 0 to 3; values 2 and 3 are the bottom corners and odd values are the
 * right ones, so BOTTOM_RIGHT is 2 plus 1.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        GravityCorner.TOP_LEFT,
        GravityCorner.TOP_RIGHT,
        GravityCorner.BOTTOM_LEFT,
        GravityCorner.BOTTOM_RIGHT
})
public @interface GravityCorner {
    int TOP_LEFT = 0;
    int TOP_RIGHT = 1;
    int BOTTOM_LEFT = 2;
    int BOTTOM_RIGHT = 3;
}
