/*
 * Wraps the Firebase Analytics instance held by KitchenApplication for user ids, user properties,
 * screens and events, with every call gated by sendAnalytics. Property and event values are
 * lowercased and empty ones are dropped. Event names are normalised to lowercase underscore form
 * and shortened when they run past 40 characters. clearUserData resets the user id and every
 * property name this class or AnalyticsHelperUtils sets.
 */
package com.av.ol.kitchenapp.utils;

import android.os.Bundle;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.KitchenApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsUtils {

    /**
     * A compile-time constant; while it is true, every guarded call goes through to Firebase.
     */
    private static final boolean sendAnalytics = true;

    private static void log(String message) {
    }

    private static FirebaseAnalytics getFirebaseAnalytics() {
        return KitchenApplication.getFirebaseAnalytics();
    }

    // ============================================= USER ===============================================

    public static void setUserEmail(String id) {
        // The email is used directly as the analytics user id.
        setUserId(id);
    }

    public static void setUserId(String id) {
        if (sendAnalytics) {
            log("setUserId - " + id);
            getFirebaseAnalytics().setUserId(id);
        }
    }

    public static void clearUserId() {
        if (sendAnalytics) {
            log("clearUserId");
            getFirebaseAnalytics().setUserId(null);
        }
    }

    public static void setUserProperty(String name, boolean value) {
        // Booleans become the strings "true" or "false" and then follow the string path.
        setUserProperty(name, (value) ? "true" : "false");
    }

    public static void setUserProperty(String name, String value) {
        if (sendAnalytics) {
            // Empty values are skipped, so this method cannot clear a property;
            // clearUserProperties clears them by passing null to Firebase directly.
            if (!CommonStringUtils.isEmpty(value)) {
                value = CommonStringUtils.lowerCase(value);
                log("setUserProperty - " + name + ", " + value);
                getFirebaseAnalytics().setUserProperty(name, value);
            }
        }
    }

    public static void clearUserData() {
        // id
        clearUserId();
        // properties
        clearUserProperties();
    }

    public static void clearUserProperties() {
        if (sendAnalytics) {
            log("clearUserProperties");
            getFirebaseAnalytics().setUserProperty("authorized_user", null);
            getFirebaseAnalytics().setUserProperty("account_email", null);
            getFirebaseAnalytics().setUserProperty("user_email", null);
            getFirebaseAnalytics().setUserProperty("user_first_name", null);
            getFirebaseAnalytics().setUserProperty("user_last_name", null);
            getFirebaseAnalytics().setUserProperty("app_language", null);
            getFirebaseAnalytics().setUserProperty("account_id", null);
            getFirebaseAnalytics().setUserProperty("user_identifier", null);
            getFirebaseAnalytics().setUserProperty("fcm_token", null);
            getFirebaseAnalytics().setUserProperty("api_tracking", null);
            getFirebaseAnalytics().setUserProperty("app_tracking", null);
            getFirebaseAnalytics().setUserProperty("app_tracking", null);
            getFirebaseAnalytics().setUserProperty("performance_tracking", null);
        }
    }

    // ============================================= SCREEN ===============================================

    public static void setScreen(String screenName) {
        if (sendAnalytics) {
            log("setScreen - " + screenName);
            Bundle bundle = new Bundle();
            // The screen name is used as the event name exactly as given, without the name
            // conversion or length trimming that sendEvent applies, and with an empty bundle.
            getFirebaseAnalytics().logEvent(screenName, bundle);
        }
    }

    // ============================================= EVENT ===============================================

    public static void setEmail(String email) {
        if (sendAnalytics) {
            log("setUserId - " + email);
            getFirebaseAnalytics().setUserId(email);
        }
    }

    public static void sendEvent(String event, Object... values) {
        if (sendAnalytics) {
            // Only the first value is used. A Boolean, String or Integer becomes the event value.
            // Any other type, such as a Long, sends no event at all, while no values at all sends
            // the event without a value.
            if (values != null && values.length > 0) {
                if (values[0] instanceof Boolean) {
                    logEvent(event, (Boolean) values[0] ? "true" : "false");
                }
                else if (values[0] instanceof String) {
                    logEvent(event, (String) values[0]);
                }
                else if (values[0] instanceof Integer) {
                    logEvent(event, String.valueOf(values[0]));
                }
            }
            else {
                logEvent(event, null);
            }
        }
    }

    private static void logEvent(String event, String value) {
        value = CommonStringUtils.lowerCase(value);

        event = convertToAnalyticsEventName(event);
        event = trimEvent(event);

        log("sendEvent - " + event + ", " + value);
        Bundle bundle = new Bundle();
        // The "value" entry is added only when the lowercased value is not empty, so the event can
        // be logged with an empty bundle.
        if (!CommonStringUtils.isEmpty(value)) {
            bundle.putString("value", value);
        }
        getFirebaseAnalytics().logEvent(event, bundle);
    }

    private static final String STATE_TRUE = "true";
    private static final String STATE_FALSE = "false";

    private static String convertToAnalyticsEventName(String event) {
        // The spaced " + " and " - " are replaced before the bare characters and spaces, so "A -
        // B" becomes "a_b" and not "a___b". For example, "Order Ready - Kitchen" becomes "Order
        // Ready_Kitchen" and then "order_ready_kitchen".
        event = event.replaceAll(" \\+ ", "_")
                .replaceAll("\\+", "_")
                .replaceAll(" - ", "_")
                .replaceAll("-", "_")
                .replaceAll("&", "_")
                .replaceAll("'", "")
                .replaceAll(" ", "_")
                .toLowerCase();
        return event;
    }

    private static String trimEvent(String event) {
        if (!CommonStringUtils.isEmpty(event)) {
            // A name longer than 40 characters is cut to its first 39; a name of 40 or fewer is
            // kept as it is.
            if (event.length() > 40) {
                event = event.substring(0, 39);
            }
        }
        return event;
    }
}
