/*
 * Shared key strings, each equal to its field name, for app bridge data.
 */
package com.av.ol.common.utils;

public abstract class CommonConstantsAppBridge {
    public static String APP_DISPLAY_ORDER_DETAIL_ID = "APP_DISPLAY_ORDER_DETAIL_ID";

    public static String APP_BRIDGE_DATA = "APP_BRIDGE_DATA";
}
