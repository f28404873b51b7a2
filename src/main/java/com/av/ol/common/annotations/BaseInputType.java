/*
 * Int constants for input kinds, numbered 1 to 5, with no zero value.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BaseInputType {
    int TEXT = 1;
    int NUMBER = 2;
    int IP_ADDRESS = 3;
    int NUMBER_DOUBLE = 4;
    int BLUETOOTH_ADDRESS = 5;
}
