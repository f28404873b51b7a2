/*
 * Paper size values that are not indexes: SIZE_2, SIZE_3 and SIZE_4 hold 384, 576 and 832.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterStarPaperSizeType {
    int SIZE_2 = 384;
    int SIZE_3 = 576;
    int SIZE_4 = 832;
}
