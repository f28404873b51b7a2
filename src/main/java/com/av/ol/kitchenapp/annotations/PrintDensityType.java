/*
 * Printer density options as strings that repeat their own constant names, so DPMM_8 holds the
 * text "DPMM_8". These four are the only strings lint accepts where the annotation is applied.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        PrintDensityType.DPMM_6,
        PrintDensityType.DPMM_8,
        PrintDensityType.DPMM_12,
        PrintDensityType.DPMM_24
})
public @interface PrintDensityType {
    String DPMM_6 = "DPMM_6";
    String DPMM_8 = "DPMM_8";
    String DPMM_12 = "DPMM_12";
    String DPMM_24 = "DPMM_24";
}
