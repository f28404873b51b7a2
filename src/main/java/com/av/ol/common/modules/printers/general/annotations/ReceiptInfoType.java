/*
 * Declares int codes for the kinds of receipt entry, grouped as 1, 10 to 12, 20 to 22 and 1000.
 * Lint flags any other int where the annotation is applied, and the annotation is discarded after
 * compilation.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ReceiptInfoType.TEXT,
        ReceiptInfoType.NEW_LINE,
        ReceiptInfoType.DRAWER_KICK,
        ReceiptInfoType.CUT_PAPER,
        ReceiptInfoType.PRINT_BARCODE,
        ReceiptInfoType.PRINT_IMAGE,
        ReceiptInfoType.PRINT_QR_CODE,
        ReceiptInfoType.PRINT_TEST_IMAGE,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ReceiptInfoType {


    int TEXT = 1;
    int NEW_LINE = 10;
    int DRAWER_KICK = 11;
    int CUT_PAPER = 12;

    int PRINT_BARCODE = 20;
    int PRINT_IMAGE = 21;
    int PRINT_QR_CODE = 22;

    int PRINT_TEST_IMAGE = 1000;
}
