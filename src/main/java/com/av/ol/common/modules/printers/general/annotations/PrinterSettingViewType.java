/*
 * Two view codes that tell the LIST view (0) from the SETTINGS view (1).
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterSettingViewType {
    int LIST = 0;
    int SETTINGS = 1;
}
