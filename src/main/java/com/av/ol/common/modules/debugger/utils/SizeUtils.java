/*
 * Formats a byte count in decimal units (1000, not 1024), using a comma as the decimal separator.
 */
package com.av.ol.common.modules.debugger.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class SizeUtils {

    public static String getDataSize(final float sizeInBytes) {
        String result = "";

        // Both limits are strict: exactly 1000000 prints "1000 kB", while 1500000 prints "1,5 MB".
        if (sizeInBytes > 1000000) {
            DecimalFormat df = new DecimalFormat("###.##");
            final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator(',');
            df.setDecimalFormatSymbols(dfs);

            result = df.format(sizeInBytes / 1000000) + " MB";
        } else if (sizeInBytes > 1000) {
            // Keeps up to four decimals, so 1234.5 prints "1,2345 kB".
            DecimalFormat df = new DecimalFormat("###.####");
            final DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator(',');
            df.setDecimalFormatSymbols(dfs);

            result = df.format(sizeInBytes / 1000) + " kB";
        } else {
            // Uses Float's own toString, so 512 prints "512.0 B" with a dot.
            result = sizeInBytes + " B";
        }

        return result;
    }
}
