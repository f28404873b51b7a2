/*
 * Three contiguous integer codes, 0 to 2, for the scan-quantity setting, checked by a source-only
 * IntDef.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.BarcodeScannerScanQuantityType.*;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PER_SINGLE,
        PER_ITEMS_QUANTITY,
        PER_WHOLE_QUANITY_FOR_ALL_STATUSES
})

@Retention(RetentionPolicy.SOURCE)
public @interface BarcodeScannerScanQuantityType {
    int PER_SINGLE = 0;
    int PER_ITEMS_QUANTITY = 1;
    int PER_WHOLE_QUANITY_FOR_ALL_STATUSES = 2;
}
