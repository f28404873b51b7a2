/*
 * Count constants 0 to 5, where each COUNT_n equals n, so the name gives the value directly.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterSettingsCount {
    int COUNT_0 = 0;
    int COUNT_1 = 1;
    int COUNT_2 = 2;
    int COUNT_3 = 3;
    int COUNT_4 = 4;
    int COUNT_5 = 5;
}
