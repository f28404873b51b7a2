/*
 * Lowercase string settings, some containing spaces such as "pizza only"; equals matches exact,
 * case-sensitive text, so "Pizza Only" would not match.
 */
package com.av.ol.common.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        HhSettingType.PIZZA_ONLY,
        HhSettingType.BOTH,
        HhSettingType.HH_ONLY,
        HhSettingType.UNKNOWN
})
public @interface HhSettingType {
    String PIZZA_ONLY = "pizza only";
    String BOTH = "both";
    String HH_ONLY = "hh only";
    String UNKNOWN = "unknown";
}
