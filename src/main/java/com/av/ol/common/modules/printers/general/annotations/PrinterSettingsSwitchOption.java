/*
 * Switch option codes 1 to 3 for the left, middle and right positions, with no 0.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterSettingsSwitchOption {
    int OPTION_LEFT = 1;
    int OPTION_MIDDLE = 2;
    int OPTION_RIGHT = 3;
}
