/*
 * Four fill directions as lint-checked int constants 0 to 3; the horizontal directions take 0 and
 * 1, the vertical ones 2 and 3.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        FillButtonDirectionType.LEFT_TO_RIGHT,
        FillButtonDirectionType.RIGHT_TO_LEFT,
        FillButtonDirectionType.TOP_TO_BOTTOM,
        FillButtonDirectionType.BOTTOM_TO_TOP,
})
public @interface FillButtonDirectionType {
    int LEFT_TO_RIGHT = 0;
    int RIGHT_TO_LEFT = 1;
    int TOP_TO_BOTTOM = 2;
    int BOTTOM_TO_TOP = 3;
}
