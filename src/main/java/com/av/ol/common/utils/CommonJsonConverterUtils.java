package com.av.ol.common.utils;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This is a common API for parsing JSON properties data into java object in a safe way in case of the JSON values are null
 * <p>
 * {@link CommonJsonConverterUtils} provides methods to parse value to any primary types safely like
 * JSON double data will be convert to double java object in a safe way
 */
public class CommonJsonConverterUtils
{
    /**
     * This method is used to parse to double JSON value to double java object
     *
     * @param json     JSON object
     * @param name     JSON name / property
     * @param fallback Value will be used when there is something wrong with the parse options
     * @return The the double java object
     */
    public static double parseDouble(JSONObject json, String name, double fallback)
    {
        // If JSON name not found in the JSON object, it mostly an empty data.
        // Therefore, we gonna ignore and set it as fallback value.
        //

        if (json.isNull(name)) return fallback;
        else return json.optDouble(name, fallback);
    }

    /**
     * This method is used to parse to long JSON value to long java object
     *
     * @param json     JSON object
     * @param name     JSON name / property
     * @param fallback Value will be used when there is something wrong with the parse options
     * @return The long java object
     */
    public static long parseLong(JSONObject json, String name, long fallback)
    {
        // If JSON name not found in the JSON object, it mostly an empty data.
        // Therefore, we gonna ignore and set it as fallback value.
        //

        if (json.isNull(name)) return fallback;
        else return json.optLong(name, fallback);
    }

    /**
     * This method is used to parse to string JSON value to string java object
     *
     * @param json     JSON object
     * @param name     JSON name / property
     * @param fallback Value will be used when there is something wrong with the parse options
     * @return The string java object
     */
    public static String parseString(JSONObject json, String name, String fallback, boolean trimmed, boolean emptyAsFallback)
    {
        // Result stays the fallback for a missing key or JSON null. Otherwise it is the stored
        // value as text, trimmed when trimmed is set.
        String result;

        // If JSON name not found in the JSON object, it mostly an empty data.
        // Therefore, we gonna ignore and set it as fallback value.
        //

        if (json.isNull(name)) result = fallback;
        else if (trimmed) result = trimText(json.optString(name, fallback));
        else result = json.optString(name, fallback);

        // With emptyAsFallback, an empty value and a lone "-" both count as absent. The check runs
        // on the trimmed text when trimmed is set.
        if (emptyAsFallback && (CommonStringUtils.isEmpty(result) || result.equals("-")))
        {
            result = fallback;
        }

        return result;
    }

    /**
     * This is a simple method to parse the Integer enabled field to Boolean true/false
     * Both Boolean values and Integer values (1 means true) are accepted
     *
     * @param json     The JSON data from the backend
     * @param fallback The default value is used when the Boolean value cannot be read
     * @param name     The state name
     * @return The state true/false
     */
    public static boolean obtainBooleanState(JSONObject json, boolean fallback, String name)
    {
        // Only a real Boolean or an Integer is read. Any other type gives the fallback, including a
        // string such as "true", a missing key or JSON null.
        Object raw = json.opt(name);
        if (raw instanceof Boolean)
        {
            return json.optBoolean(name, fallback);
        }

        if (raw instanceof Integer)
        {
            // Only exactly 1 means true, so 0, 2 and -1 all give false.
            return (json.optInt(name, 0) == 1);
        }

        // Unexceptionable data
        //

        return fallback;
    }

    /**
     * A missing or null key returns the fallback as it is, even when it is negative. Only a value
     * read from the JSON is clamped.
     */
    public static double parseDoubleNotNegative(JSONObject json, String name, double fallback)
    {
        // If JSON name not found in the JSON object, it mostly an empty data.
        // Therefore, we gonna ignore and set it as fallback value.
        //

        if (json.isNull(name)) return fallback;
        else
        {
            double value = json.optDouble(name, fallback);
            // Negative values are clamped, so -3.5 becomes 0.
            return value < 0 ? 0 : value;
        }
    }

    public static int parseInt(JSONObject json, String name, int fallback)
    {
        // If JSON name not found in the JSON object, it mostly an
        // empty data.
        // Therefore, we gonna ignore and set it as fallback value.
        //

        if (json.isNull(name)) return fallback;
        else return json.optInt(name, fallback);
    }

    public static boolean parseBoolean(JSONObject json, String name, boolean fallback)
    {
        // If JSON name not found in the JSON object, it mostly an
        // empty data.
        // Therefore, we gonna ignore and set it as fallback value.
        //

        if (json.isNull(name)) return fallback;
        else return json.optBoolean(name, fallback);
    }

    public static int parseIntOrString(JSONObject json, String name, int fallback)
    {
        // If JSON name not found in the JSON object, it mostly an
        // empty data.
        // Therefore, we gonna ignore and set it as fallback value.
        //

        if (json.isNull(name)) return fallback;

        // -1 marks that optInt could not read a number. A stored -1 also takes the string path and
        // still comes back as -1 through Integer.parseInt.
        int success = -1;
        int value = json.optInt(name, success);
        if (value != success)
        {
            return value;
        }

        String string = parseString(json, name, String.valueOf(fallback), true);
        try
        {
            // Text that Integer.parseInt rejects, such as "12.5" or "abc", returns the fallback.
            return Integer.parseInt(string);
        }
        catch (Exception ignore)
        {
            return fallback;
        }
    }

    public static double parseDoubleOrString(JSONObject json, String name, double fallback)
    {
        // If JSON name not found in the JSON object, it mostly an
        // empty data.
        // Therefore, we gonna ignore and set it as fallback value.
        //

        if (json.isNull(name)) return fallback;

        // -1.00 is the same kind of marker as in parseIntOrString. A stored -1 reaches the string
        // path and parses back to -1.0.
        double success = -1.00;
        double value = json.optDouble(name, success);
        if (value != success)
        {
            return value;
        }

        String string = parseString(json, name, String.valueOf(fallback), true);
        try
        {
            // Text that Double.parseDouble rejects returns the fallback.
            return Double.parseDouble(string);
        }
        catch (Exception ignore)
        {
            return fallback;
        }
    }

    public static String parseString(JSONObject json, String name, String fallback, boolean trimmed)
    {
        // Same as the five-argument overload, but without the empty or "-" handling.
        String result;

        // If JSON name not found in the JSON object, it mostly an
        // empty data.
        // Therefore, we gonna ignore and set it as fallback value.
        //

        if (!json.has(name) || json.isNull(name)) result = fallback;
        else if (trimmed) result = trimText(json.optString(name, fallback));
        else result = json.optString(name, fallback);

        return result;
    }

    public static long parseDateTimeToMs(JSONObject json, String name)
    {
        // A missing or null key gives 0. Any other value goes to the ISO-8601 conversion
        // unchecked.
        long result = 0;

        // If JSON name not found in the JSON object, it mostly an
        // empty data.
        // Therefore, we gonna ignore and set it as default value.
        //

        if (json.isNull(name)) result = 0;
        else
        {
            //Convert the ISO-8601 date time format into milliseconds
            result = CommonDateTimeUtils.iso8601ToMilliseconds(json.optString(name, null));
        }

        return result;
    }

    @SuppressWarnings("JavaDoc")
    public static String parseStringArray(JSONObject json, String name, String fallback, boolean trimmed)
    {
        // Returns the fallback for a missing key, JSON null or a value that is not an array.
        String result = fallback;

        // If JSON name not found in the JSON object, it mostly an
        // empty data.
        // Therefore, we gonna ignore and set it as fallback value.
        //

        if (json.isNull(name)) return result;

        JSONArray json_array = json.optJSONArray(name);
        if (json_array != null)
        {
            // Elements are joined with commas and no escaping, so an element that itself contains
            // a comma cannot be told apart afterwards. ["a","b"] gives "a,b" and an empty array
            // gives "".
            String[] strings = new String[json_array.length()];

            for (int index = 0; index < json_array.length(); index++)
            {
                String txt = json_array.optString(index);
                strings[index] = txt;
            }

            // Trimming applies to the joined string as a whole, not to each element.
            if (trimmed) result = trimText(TextUtils.join(",", strings));
            else result = TextUtils.join(",", strings);
        }

        return result;
    }

    public static String trimText(String text)
    {
        return CommonStringUtils.trim(text);
    }

    public static long parseDateTime(JSONObject json, String name)
    {
        // Defaults skipMultiply to false.
        return parseDateTime(json, name, false);
    }

    public static long parseDateTime(JSONObject json, String name, boolean skipMultiply)
    {
        // A missing or null key gives 0.
        long result = 0;

        // If JSON name not found in the JSON object, it mostly an
        // empty data.
        // Therefore, we gonna ignore and set it as default value.
        //

        if (json.isNull(name)) result = 0;
        else
        {
            result = CommonDateTimeUtils.iso8601ToSeconds(json.optString(name, null), skipMultiply);
        }

        return result;
    }

    public static long parseDateTimeV2(JSONObject json, String name)
    {
        long result = 0;

        if (json.isNull(name)) result = 0;
        else
        {
            // Integer and Long values are taken as numeric timestamps. Any other type, a Double
            // included, goes to the ISO-8601 parser.
            Object raw = json.opt(name);
            if (raw instanceof Integer)
            {
                int value = json.optInt(name, 0);
                // 0 is returned as it is, without conversion.
                if (value == 0) return value;
                //convert to seconds:
                result = CommonDateTimeUtils.convertToSeconds(value);
            }
            else if (raw instanceof Long)
            {
                result = json.optLong(name, 0);
                if (result == 0) return result;
                //convert to seconds:
                result = CommonDateTimeUtils.convertToSeconds(result);
            }
            //iso8601 format:
            else
            {
                result = CommonDateTimeUtils.iso8601ToSeconds(json.optString(name, null), false);
            }
        }

        return result;
    }

    public static HashSet<Integer> parseIntArrayToHashSet(JSONObject json, String name)
    {
        // Never returns null: a missing key or a value that is not an array gives an empty set.
        HashSet<Integer> hashSet = new HashSet<>();

        if (json.has(name))
        {
            JSONArray json_array = json.optJSONArray(name);
            if (json_array != null && json_array.length() > 0)
            {
                for (int index = 0; index < json_array.length(); index++)
                {
                    // Elements that are not numbers become 0 and duplicates collapse, so [3,"x",3]
                    // gives {0,3}.
                    int value = json_array.optInt(index);
                    hashSet.add(value);
                }
            }
        }
        return hashSet;
    }
}
