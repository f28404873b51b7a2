/*
 * Int connection kinds where 0 means not connected and 1 to 3 name the transport, so a test
 * against 0 alone separates connected from not connected.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        NetworkConnectionType.TYPE_NOT_CONNECTED,
        NetworkConnectionType.TYPE_WIFI,
        NetworkConnectionType.TYPE_MOBILE,
        NetworkConnectionType.TYPE_ETHERNET
})
public @interface NetworkConnectionType {
    int TYPE_NOT_CONNECTED = 0;
    int TYPE_WIFI = 1;
    int TYPE_MOBILE = 2;
    int TYPE_ETHERNET = 3;
}
