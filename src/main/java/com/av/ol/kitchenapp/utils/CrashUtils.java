/*
 * Wraps Firebase Crashlytics calls for custom keys, handled exceptions and the user id. The
 * boolean and int setCustomValue overloads turn their value into text ("true"/"false" or decimal
 * digits) and pass it to the String overload, which is the only one that calls Crashlytics for
 * keys.
 */
package com.av.ol.kitchenapp.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashUtils {

    private static final boolean sendCrashes = true;
    private static final String STATE_TRUE = "true";
    private static final String STATE_FALSE = "false";

    public static void setCustomValue(final String key, final boolean value) {
        setCustomValue(key, value ? STATE_TRUE : STATE_FALSE);
    }

    public static void setCustomValue(final String key, final int value) {
        setCustomValue(key, String.valueOf(value));
    }

    public static void setCustomValue(final String key, final String value) {
        log("setCustomValue - key: " + key + ", value: " + (value != null ? value : "null"));
        // A null key or null value is logged but not sent, because the Crashlytics call is
        // skipped.
        if (key != null && value != null) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }
    }

    public static void recordError(final Error exception) {
    }

    public static void recordError(final Exception exception) {
        if (sendCrashes) {
            if (exception != null) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
            return;
        }
    }

    public static void setUserId(final String identifier) {
        log("setUserId - " + (identifier != null ? identifier : "null"));
        if (sendCrashes) {
            // A null identifier makes no Crashlytics call, so the user id set earlier stays in
            // place; clearUserId is the way to reset it.
            if (identifier != null) {
                FirebaseCrashlytics.getInstance().setUserId(identifier);
            }
            return;
        }
    }

    public static void clearUserId() {
        log("clearUserId");
        if (sendCrashes) {
            // Clearing is done by setting the user id to the empty string, not to null.
            FirebaseCrashlytics.getInstance().setUserId("");
            return;
        }
    }

    private static void log(final String message) {
    }
}
