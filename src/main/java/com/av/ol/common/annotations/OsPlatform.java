/*
 * Two platform name strings, "Android" and "iOS", compared with equals by exact, case-sensitive
 * text.
 */
package com.av.ol.common.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({ OsPlatform.ANDROID,
        OsPlatform.IOS
})
public @interface OsPlatform {
    String ANDROID = "Android";
    String IOS = "iOS";
}
