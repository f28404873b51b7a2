/*
 * Source-only annotation listing int row-layout codes for settings rows, numbered from 0 upward
 * without gaps.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SettingsLayoutRow {

    int SIMPLE_CATEGORY = 0;
    int SIMPLE = 1;
    int SIMPLE_RIGHT_INFO = 2;
    int SIMPLE_RIGHT_CHECKBOX = 3;
    int SIMPLE_RIGHT_EVENT = 4;
    int SIMPLE_UPDATE = 5;
    int SIMPLE_WARNING = 6;
    int SIMPLE_ALERT = 7;
    /**
     * Codes run 0 to 8 without gaps, so a new code should take 9 to stay distinct.
     */
    int SIMPLE_RIGHT_COLOR = 8;

}
