/*
 * Integer codes 1 to 35 identify printer settings, with CHECKBOX_ and SETTING_ entries in one
 * numbering that has no 0 and no gaps.
 */
package com.av.ol.common.modules.printers.general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterSettingCheckboxType {
    int CHECKBOX_ENABLED = 1;
    int CHECKBOX_AUTOPRINT = 2;
    int CHECKBOX_PRINT_FISCAL_RECEIPTS = 3;
    int CHECKBOX_OPEN_CASH_DRAWER = 4;
    int CHECKBOX_PRINT_TAXES = 5;
    int CHECKBOX_PRINT_LOGO = 6;
    int CHECKBOX_AUTOCUTTING_PAPER = 7;
    int CHECKBOX_REMOVE_ACCENTS = 8;
    int CHECKBOX_APPLY_ENCODING = 9;
    int CHECKBOX_APPLY_CODE_TABLE = 10;
    int CHECKBOX_ADD_SNAPSCAN_QR_CODE = 11;
    int CHECKBOX_ADD_ZAPPER_QR_CODE = 12;
    int CHECKBOX_ADD_CURRENCY_SYMBOL = 13;
    /**
     * From here SETTING_ entries are mixed among CHECKBOX_ entries, so the value alone does not
     * tell whether an entry is a checkbox.
     */
    int SETTING_PRINTER_LANGUAGE = 14;
    int SETTING_SPEED_OF_PRINTING = 15;
    int CHECKBOX_ADD_EET_UCTENKOVKA_QR_CODE = 16;
    int SETTING_TEXT_LANGUAGE = 17;
    int SETTING_PRINT_ITEMS_WITH_KITCHEN_HIDE_TAG = 18;
    int CHECKBOX_ADD_QR_CODE_WITH_CUSTOM_TEXT = 19;
    int CHECKBOX_PRINT_ITEM_PRICES_WITHOUT_VAT = 20;

    /**
     * Codes 21 to 35 follow directly on 20 and every value is unique, so a new entry takes 36.
     */
    int SETTING_STAR_PAPER_SIZE = 21;
    int SETTING_STAR_PRINT_AS = 22;
    int SETTING_STAR_TEXT_SIZE_ON_IMAGE = 23;
    int SETTING_INSERT_BLANK_LINES_AFTER_ITEM = 24;
    int SETTING_PRINT_SEPARATORS = 25;
    int SETTING_MAX_LINES_FOR_PRINTING_ITEM = 26;
    int SETTING_LABEL_PRINTER_OFFSET_ON_THE_X_AXIS = 27;
    int SETTING_LABEL_PRINTER_OFFSET_ON_THE_Y_AXIS = 28;
    int SETTING_LABEL_PRINTER_MAXIMUM_LABEL_IN_PIXELS = 29;
    int SETTING_LABEL_PRINTER_PROGRAMMING_LANGUAGE = 30;
    int SETTING_HIDE_ITEMS_WITH_KITCHEN_HIDE_TAG_ONLY_FOR_KITCHEN_RECEIPTS = 31;
    int SETTING_OPEN_CASH_DRAWER_FOR_CASH_PAYMENT_TYPE = 32;
    /**
     * The three logo settings (33 to 35) are separate codes from CHECKBOX_PRINT_LOGO at 6.
     */
    int SETTING_PRINT_LOGO_FOR_RECEIPTS = 33;
    int SETTING_PRINT_LOGO_FOR_KITCHEN_RECEIPTS = 34;
    int SETTING_PRINT_LOGO_FOR_LABELS = 35;
}
