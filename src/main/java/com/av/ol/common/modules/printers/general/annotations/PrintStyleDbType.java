/*
 * Three string print style keys; as compile-time constants they are inlined into each class that
 * uses them.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrintStyleDbType {
    String RECEIPT = "receipt";
    String LABEL = "label";
    String KITCHEN_RECEIPT = "kitchen_receipt";
}
