/*
 * Names the folder that holds logos under the app's files directory, and the suffixes that mark
 * each stored image variant in a file name.
 */
package com.av.ol.kitchenapp.modules.logomanagement.utils;

public class LogoManagementConstants {

    public static final String LOGO_MANAGEMENT_LOGO_DIR = "logos";

    public static final String LOGO_MANAGEMENT_IMG_TYPE_ORIGINAL = "original";
    public static final String LOGO_MANAGEMENT_IMG_TYPE_SCALED = "scaled";

    public static final String LOGO_MANAGEMENT_IMG_TYPE_BLACK_WHITE_WITH_WHITE_BACKGROUND = "black_white_with_white_bg";
    public static final String LOGO_MANAGEMENT_IMG_TYPE_BLACK_WHITE = "black_white";
}
