/*
 * String typedef for four scanner profile names; annotated strings must match one of these exact,
 * mixed-case values, checked only at compile time.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ZebraScannerProfileType.PICK_PACK, ZebraScannerProfileType.PREP_PACK, ZebraScannerProfileType.QA_SCAN_REPORT_ITEM, ZebraScannerProfileType.QA_SCAN_LIST_OF_ITEMS})
@Retention(RetentionPolicy.SOURCE)
public @interface ZebraScannerProfileType {

    String PICK_PACK = "PickPack";
    String PREP_PACK = "PrepPack";
    // The two QA profiles share the QaScan_ prefix and differ only after the underscore.
    String QA_SCAN_REPORT_ITEM = "QaScan_ReportItem";
    String QA_SCAN_LIST_OF_ITEMS = "QaScan_ListOfItems";

}
