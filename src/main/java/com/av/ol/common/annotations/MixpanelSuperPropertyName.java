/*
 * One lint-checked Mixpanel super-property key, "First time start", kept apart from the regular
 * property names.
 */
package com.av.ol.common.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({ MixpanelSuperPropertyName.FIRST_TIME_START
})
public @interface MixpanelSuperPropertyName {
    String FIRST_TIME_START = "First time start";
}
