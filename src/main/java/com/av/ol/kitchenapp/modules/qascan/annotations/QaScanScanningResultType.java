/*
 * Source-only annotation listing int codes for barcode scan outcomes: success, failure, duplicate
 * scans, being offline, a scan still in progress and manual confirmation results.
 */
package com.av.ol.kitchenapp.modules.qascan.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QaScanScanningResultType {

    int UNKNOWN = 0;
    int SCANNED_SUCCESSFULLY = 1;
    int SCAN_FAILED = 2;
    int BARCODE_ALREADY_SCANNED = 3;
    int NO_INTERNET_CONNECTION = 4;
    int IS_PROCESSING_BARCODE = 5;
    int MANUAL_CONFIRM_SUCCESSFULLY = 6;
    int MANUAL_CONFIRM_ERROR = 7;

}
