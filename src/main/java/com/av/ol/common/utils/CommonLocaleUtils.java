package com.av.ol.common.utils;

import java.util.Locale;

/**
 * Locale information for debug reports.
 */
public class CommonLocaleUtils {

    /**
     * Default locale of the device, in the style of {@link CommonDateTimeUtils#getTimeData()}.
     */
    public static String getLocaleData() {
        Locale locale = Locale.getDefault();
        return "\nLocale - " + locale
                + "\nDisplay name - " + locale.getDisplayName()
                + "\nLanguage - " + locale.getLanguage()
                + "\nCountry - " + locale.getCountry();
    }
}
