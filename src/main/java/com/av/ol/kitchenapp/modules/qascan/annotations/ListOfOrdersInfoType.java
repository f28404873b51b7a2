/*
 * Source-only annotation grouping the int codes for remaining, scanned and total order counts.
 */
package com.av.ol.kitchenapp.modules.qascan.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ListOfOrdersInfoType {

    int REMAINING = 1;
    int SCANNED = 2;
    int TOTAL = 3;

}
