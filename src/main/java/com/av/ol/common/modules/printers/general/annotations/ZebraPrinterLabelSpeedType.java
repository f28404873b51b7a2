/*
 * Declares the two label speed codes, SLOW as 0 and QUICK as 1, which lint checks in source only.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ZebraPrinterLabelSpeedType.QUICK,
        ZebraPrinterLabelSpeedType.SLOW
})
@Retention(RetentionPolicy.SOURCE)
public @interface ZebraPrinterLabelSpeedType {
    int SLOW = 0;
    int QUICK = 1;
}
