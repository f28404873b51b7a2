/*
 * Integer codes for barcode formats, checked by a source-only IntDef.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.BarcodeScannerCodeType.*;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        AZTEC,
        CODABAR,
        CODE_39,
        CODE_93,
        CODE_128,
        DATA_MATRIX,
        EAN_8,
        EAN_13,
        ITF,
        PDF_417,
        QR_CODE,
        UPC_A,
        UPC_E
})

@Retention(RetentionPolicy.SOURCE)
public @interface BarcodeScannerCodeType {
    int AZTEC = 0;
    int CODABAR = 1;
    int CODE_39 = 2;
    int CODE_93 = 3;
    int CODE_128 = 4;
    int DATA_MATRIX = 5;
    int EAN_8 = 6;
    int EAN_13 = 7;
    int ITF = 8;
    // The codes skip 9, 12 and 13, so the 13 formats span 0 to 15. They are fixed labels, not list
    // positions.
    int PDF_417 = 10;
    int QR_CODE = 11;
    int UPC_A = 14;
    int UPC_E = 15;
}
