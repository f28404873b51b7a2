/*
 * Source-only annotation whose int constants name order detail states: label printing, printing
 * failure, manual arrival marking results and lost connectivity.
 */
package com.av.ol.kitchenapp.modules.qascan.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QaScanOrderDetailStatusType {

    int UNKNOWN = 0;
    int PRINTING_LABELS = 1;
    int PRINTING_FAILED = 2;
    int MANUALLY_MARK_ARRIVED_ITEM_SUCCESSFULLY = 3;
    int MANUALLY_MARK_ARRIVED_ITEM_ERROR = 4;
    int NO_INTERNET_CONNECTION = 5;

}
