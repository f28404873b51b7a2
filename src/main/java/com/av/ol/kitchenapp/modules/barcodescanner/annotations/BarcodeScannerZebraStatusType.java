/*
 * Int constants from 1 to 5 for a scanner status, grouped by IntDef so lint can flag other ints;
 * SOURCE retention means the annotation is absent at runtime.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
    BarcodeScannerZebraStatusType.WAITING,
    BarcodeScannerZebraStatusType.SCANNING,
    BarcodeScannerZebraStatusType.DISABLED,
    BarcodeScannerZebraStatusType.CONNECTED,
    BarcodeScannerZebraStatusType.DISCONNECTED,
    })
public @interface BarcodeScannerZebraStatusType {

  int WAITING = 1;
  int SCANNING = 2;
  int DISABLED = 3;

  int CONNECTED = 4;
  int DISCONNECTED = 5;
}
