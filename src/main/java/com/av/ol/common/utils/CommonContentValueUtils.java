/*
 * Helpers that write one typed column value into a ContentValues and return the same instance, so
 * calls can be chained while building a row. Each type has a short form and a form with a flag.
 * When the flag is false, the key is stored as an explicit null rather than left out, so an update
 * built from these values clears that column.
 */
package com.av.ol.common.utils;

import android.content.ContentValues;

public class CommonContentValueUtils {

    public static ContentValues putString(ContentValues contentValues, String key, String value) {
        // Null or empty strings, as judged by CommonStringUtils.isEmpty, are written as null; for
        // example, "" becomes a null column value.
        return putString(contentValues, key, value, !CommonStringUtils.isEmpty(value));
    }

    public static ContentValues putString(ContentValues contentValues, String key, String value, boolean isCondition) {

        // The caller decides whether value is usable; when isCondition is true, the value goes in
        // as given with no further check.
        if (isCondition) {
            contentValues.put(key, value);
        } else {
            contentValues.putNull(key);
        }
        return contentValues;
    }

    public static ContentValues putInt(ContentValues contentValues, String key, int value) {
        // The short forms pass true, so the value is always stored; only the flag forms can write
        // null.
        return putInt(contentValues, key, value, true);
    }

    public static ContentValues putInt(ContentValues contentValues, String key, int value, boolean isCondition) {
        if (isCondition) {
            contentValues.put(key, value);
        } else {
            contentValues.putNull(key);
        }
        return contentValues;
    }

    public static ContentValues putInteger(ContentValues contentValues, String key, Integer value) {
        return putInteger(contentValues, key, value, true);
    }

    public static ContentValues putInteger(ContentValues contentValues, String key, Integer value, boolean isCondition) {
        if (isCondition) {
            contentValues.put(key, value);
        } else {
            contentValues.putNull(key);
        }
        return contentValues;
    }

    public static ContentValues putLong(ContentValues contentValues, String key, long value) {
        return putLong(contentValues, key, value, true);
    }

    public static ContentValues putLong(ContentValues contentValues, String key, long value, boolean isCondition) {
        if (isCondition) {
            contentValues.put(key, value);
        } else {
            contentValues.putNull(key);
        }
        return contentValues;
    }

    /**
     * Double and float values are stored as given, including zero; no sentinel value maps to null.
     */
    public static ContentValues putDouble(ContentValues contentValues, String key, double value) {
        return putDouble(contentValues, key, value, true);
    }

    public static ContentValues putDouble(ContentValues contentValues, String key, double value, boolean isCondition) {
        if (isCondition) {
            contentValues.put(key, value);
        } else {
            contentValues.putNull(key);
        }
        return contentValues;
    }

    public static ContentValues putFloat(ContentValues contentValues, String key, float value) {
        return putFloat(contentValues, key, value, true);
    }

    public static ContentValues putFloat(ContentValues contentValues, String key, float value, boolean isCondition) {
        if (isCondition) {
            contentValues.put(key, value);
        } else {
            contentValues.putNull(key);
        }
        return contentValues;
    }

    public static ContentValues putBoolean(ContentValues contentValues, String key, boolean value) {
        return putBoolean(contentValues, key, value, true);
    }

    public static ContentValues putBoolean(ContentValues contentValues, String key, boolean value, boolean isCondition) {
        if (isCondition) {
            // Booleans are stored as the integers 1 and 0 rather than as a Boolean, so readers can
            // take the column as an int; true gives 1.
            contentValues.put(key, value ? 1 : 0);
        } else {
            contentValues.putNull(key);
        }
        return contentValues;
    }
}
