/*
 * Tells whether a URL string is non-empty and starts with the case-sensitive prefix "https".
 */
package com.av.ol.common.utils;

public abstract class CommonAPI {

    //Private Constants for Class

    private static final String TAG = "CommonAPI";

    //Utils

    public static boolean isHttps(String url) {
        return !CommonStringUtils.isEmpty(url) && url.startsWith("https");
    }
}
