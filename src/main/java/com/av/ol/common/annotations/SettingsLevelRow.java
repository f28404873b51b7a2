/*
 * Source-only annotation with two int levels, ROOT 0 and CHILD 1.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SettingsLevelRow {

    int ROOT = 0;
    int CHILD = 1;

}
