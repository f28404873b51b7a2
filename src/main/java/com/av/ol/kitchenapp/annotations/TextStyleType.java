/*
 * Four text casing modes as ints 0 to 3, with NORMAL at 0, so a field left at its default int
 * value holds NORMAL.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        TextStyleType.NORMAL,
        TextStyleType.UPPER_CASE,
        TextStyleType.LOWER_CASE,
        TextStyleType.EVERY_WORD_FIRST
})
public @interface TextStyleType {
    int NORMAL = 0;
    int UPPER_CASE = 1;
    int LOWER_CASE = 2;
    int EVERY_WORD_FIRST = 3;
}
