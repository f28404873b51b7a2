/*
 * Provides null-safe string equality, plus converters that pass any object through String.valueOf,
 * so null becomes "null": convertObjectToBoolean(null) gives false, and convertObjectToInt(null)
 * throws NumberFormatException.
 */
package com.av.ol.common.utils;

import android.os.Build;

import java.util.Objects;

public class CommonObjectUtils {

    public static boolean equals(String a, String b) {
        // below Android 4.4
        if (!CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.KITKAT)) {
            if ((a == null) && (b == null)) {
                return true;
            } else if (a == null) {
                return false;
            } else if (b == null) {
                return false;
            }
            return a.equals(b);
        }
        // Android 4.4 and higher
        return Objects.equals(a, b);
    }

    public static boolean convertObjectToBoolean(Object obj) {
        return Boolean.parseBoolean(String.valueOf(obj));
    }

    public static String convertObjectToString(Object obj) {
        return String.valueOf(obj);
    }

    public static int convertObjectToInt(Object obj) {
        return Integer.parseInt(String.valueOf(obj));
    }

    public static long convertObjectToLong(Object obj) {
        return Long.parseLong(String.valueOf(obj));
    }

    public static float convertObjectToFloat(Object str) {
        return Float.parseFloat(String.valueOf(str));
    }
}
