/*
 * Four contiguous integer codes, 0 to 3, for scanner vendors, checked by a source-only IntDef.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.BarcodeScannerVendorType.*;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ZEBRA,
        HONEYWELL,
        DATALOGIC,
        SYMBOL_TECHNOLOGIES
})

@Retention(RetentionPolicy.SOURCE)
public @interface BarcodeScannerVendorType {
    int ZEBRA = 0;
    int HONEYWELL = 1;
    int DATALOGIC = 2;
    int SYMBOL_TECHNOLOGIES = 3;
}
