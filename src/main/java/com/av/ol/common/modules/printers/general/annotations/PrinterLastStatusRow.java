/*
 * Two row codes: 0 for STATUS and 1 for SPACE.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterLastStatusRow {
    int STATUS = 0;
    int SPACE = 1;
}
