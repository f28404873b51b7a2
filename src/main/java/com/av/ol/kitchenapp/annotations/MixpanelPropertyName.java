/*
 * Defines fourteen fixed, human-readable string keys and a StringDef annotation over them. Lint
 * then flags any String parameter, field or return value marked with the annotation that gets text
 * outside this set.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from class files, so nothing checks the set at runtime. An
 * unlisted string reaching a plain String variable still compiles and runs.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        MixpanelPropertyName.USER_FIRST_NAME,
        MixpanelPropertyName.USER_LAST_NAME,
        MixpanelPropertyName.USER_ID,
        MixpanelPropertyName.USER_EMAIL,
        MixpanelPropertyName.ACCOUNT_ID,
        MixpanelPropertyName.ACCOUNT_NAME,
        MixpanelPropertyName.ACCOUNT_EMAIL,
        MixpanelPropertyName.DEVICE_TYPE,
        MixpanelPropertyName.BUILD_VARIANT,
        MixpanelPropertyName.API_URL,
        MixpanelPropertyName.FIREBASE_TOKEN,
        MixpanelPropertyName.APPLICATION_ID,
        MixpanelPropertyName.FLAVOR,
        MixpanelPropertyName.BUILD_TYPE
})
public @interface MixpanelPropertyName {
    String USER_FIRST_NAME = "User first name";
    String USER_LAST_NAME = "User last name";
    String USER_ID = "User id";
    String USER_EMAIL = "User email";
    String ACCOUNT_ID = "Account id";
    String ACCOUNT_NAME = "Account name";
    String ACCOUNT_EMAIL = "Account email";
    String DEVICE_TYPE = "Device type";
    String BUILD_VARIANT = "Build variant";
    String API_URL = "API URL";
    String FIREBASE_TOKEN = "Firebase token";
    String APPLICATION_ID = "Application ID";
    String FLAVOR = "Flavor";
    String BUILD_TYPE = "Build type";
}
