/*
 * String keys for user-level analytics properties, covering identity, account details, tracking
 * flags, app language and the FCM token, kept as compile-time constants with the annotation itself
 * dropped at compile time.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnalyticsUserProperty {
    String USER_IDENTIFIER = "user_identifier";
    String USER_FIRST_NAME = "user_first_name";
    String USER_LAST_NAME = "user_last_name";
    String USER_EMAIL = "user_email";
    String APP_TRACKING = "app_tracking";
    String ERROR_TRACKING = "app_tracking";
    String API_TRACKING = "api_tracking";
    String PERFORMANCE_TRACKING = "performance_tracking";
    String ACCOUNT_EMAIL = "account_email";
    String ACCOUNT_ID = "account_id";
    String AUTHORIZED_USER = "authorized_user";
    String APP_LANGUAGE = "app_language";
    String FCM_TOKEN = "fcm_token";
}
