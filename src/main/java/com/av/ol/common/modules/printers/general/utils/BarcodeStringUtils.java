package com.av.ol.common.modules.printers.general.utils;

import java.util.Locale;

/**
 * Barcode data for ESC/POS printers.
 */
public class BarcodeStringUtils {

    /**
     * CODE39 data: upper case, only the characters CODE39 can encode (0-9, A-Z, space and
     * - . $ / + %), ended by NUL as GS k with m = 4 requires.
     */
    public static String getBarcodeStringCode39(String text) {
        String data = text == null ? "" : text.toUpperCase(Locale.US).replaceAll("[^0-9A-Z \\-.$/+%]", "");
        return data + '\0';
    }
}
