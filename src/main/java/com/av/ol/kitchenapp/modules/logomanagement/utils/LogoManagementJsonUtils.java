/*
 * Builds a key by joining function, type and dpi with underscores.
 */
package com.av.ol.kitchenapp.modules.logomanagement.utils;

public class LogoManagementJsonUtils {

    public static String getJsonKey(String function, String type, String dpi) {
        return function + "_" + type + "_" + dpi;
    }
}
