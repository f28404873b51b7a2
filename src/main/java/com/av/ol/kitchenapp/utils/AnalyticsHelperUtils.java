/*
 * Copies the current account, session and tracking-preference values into both crash reporting
 * (CrashUtils) and analytics (AnalyticsUtils) as named custom values and user properties.
 * updateUserProperty picks which blocks run by matching the key; with force set, every block runs.
 * Most blocks first check that their source value exists (account email, account id, FCM token,
 * user id), so missing values are skipped rather than cleared.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;

public class AnalyticsHelperUtils {

    private static void log(String message) {
    }

    public static void updateAll() {
        log("updateAll START");
        // Because force is true, the key does not limit anything, and all blocks in
        // updateUserProperty run.
        updateUserProperty("authorized_user", true);

        log("updateAll END");
    }

    public static void updateUserProperty(String key) {
        // A key that matches no block does nothing.
        updateUserProperty(key, false);
    }

    public static void updateUserProperty(String key, boolean force) {
        // session
        if (force || key.equals("user_email")) {
            if (CommonAccountsSettingsUtils.hasAccountEmail()) {
                CrashUtils.setUserId(AccountsSettingsUtils.getAccountEmail());
                AnalyticsUtils.setUserEmail(AccountsSettingsUtils.getAccountEmail());
            }
        }
        if (force || key.equals("authorized_user")) {
            CrashUtils.setCustomValue("authorized_user", PreferencesUtil.isLoggedUser());
            AnalyticsUtils.setUserProperty("authorized_user", PreferencesUtil.isLoggedUser());
        }
        if (force || key.equals("app_language")) {
            // The stored language code is converted to its display name through
            // CommonAnnotationUtils before it is sent to both sinks.
            CrashUtils.setCustomValue("app_language", CommonAnnotationUtils.getAppLanguagesName(PreferencesUtil.getAppLanguage()));
            AnalyticsUtils.setUserProperty("app_language", CommonAnnotationUtils.getAppLanguagesName(PreferencesUtil.getAppLanguage()));
        }

        if (force || key.equals("account_email")) {
            if (CommonAccountsSettingsUtils.hasAccountEmail()) {
                AnalyticsUtils.setUserProperty("account_email", AccountsSettingsUtils.getAccountEmail());
            }
        }
        if (force || key.equals("account_id")) {
            if (CommonAccountsSettingsUtils.hasAccountId()) {
                CrashUtils.setCustomValue("account_id", AccountsSettingsUtils.getAccountId());
                // Crash reporting receives the int, while the analytics property takes a string,
                // hence String.valueOf.
                AnalyticsUtils.setUserProperty("account_id", String.valueOf(AccountsSettingsUtils.getAccountId()));
            }
        }
        if (force || key.equals("fcm_token")) {
            if (!CommonStringUtils.isEmpty(CommonPreferencesUtil.getFcmToken())) {
                CrashUtils.setCustomValue("fcm_token", CommonPreferencesUtil.getFcmToken());
                AnalyticsUtils.setUserProperty("fcm_token", CommonPreferencesUtil.getFcmToken());
            }
        }
        if (force || key.equals("user_identifier")) {
            if (CommonAccountsSettingsUtils.hasUserId()) {
                // The crash key is "user_id" while the analytics property is "user_identifier", so
                // the two sinks use different names for the same value.
                CrashUtils.setCustomValue("user_id", AccountsSettingsUtils.getUserId());
                AnalyticsUtils.setUserProperty("user_identifier", String.valueOf(AccountsSettingsUtils.getUserId()));
            }
        }

        if (force || key.equals("api_tracking")) {
            // The tracking flags are sent only once a user id is stored; the flag values
            // themselves come from PreferencesUtil.
            if (CommonAccountsSettingsUtils.hasUserId()) {
                CrashUtils.setCustomValue("api_tracking", PreferencesUtil.isApplicationTrackingEnabledApiTracking());
                AnalyticsUtils.setUserProperty("api_tracking", PreferencesUtil.isApplicationTrackingEnabledApiTracking());
            }
        }
        if (force || key.equals("app_tracking")) {
            if (CommonAccountsSettingsUtils.hasUserId()) {
                CrashUtils.setCustomValue("app_tracking", PreferencesUtil.isApplicationTrackingEnabledAppTracking());
                AnalyticsUtils.setUserProperty("app_tracking", PreferencesUtil.isApplicationTrackingEnabledAppTracking());
            }
        }
        if (force || key.equals("app_tracking")) {
            if (CommonAccountsSettingsUtils.hasUserId()) {
                CrashUtils.setCustomValue("app_tracking", PreferencesUtil.isApplicationTrackingEnabledErrorTracking());
                AnalyticsUtils.setUserProperty("app_tracking", PreferencesUtil.isApplicationTrackingEnabledErrorTracking());
            }
        }
        if (force || key.equals("performance_tracking")) {
            if (CommonAccountsSettingsUtils.hasUserId()) {
                CrashUtils.setCustomValue("performance_tracking", PreferencesUtil.isApplicationTrackingEnabledPerformanceTracking());
                AnalyticsUtils.setUserProperty("performance_tracking", PreferencesUtil.isApplicationTrackingEnabledPerformanceTracking());
            }
        }
    }
}
