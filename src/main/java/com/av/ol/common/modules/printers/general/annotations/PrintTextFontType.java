/*
 * Font codes run from 1 to 8; codes 5 to 8 repeat the normal, bold, italic and bold italic order
 * of 1 to 4, so each custom code is its plain code plus 4.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrintTextFontType {
    int MONOSPACE_NORMAL = 1;
    int MONOSPACE_BOLD = 2;
    int MONOSPACE_ITALIC = 3;
    int MONOSPACE_BOLD_ITALIC = 4;
    int CUSTOM_MONOSPACE_NORMAL = 5;
    int CUSTOM_MONOSPACE_BOLD = 6;
    int CUSTOM_MONOSPACE_ITALIC = 7;
    int CUSTOM_MONOSPACE_BOLD_ITALIC  = 8;
}
