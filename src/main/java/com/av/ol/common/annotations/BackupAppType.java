/*
 * String tags for the app types, checked by a source-only StringDef.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.BackupAppType.*;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        COMMON,
        POS,
        DRIVER,
        STOCK_MANAGEMENT,
        CUSTOMER_DISPLAY_SYSTEM,
        BOXTRACKER,
        KDS,
        CALLER_ID,
        LAUNCHER,
        HR
})

@Retention(RetentionPolicy.SOURCE)
public @interface BackupAppType {
    // Each value is its constant's name with a leading dot; for example, POS is ".POS". The dot is
    // part of the value, so any comparison must include it.
    String COMMON = ".COMMON";
    String POS = ".POS";
    String DRIVER = ".DRIVER";
    String STOCK_MANAGEMENT = ".STOCK_MANAGEMENT";
    String CUSTOMER_DISPLAY_SYSTEM = ".CUSTOMER_DISPLAY_SYSTEM";
    String BOXTRACKER = ".BOXTRACKER";
    String KDS = ".KDS";
    String CALLER_ID = ".CALLER_ID";
    String LAUNCHER = ".LAUNCHER";
    String HR = ".HR";
}
