/*
 * Puts a newline before each parenthesis and a newline plus tab after each comma. For example,
 * "t(a,b)" becomes "t\n(a,\n\tb\n)". Null or empty input is returned unchanged.
 */
package com.av.ol.common.modules.debugger.utils;

import com.av.ol.common.utils.CommonStringUtils;

public class FormatUtils {

    public static String formatSchema(final String data) {
        if (!CommonStringUtils.isEmpty(data)) {
            String buffer = data;
            buffer = buffer.replaceAll("\\(", "\n(");
            buffer = buffer.replaceAll("\\)", "\n)");
            buffer = buffer.replaceAll(",", ",\n\t");

            return buffer;
        }

        return data;
    }
}
