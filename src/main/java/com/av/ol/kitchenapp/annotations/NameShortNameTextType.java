/*
 * An IntDef for four ways of showing a name and a short name, numbered 1 to 4. The two combined
 * orders are separate values, and 0, the default of an int, is not among them.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({NameShortNameTextType.NAME,
        NameShortNameTextType.SHORT_NAME,
        NameShortNameTextType.NAME_PLUS_SHORT_NAME,
        NameShortNameTextType.SHORT_NAME_PLUS_NAME})
public @interface NameShortNameTextType {
    int NAME = 1;
    int SHORT_NAME = 2;
    int NAME_PLUS_SHORT_NAME = 3;
    int SHORT_NAME_PLUS_NAME = 4;
}
