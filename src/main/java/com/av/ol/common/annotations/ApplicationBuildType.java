/*
 * Build-type names under a source-only StringDef. Each value is its constant's name in lower case;
 * for example, API_SWITCH is "api_switch".
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.ApplicationBuildType.*;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        DEBUG,
        RELEASE,
        REEF,
        USA,
        STAGING,
        TESTING,
        API_SWITCH
})

@Retention(RetentionPolicy.SOURCE)
public @interface ApplicationBuildType {
    String DEBUG = "debug";
    String RELEASE = "release";
    String REEF = "reef";
    String USA = "usa";
    String STAGING = "staging";
    String TESTING = "testing";
    String API_SWITCH = "api_switch";
}
