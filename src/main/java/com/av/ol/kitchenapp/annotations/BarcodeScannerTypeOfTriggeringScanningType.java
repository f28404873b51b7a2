/*
 * Integer choices for how barcode scanning is triggered: hardware buttons, an in-app top button,
 * or both at once.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BarcodeScannerTypeOfTriggeringScanningType {
    int HARDWARE_BUTTONS = 0;
    int BUTTON_ON_TOP_IN_APP = 1;
    int BOTH_OPTIONS_SIMULTANEOUSLY = 2;
}
