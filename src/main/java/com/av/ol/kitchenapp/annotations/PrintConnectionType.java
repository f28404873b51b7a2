/*
 * Three printer connection kinds as int codes 0 to 2. WIFI is 0, so an int left at its default
 * reads as WIFI.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        PrintConnectionType.WIFI,
        PrintConnectionType.USB,
        PrintConnectionType.BLUETOOTH
})
public @interface PrintConnectionType {
    int WIFI = 0;
    int USB = 1;
    int BLUETOOTH = 2;
}
