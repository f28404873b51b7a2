/*
 * Delegates hiding and revealing text to the shared helpers, passing both the same fixed second
 * argument.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonSecurityUtils;

public class SecurityUtils {
    public static String revealText(String hiddenText) {
        return CommonSecurityUtils.revealText(hiddenText, "kitchen-app.db");
    }

    public static String hideText(String text) {
        return CommonSecurityUtils.hideText(text, "kitchen-app.db");
    }
}
