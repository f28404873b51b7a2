/*
 * Compile-time debug switches; both preview flags copy DEBUG_DISPLAY_INFO, so changing it toggles
 * all three.
 */
package com.av.ol.kitchenapp.modules.qascan.utils;

public class QaScanConstants {
    public static final boolean DEBUG_DISPLAY_INFO = false;
    public static final boolean DEBUG_ENABLE_PREVIEW_IMAGE = DEBUG_DISPLAY_INFO;
    public static final boolean DEBUG_ENABLE_PREVIEW_LABEL = DEBUG_DISPLAY_INFO;
}
