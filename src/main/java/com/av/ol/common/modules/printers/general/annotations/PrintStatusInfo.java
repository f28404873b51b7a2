/*
 * Integer print status codes, where BOTH (3) equals RECEIPT (1) OR LABEL (2), and DISABLED is 0.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrintStatusInfo {
    int DISABLED = 0;
    int RECEIPT = 1;
    int LABEL = 2;
    int BOTH = 3;
}
