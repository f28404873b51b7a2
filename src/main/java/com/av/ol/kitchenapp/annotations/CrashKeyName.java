/*
 * Source-only StringDef of lowercase key names, checked by lint where the annotation marks a
 * String parameter or field.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        CrashKeyName.APP_TRACKING,
        CrashKeyName.API_TRACKING,
        CrashKeyName.ERROR_TRACKING,
        CrashKeyName.PERFORMANCE_TRACKING,
        CrashKeyName.NFC_STATUS,
        CrashKeyName.NETWORK_STATUS,
        CrashKeyName.APP_LANGUAGE,
        CrashKeyName.GPS_STATUS,
        CrashKeyName.AUTHORIZED_USER,
        CrashKeyName.ACCOUNT_ID,
        CrashKeyName.USER_ID,
        CrashKeyName.FCM_TOKEN,
        CrashKeyName.IS_ON_BACKGROUND
})
@Retention(RetentionPolicy.SOURCE)
public @interface CrashKeyName {
    String APP_TRACKING = "app_tracking";
    String API_TRACKING = "api_tracking";
    // ERROR_TRACKING holds the same string as APP_TRACKING, so anything written under either name
    // lands under the single key "app_tracking" and one value can overwrite the other.
    String ERROR_TRACKING = APP_TRACKING;
    String PERFORMANCE_TRACKING = "performance_tracking";
    String NFC_STATUS = "nfc_status";
    String NETWORK_STATUS = "network_status";
    String APP_LANGUAGE = "app_language";
    String GPS_STATUS = "gps_status";
    String AUTHORIZED_USER = "authorized_user";
    String ACCOUNT_ID = "account_id";
    String USER_ID = "user_id";
    String FCM_TOKEN = "fcm_token";
    String IS_ON_BACKGROUND = "is_on_background";
}
