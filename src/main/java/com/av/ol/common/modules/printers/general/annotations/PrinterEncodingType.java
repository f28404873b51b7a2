/*
 * Encoding codes 0 to 2, where PIN_2_PLUS_5 (2) is its own code and not the sum of PIN_2 (0) and
 * PIN_5 (1).
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterEncodingType {
    int PIN_2 = 0;

    int PIN_5 = 1;

    int PIN_2_PLUS_5 = 2;
}
