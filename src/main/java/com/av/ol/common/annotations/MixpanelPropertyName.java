/*
 * Mixpanel property keys as lint-checked Strings, grouped into build and device details, account
 * fields and user fields; the values are display-style labels with spaces and mixed case.
 */
package com.av.ol.common.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        MixpanelPropertyName.API_URL,
        MixpanelPropertyName.APPLICATION_ID,
        MixpanelPropertyName.BUILD_TYPE,
        MixpanelPropertyName.BUILD_VARIANT,
        MixpanelPropertyName.DEVICE_TYPE,
        MixpanelPropertyName.FIREBASE_TOKEN,
        MixpanelPropertyName.FLAVOR,
        MixpanelPropertyName.IS_ROOTED,
        MixpanelPropertyName.ACCOUNT_EMAIL,
        MixpanelPropertyName.ACCOUNT_ID,
        MixpanelPropertyName.ACCOUNT_NAME,
        MixpanelPropertyName.USER_EMAIL,
        MixpanelPropertyName.USER_FIRST_NAME,
        MixpanelPropertyName.USER_ID,
        MixpanelPropertyName.USER_LAST_NAME,
        MixpanelPropertyName.USER_PASSWORD,
        MixpanelPropertyName.USER_PIN,
})
public @interface MixpanelPropertyName {
    // Keys match by exact text, so casing such as "Application ID" beside "Account id" must stay
    // as written; editing a value yields a different key rather than renaming the old one.
    String API_URL = "API URL";
    String APPLICATION_ID = "Application ID";
    String BUILD_TYPE = "Build type";
    String BUILD_VARIANT = "Build variant";
    String DEVICE_TYPE = "Device type";
    String FIREBASE_TOKEN = "Firebase token";
    String FLAVOR = "Flavor";
    String IS_ROOTED = "Is rooted";

    // Account keys come first, then the user keys from USER_EMAIL on; the @StringDef list keeps
    // the same order.
    String ACCOUNT_EMAIL = "Account email";
    String ACCOUNT_ID = "Account id";
    String ACCOUNT_NAME = "Account name";

    String USER_EMAIL = "User email";
    String USER_FIRST_NAME = "User first name";
    String USER_ID = "User id";
    String USER_LAST_NAME = "User last name";
    String USER_PASSWORD = "User password";
    String USER_PIN = "User PIN";
}
