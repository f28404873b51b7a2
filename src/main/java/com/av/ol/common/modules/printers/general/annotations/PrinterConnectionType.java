/*
 * Connection type codes 1 to 5 for Wi-Fi, USB, Bluetooth, COM port and LAN; no code is 0.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface PrinterConnectionType {
    int WIFI = 1;
    int USB = 2;
    int BLUETOOTH = 3;
    int COM_PORT = 4;
    int LAN = 5;
}
