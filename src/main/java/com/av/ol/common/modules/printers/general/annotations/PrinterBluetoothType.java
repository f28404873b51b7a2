/*
 * Bluetooth type codes, with UNKNOWN as -1 kept apart from LE (0) and SPP (1).
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterBluetoothType {
    int UNKNOWN = -1;
    int LE = 0;
    int SPP = 1;
}
