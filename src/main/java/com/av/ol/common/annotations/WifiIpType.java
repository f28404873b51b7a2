/*
 * Source-only annotation with two int address-family codes: IP_4 is 0, IP_6 is 1.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WifiIpType {

    int IP_4 = 0;

    int IP_6 = 1;

}
