/*
 * Codes 0 to 7 for general printer settings in declaration order; OPEN_CASH_DRAWER_DRIVER_CASHOUT
 * is 7 and does not sit beside OPEN_CASH_DRAWER at 0.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterGeneralSettingType {
    int OPEN_CASH_DRAWER = 0;
    int RECEIPT_DESIGN = 1;
    int LABEL_DESIGN = 2;
    int PRINT_NON_SYNCED_ORDERS = 3;
    int PRINT_FUTURE_ORDERS = 4;
    int PRINTING_EVENT = 5;
    int PRINT_ADDRESS_DETAILS = 6;
    int OPEN_CASH_DRAWER_DRIVER_CASHOUT = 7;
}
