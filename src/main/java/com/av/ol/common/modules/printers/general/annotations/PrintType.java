/*
 * String print type names, each constant equal to its own name, with one naming the label and
 * kitchen reprint types together.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrintType {
    String KITCHEN_REPRINT = "KITCHEN_REPRINT";
    String LABEL = "LABEL";
    String LABEL_PLUS_KITCHEN_REPRINT = "LABEL_PLUS_KITCHEN_REPRINT";
}
