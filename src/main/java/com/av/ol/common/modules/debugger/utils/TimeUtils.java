/*
 * Formats milliseconds as ms below one second, otherwise as whole seconds truncated: 1999 gives "1
 * s".
 */
package com.av.ol.common.modules.debugger.utils;

public class TimeUtils {

    public static String getLength(final long time) {
        if (time < 1000L) {
            return time + " " + "ms";
        }

        return time / 1000L + " " + "s";
    }
}
