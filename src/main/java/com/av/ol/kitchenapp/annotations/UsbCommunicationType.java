/*
 * Int typedef limiting a USB communication direction to INPUT or OUTPUT, checked by lint only at
 * compile time.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({UsbCommunicationType.INPUT, UsbCommunicationType.OUTPUT})
@Retention(RetentionPolicy.SOURCE)
public @interface UsbCommunicationType {

    int INPUT = 1;
    int OUTPUT = 2;
}
