/*
 * Validates numeric strings by attempting the standard Java parse and catching its failure.
 * Lenient parsers map bad input to fixed defaults, and sign helpers flip doubles. A string that
 * CommonStringUtils.isEmpty reports as empty is never valid.
 */
package com.av.ol.common.utils;

@SuppressWarnings("WeakerAccess")
public class CommonNumberUtils {

    /**
     * Check is string a valid int value
     */
    public static boolean isValidInt(String str) {
        try {
            if (!CommonStringUtils.isEmpty(str)) {
                // The parsed value is discarded; only whether parsing throws matters, so "12a" or
                // "2147483648" gives false.
                Integer.parseInt(str);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Check is string a valid double value
     */
    public static boolean isValidDouble(String str) {
        try {
            if (!CommonStringUtils.isEmpty(str)) {
                // Double.parseDouble trims whitespace and accepts forms such as "NaN", "1e3" or
                // "2d", so these count as valid.
                Double.parseDouble(str);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Check is string a valid float value
     */
    public static boolean isValidFloat(String str) {
        try {
            if (!CommonStringUtils.isEmpty(str)) {
                Float.parseFloat(str);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Check is string a valid long value
     */
    public static boolean isValidLong(String str) {
        try {
            if (!CommonStringUtils.isEmpty(str)) {
                Long.parseLong(str);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Check is string an int in interval
     */
    public static boolean isInInterval(String str, int min, int max) {
        // Both bounds are inclusive: "5" with min 1 and max 5 gives true, while "6" or "abc" gives
        // false.
        if ((isValidInt(str))) {
            int result = Integer.parseInt(str);
            if (result >= min && result <= max) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares each char exactly and case-sensitively; an empty string gives 0.
     */
    public static int countCharacter(String str, char character) {
        int counter = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == character) {
                counter++;
            }
        }
        return counter;
    }

    public static double parseToDouble(String value) {
        try {
            // Commas become dots first, so "3,14" parses as 3.14. Null or unparseable input
            // returns 0.
            return Double.parseDouble(value.replaceAll(",", "."));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseToLong(String value) {
        try {
            // After the comma swap, "1,5" becomes "1.5", which Long.parseLong rejects, so only
            // plain integers parse. Failures return 0.
            return Long.parseLong(value.replaceAll(",", "."));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int parseToInt(String value) {
        try {
            return Integer.parseInt(value.replaceAll(",", "."));
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other parsers, the fallback is -1, so a failed parse cannot be told apart
            // from the input "-1".
            return -1;
        }
    }

    public static double convertToNegative(double amount) {
        // Zero and negative values pass through unchanged; 2.5 becomes -2.5.
        return amount > 0 ? amount * -1 : amount;
    }

    public static double convertToPositive(double amount) {
        return amount < 0 ? amount * -1 : amount;
    }
}
