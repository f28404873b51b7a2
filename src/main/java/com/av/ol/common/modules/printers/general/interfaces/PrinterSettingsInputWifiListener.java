/*
 * Callback that receives a printer name and IP entered for Wi-Fi discovery; both must be non-null.
 */
package com.av.ol.common.modules.printers.general.interfaces;

import androidx.annotation.NonNull;

public interface PrinterSettingsInputWifiListener {

    void discoveryByWifi(@NonNull String printerName, @NonNull String printerIp);
}
