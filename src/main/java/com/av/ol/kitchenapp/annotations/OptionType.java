/*
 * Gives a distinct int code to each of fifty-three driver, user, register and printer options, and
 * binds them with a source-only IntDef for lint. The codes cover -1 and every number from 0 to 51
 * exactly once, so the next free code is 52. Declaration order does not follow numeric order:
 * CLOCK_IN_DISABLED_DRIVER (4) comes before CLOCK_OUT_DRIVER (3), so reading the list by position
 * can mislead.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        // Lint checks only membership, so the order inside these braces has no effect. That is why
        // PRINTER_PRINT_TEST_RECEIPT (37) can be listed ahead of the register codes 35 and 36.
        OptionType.UNKNOWN,
        OptionType.CASHOUT_FROM_DRIVER,
        OptionType.CASHOUT_TO_DRIVER,
        OptionType.CLOCK_IN_DRIVER,
        OptionType.CLOCK_IN_DISABLED_DRIVER,
        OptionType.CLOCK_OUT_DRIVER,
        OptionType.CLOCK_OUT_DISABLED_DRIVER,
        OptionType.LOGOUT_DRIVER,
        OptionType.SWITCH_USER,
        OptionType.PRINTER_OPEN_SHIFT,
        OptionType.PRINTER_CLOSE_SHIFT,
        OptionType.PRINTER_PRINT_X_REPORT,
        OptionType.PRINTER_PRINT_Z_REPORT,
        OptionType.PRINTER_CONTINUE_PRINT,
        OptionType.PRINTER_CASH_IN,
        OptionType.PRINTER_CASH_OUT,
        OptionType.PRINTER_COUNTERS,
        OptionType.PRINTER_REPORT_OF_D_EXCHANGE_STATUS,
        OptionType.PRINTER_GET_REGISTRATION_INFO,
        OptionType.PRINTER_CLOSE_ARCHIVE,
        OptionType.PRINTER_GET_DEVICE_INFO,
        OptionType.PRINTER_GET_DEVICE_STATUS,
        OptionType.PRINTER_GET_SHIFT_STATUS,
        OptionType.PRINTER_GET_FN_INFO,
        OptionType.PRINTER_OFD_EXCHANGE_STATUS,
        OptionType.PRINTER_GET_SHIFT_TOTALS,
        OptionType.PRINTER_GET_OVERALL_TOTALS,
        OptionType.PRINTER_OFD_TEST,
        OptionType.PRINTER_TEST,
        OptionType.PRINTER_IS_OPENED_CONNECTION,
        OptionType.PRINTER_OPEN_CONNECTION,
        OptionType.PRINTER_DESTROY,
        OptionType.PRINTER_RECEIPT_CANCEL,
        OptionType.PRINTER_SET_DATE_TIME,
        OptionType.PRINTER_CUSTOMIZE_MIRIVO_OPERATOR,
        OptionType.PRINTER_OPEN_CASH_DRAWER,
        OptionType.PRINTER_PRINT_TEST_RECEIPT,
        OptionType.CASHOUT_FROM_REGISTER,
        OptionType.CASHOUT_TO_REGISTER,
        OptionType.PRINTER_PRINT_TEST_LABEL,
        OptionType.PRINTER_PRINT_FISCAL_RECEIPT,
        OptionType.PRINTER_PRINT_NON_FISCAL_RECEIPT,
        OptionType.PRINTER_PRINT_LABEL,
        OptionType.PRINTER_CASH_IN_FOREIGN_CURRENCY,
        OptionType.PRINTER_CASH_OUT_FOREIGN_CURRENCY,
        OptionType.PRINTER_CUSTOMIZE_ATOL_OPERATOR,
        OptionType.PRINTER_PRINT_TEST_BARCODE,
        OptionType.PRINTER_PRINT_TEST_IMAGE,
        OptionType.PRINTER_GET_VERSION,
        OptionType.PRINTER_GET_SETTINGS,
        OptionType.PRINTER_GET_CONFIGURATION,
        OptionType.PRINTER_DISPLAY_STATUS_MESSAGE,
        OptionType.PRINTER_CLOSE_CONNECTION
})
public @interface OptionType {
    // UNKNOWN is -1, below every real option, so it cannot clash with any of them. It is not 0,
    // which is CASHOUT_FROM_DRIVER and also the default of an unset int.
    int UNKNOWN = -1;
    int CASHOUT_FROM_DRIVER = 0;
    int CASHOUT_TO_DRIVER = 1;

    // Enabled and disabled clock variants pair up by value: 2 and 4 for clock in, 3 and 5 for
    // clock out, so each disabled code is its enabled code plus 2.
    int CLOCK_IN_DRIVER = 2;
    int CLOCK_IN_DISABLED_DRIVER = 4;
    int CLOCK_OUT_DRIVER = 3;
    int CLOCK_OUT_DISABLED_DRIVER = 5;
    int LOGOUT_DRIVER = 6;
    int SWITCH_USER = 7;

    // From here the PRINTER_ codes run from 8 to 34 in declaration order with no gaps.
    int PRINTER_OPEN_SHIFT = 8;
    int PRINTER_CLOSE_SHIFT = 9;
    int PRINTER_PRINT_X_REPORT = 10;
    int PRINTER_PRINT_Z_REPORT = 11;
    int PRINTER_CONTINUE_PRINT = 12;
    int PRINTER_CASH_IN = 13;
    int PRINTER_CASH_OUT = 14;
    int PRINTER_COUNTERS = 15;
    int PRINTER_REPORT_OF_D_EXCHANGE_STATUS = 16;
    int PRINTER_GET_REGISTRATION_INFO = 17;
    int PRINTER_CLOSE_ARCHIVE = 18;
    int PRINTER_GET_DEVICE_INFO = 19;
    int PRINTER_GET_DEVICE_STATUS = 20;
    int PRINTER_GET_SHIFT_STATUS = 21;
    int PRINTER_GET_FN_INFO = 22;
    int PRINTER_OFD_EXCHANGE_STATUS = 23;
    int PRINTER_GET_SHIFT_TOTALS = 24;
    int PRINTER_GET_OVERALL_TOTALS = 25;
    int PRINTER_OFD_TEST = 26;
    int PRINTER_TEST = 27;
    int PRINTER_IS_OPENED_CONNECTION = 28;
    int PRINTER_OPEN_CONNECTION = 29;
    int PRINTER_DESTROY = 30;
    int PRINTER_RECEIPT_CANCEL = 31;
    int PRINTER_SET_DATE_TIME = 32;
    int PRINTER_CUSTOMIZE_MIRIVO_OPERATOR = 33;
    int PRINTER_OPEN_CASH_DRAWER = 34;
    // The two register cash-out codes, 35 and 36, break up the printer block, so not every value
    // above 7 is a printer option. A test such as code >= 8 would also catch these two.
    int CASHOUT_FROM_REGISTER = 35;
    int CASHOUT_TO_REGISTER = 36;
    // Printer codes resume at 37 and run without gaps up to PRINTER_CLOSE_CONNECTION at 51.
    int PRINTER_PRINT_TEST_RECEIPT = 37;
    int PRINTER_PRINT_TEST_LABEL = 38;
    int PRINTER_PRINT_FISCAL_RECEIPT = 39;
    int PRINTER_PRINT_NON_FISCAL_RECEIPT = 40;
    int PRINTER_PRINT_LABEL = 41;
    int PRINTER_CASH_IN_FOREIGN_CURRENCY = 42;
    int PRINTER_CASH_OUT_FOREIGN_CURRENCY = 43;
    int PRINTER_CUSTOMIZE_ATOL_OPERATOR = 44;
    int PRINTER_PRINT_TEST_BARCODE = 45;
    int PRINTER_PRINT_TEST_IMAGE = 46;
    int PRINTER_GET_VERSION = 47;
    int PRINTER_GET_SETTINGS = 48;
    int PRINTER_GET_CONFIGURATION = 49;
    int PRINTER_DISPLAY_STATUS_MESSAGE = 50;
    int PRINTER_CLOSE_CONNECTION = 51;
}
