package com.av.ol.common.utils;

import org.json.JSONObject;

public class CommonDatabaseFillUtil {

    /**
     * Parse int data from json. If the param is not set, return default value. If the value is not a number, it is read as a trimmed string and
     * parsed; on failure the default value is returned.
     *
     * @param json         source object
     * @param jsonKey      key of the value
     * @param defaultValue value returned when nothing can be parsed
     * @return parsed value or default value
     */
    private static int parseIntOrString(JSONObject json, String jsonKey, int defaultValue) {

        if (json.isNull(jsonKey)) {
            return defaultValue;
        }

        // optInt returns -1 when it cannot read a number. A real -1 in the JSON also takes the
        // string path, where "-1" parses back to -1, so the result is the same.
        int value = json.optInt(jsonKey, -1);

        if (value != -1) {
            return value;
        } else {
            // Values optInt could not read are trimmed and parsed with Integer.parseInt. Anything
            // it rejects, such as "abc", gives defaultValue.
            String stringValue = parseString(json, jsonKey, String.valueOf(defaultValue), true);
            try {
                value = Integer.parseInt(stringValue);
                return value;
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * Parse string data from json, trimmed when requested. If the param is not found, return default value. Otherwise parsed string.
     *
     * @param json         source object
     * @param jsonKey      key of the value
     * @param defaultValue value returned when the param is not set
     * @param trim         whether the string should be trimmed
     * @return parsed string or default value
     */
    private static String parseString(JSONObject json, String jsonKey, String defaultValue, boolean trim) {

        // isNull is true both for a missing key and for JSON null. In either case defaultValue is
        // returned untrimmed.
        return json.isNull(jsonKey) ? defaultValue //
                : trim ? trimText(json.optString(jsonKey, defaultValue)) //
                : json.optString(jsonKey, defaultValue);

    }

    /**
     * Parse boolean data from json given as boolean or as int (1 means true). If the param is not found or has another type, return default value.
     *
     * @param json         source object
     * @param jsonKey      key of the value
     * @param defaultValue value returned when the param is not set or has another type
     * @return parsed value or default value
     */
    public static boolean parseBooleanOrInt(JSONObject json, String jsonKey, boolean defaultValue) {

        if (json.isNull(jsonKey)) {
            return defaultValue;
        }

        // Only real Boolean and Integer values are read. Strings such as "true" or "1", longs and
        // doubles fall through to defaultValue.
        if (json.opt(jsonKey) instanceof Boolean) {
            return json.optBoolean(jsonKey, defaultValue);
        }

        if (json.opt(jsonKey) instanceof Integer) {
            // Only 1 counts as true; 0, 2 and -1 all give false.
            return json.optInt(jsonKey, 0) == 1;
        }

        return defaultValue;
    }

    /**
     * Trim text; prevent to leave spaces and enters in the texts. Left and right should be trimmed.
     *
     * @param text text to trim
     * @return trimmed text
     */
    private static String trimText(String text) {
        return CommonStringUtils.trim(text);
    }
}
