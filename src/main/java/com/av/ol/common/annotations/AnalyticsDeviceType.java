/*
 * The three allowed device-type label strings, checked by a StringDef whose SOURCE retention keeps
 * it for compile-time checks only, with UNKNOWN for devices that are neither of the other two.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.AnalyticsDeviceType.*;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        SMARTPHONE,
        TABLET,
        UNKNOWN
})

@Retention(RetentionPolicy.SOURCE)
public @interface AnalyticsDeviceType {
    String SMARTPHONE = "Smartphone";
    String TABLET = "Tablet";
    String UNKNOWN = "Unknown";
}
