/*
 * Star output codes 1 to 3 for text, image and TSP_100 output; none is 0.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterStarOutputType {
    int TEXT = 1;
    int IMAGE = 2;
    int TSP_100 = 3;
}
