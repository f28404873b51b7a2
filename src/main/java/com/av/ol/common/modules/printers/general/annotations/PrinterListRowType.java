/*
 * Row codes that tell a printer row (0) from a troubleshooting row (1).
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterListRowType {
    int PRINTER = 0;
    int TROUBLESHOOTING = 1;
}
