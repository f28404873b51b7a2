/*
 * Printing status codes 0 to 3, in declaration order, for fiscal receipts, non-fiscal receipts,
 * kitchen receipts and labels.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrintingStatusType {
    int FISCAL_RECEIPT = 0;
    int NON_FISCAL_RECEIPT = 1;
    int KITCHEN_RECEIPT = 2;
    int LABEL = 3;
}
