/*
 * Two text style codes: 0 for NORMAL and 1 for BOLD.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrintTextStyleType {
    int NORMAL = 0;
    int BOLD = 1;
}
