/*
 * Integer codes for the scanning-method setting, checked by a source-only IntDef.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.BarcodeScannerScanningType.*;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        EXTERNAL_BARCODE_SCANNER,
        SCANNING_THROUGH_CAMERA,
        BARCODE_IMAGER_2D,
        SCANNING_THROUGH_CAMERA_FAST
})

@Retention(RetentionPolicy.SOURCE)
public @interface BarcodeScannerScanningType {
    // The four codes run 0 to 3 without gaps.
    int EXTERNAL_BARCODE_SCANNER = 0;
    int SCANNING_THROUGH_CAMERA = 1;
    int BARCODE_IMAGER_2D = 2;
    int SCANNING_THROUGH_CAMERA_FAST = 3;
}
