package com.av.ol.common.utils;

import android.content.Context;

import com.av.ol.common.R;
import com.av.ol.common.modules.printers.general.models.spinners.SpinnerPrinterVendor;

import java.util.ArrayList;
import java.util.Locale;

// Maps printer font, alignment, case, size, setting, connection, brand and USB vendor codes
// to display strings, and builds vendor lists.
public class CommonAnnotationUtils {
    /**
     * Returns null only when context is null; the context is otherwise unused, since names are
     * literals. Known codes are 1 to 32 and 100 to 103; codes are compared for equality, so branch
     * order does not matter.
     */
    public static String getPrintFontTypeValue(int val, Context context) {
        String result = null;
        if (context != null) {
            if (val == 1) {
                result = "Materialicons Regular";
            } else if (val == 2) {
                result = "Montserrat Black";
            } else if (val == 3) {
                result = "Montserrat Bold";
            } else if (val == 4) {
                result = "Montserrat Extra Bold";
            } else if (val == 5) {
                result = "Montserrat Extra Light";
            } else if (val == 6) {
                result = "Montserrat Light";
            } else if (val == 7) {
                result = "Montserrat Light Italic";
            } else if (val == 8) {
                result = "Montserrat Medium";
            } else if (val == 9) {
                result = "Montserrat Regular";
            } else if (val == 10) {
                result = "Montserrat Semibold";
            } else if (val == 11) {
                result = "Montserrat Thin";
            } else if (val == 12) {
                result = "Montserrat Medium Italic";
            } else if (val == 13) {
                result = "Montserrat Alternates Black";
            } else if (val == 14) {
                result = "Montserrat Alternates Bold";
            } else if (val == 15) {
                result = "Montserrat Alternates Extrabold";
            } else if (val == 16) {
                result = "Montserrat Alternates Extralight";
            } else if (val == 17) {
                result = "Montserrat Alternates Light";
            } else if (val == 18) {
                result = "Montserrat Alternates Medium";
            } else if (val == 19) {
                result = "Montserrat Alternates Regular";
            } else if (val == 20) {
                result = "Montserrat Alternates Semibold";
            } else if (val == 21) {
                result = "Montserrat Alternates Thin";
            } else if (val == 100) {
                result = "Custom Monospace Normal";
            } else if (val == 102) {
                result = "Custom Monospace Bold";
            } else if (val == 103) {
                result = "Custom Monospace Bold Italic";
            } else if (val == 101) {
                result = "Custom Monospace Italic";
            } else if (val == 22) {
                result = "Orderlord Icons";
            } else if (val == 23) {
                result = "Simple Line Icons";
            } else if (val == 24) {
                result = "Monospace";
            } else if (val == 25) {
                result = "Sans Serif";
            } else if (val == 26) {
                result = "Serif";
            } else if (val == 27) {
                result = "Roboto Bold";
            } else if (val == 28) {
                result = "Roboto Italic";
            } else if (val == 29) {
                result = "Roboto Light";
            } else if (val == 30) {
                result = "Roboto Medium";
            } else if (val == 31) {
                result = "Roboto Regular";
            } else if (val == 32) {
                result = "Roboto Thin";
            } else {
                // Unknown values fall back to Montserrat Medium
                result = getPrintFontTypeValue(8, context);
            }
        }
        return result;
    }

    /**
     * Returns null when context is null. Any code other than 1 or 2, including negatives, shows as
     * left alignment, the same as 0.
     */
    public static String getPrintTextAlignTypeToString(int val, Context context) {
        String result = null;
        if (context != null) {
            if (val == 0) {
                result = context.getString(R.string.print_text_aligning_left);
            } else if (val == 1) {
                result = context.getString(R.string.print_text_aligning_center);
            } else if (val == 2) {
                result = context.getString(R.string.print_text_aligning_right);
            } else {
                result = context.getString(R.string.print_text_aligning_left);
            }
        }
        return result;
    }

    /**
     * The codes are not in label order: 1 is lowercase and 2 is uppercase. Unknown codes show as
     * normal case, the same as 0. Returns null when context is null.
     */
    public static String getPrintTextCaseStyleTypeToString(int val, Context context) {
        String result = null;
        if (context != null) {
            if (val == 0) {
                result = context.getString(R.string.print_text_case_normal);
            } else if (val == 2) {
                result = context.getString(R.string.print_text_case_uppercase);
            } else if (val == 1) {
                result = context.getString(R.string.print_text_case_lowercase);
            } else if (val == 3) {
                result = context.getString(R.string.print_text_case_every_word_first);
            } else {
                result = context.getString(R.string.print_text_case_normal);
            }
        }
        return result;
    }

    /**
     * Codes 1 to 4 are the plain monospace variants and 5 to 8 are the custom ones, in the same
     * order: normal, bold, italic, bold italic. Unknown codes, including 0, show as plain
     * monospace normal. Returns null when context is null.
     */
    public static String getPrintTextFontTypeToString(int val, Context context) {
        String result = null;
        if (context != null) {
            if (val == 1) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_normal);
            } else if (val == 3) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_italic);
            } else if (val == 2) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_bold);
            } else if (val == 4) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_bold_italic);
            } else if (val == 5) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_custom_normal);
            } else if (val == 7) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_custom_italic);
            } else if (val == 6) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_custom_bold);
            } else if (val == 8) {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_custom_bold_italic);
            } else {
                result = context.getString(R.string.dialog_print_text_font_type_monospace_normal);
            }
        }
        return result;
    }

    /**
     * Returns null when context is null.
     */
    public static String getPrintMaxCharsPerLineStyleTypeToString(int val, Context context) {
        String result = null;
        if (context != null) {
            // The count is passed both as the plural quantity and as the format argument, so the
            // plural form matches the number shown. Zero and negatives mean no limit and get the
            // "not set" text instead.
            if (val > 0) {
                result = context.getResources().getQuantityString(R.plurals.plural_characters, val, val);
            } else {
                result = context.getString(R.string.dialog_print_text_max_characters_per_line_value_not_set);
            }
        }
        return result;
    }

    /**
     * Returns null when context is null.
     */
    public static String getPrintMaxLinesToPrintToString(int val, Context context) {
        String result = null;
        if (context != null) {
            if (val > 0) {
                result = context.getResources().getQuantityString(R.plurals.plural_lines, val, val);
            } else {
                // Zero or negative counts display as one line, not as an unset value, so the shown
                // value can differ from the stored one.
                result = context.getResources().getQuantityString(R.plurals.plural_lines, 1, 1);
            }
        }
        return result;
    }

    /**
     * A null prefix shows the "no text" label, but an empty string is still quoted and shows as
     * two quote marks. Returns null when context is null.
     */
    public static String getPrintPrefixToString(String text, Context context) {
        String result = null;
        if (context != null) {
            if (text != null) {
                result = "\"" + text + "\"";
            } else {
                result = context.getString(R.string.printer_no_text);
            }
        }
        return result;
    }

    /**
     * Same rules as the prefix: null gives the "no text" label, empty gives two quote marks, and a
     * null context gives null.
     */
    public static String getPrintSuffixToString(String text, Context context) {
        String result = null;
        if (context != null) {
            if (text != null) {
                result = "\"" + text + "\"";
            } else {
                result = context.getString(R.string.printer_no_text);
            }
        }
        return result;
    }

    /**
     * The context is not read, so this never returns null, even without a context. The default
     * locale sets the decimal separator: a size of 1.5 shows as "1.50x", or "1,50x" where a comma
     * is used.
     */
    public static String getPrintSizeTypeToString(int val, Context context) {
        return String.format(Locale.getDefault(), "%.2f", getPrintSizeTypeToTextSize(val)) + "x";
    }

    /**
     * Row height in steps of 10. Codes 21 and 20 are the two smallest (5 and 10). Codes 0 to 9 map
     * to (code + 2) * 10, so 0 gives 20 and 9 gives 110. Codes 110 to 137 continue the scale as
     * (code - 98) * 10, so 110 gives 120 and 137 gives 390.
     */
    public static int getPrintSizeTypeToRowHeight(int val) {
        // Every branch overwrites this value, so the starting 20 is never returned on its own.
        int result = 20;
        if (val == 21) {
            result = 5;
        } else if (val == 20) {
            result = 10;
        } else if (val == 0) {
            result = 20;
        } else if (val == 1) {
            result = 30;
        } else if (val == 2) {
            result = 40;
        } else if (val == 3) {
            result = 50;
        } else if (val == 4) {
            result = 60;
        } else if (val == 5) {
            result = 70;
        } else if (val == 6) {
            result = 80;
        } else if (val == 7) {
            result = 90;
        } else if (val == 8) {
            result = 100;
        } else if (val == 9) {
            result = 110;
        } else if (val == 110) {
            result = 120;
        } else if (val == 111) {
            result = 130;
        } else if (val == 112) {
            result = 140;
        } else if (val == 113) {
            result = 150;
        } else if (val == 114) {
            result = 160;
        } else if (val == 115) {
            result = 170;
        } else if (val == 116) {
            result = 180;
        } else if (val == 117) {
            result = 190;
        } else if (val == 118) {
            result = 200;
        } else if (val == 119) {
            result = 210;
        } else if (val == 120) {
            result = 220;
        } else if (val == 121) {
            result = 230;
        } else if (val == 122) {
            result = 240;
        } else if (val == 123) {
            result = 250;
        } else if (val == 124) {
            result = 260;
        } else if (val == 125) {
            result = 270;
        } else if (val == 126) {
            result = 280;
        } else if (val == 127) {
            result = 290;
        } else if (val == 128) {
            result = 300;
        } else if (val == 129) {
            result = 310;
        } else if (val == 130) {
            result = 320;
        } else if (val == 131) {
            result = 330;
        } else if (val == 132) {
            result = 340;
        } else if (val == 133) {
            result = 350;
        } else if (val == 134) {
            result = 360;
        } else if (val == 135) {
            result = 370;
        } else if (val == 136) {
            result = 380;
        } else if (val == 137) {
            result = 390;
        } else {
            // Unknown codes, including 10 to 19 and anything above 137, get the height of code 1,
            // which is 30, not the 20 of code 0. The recursion ends because 1 is a matched code.
            result = getPrintSizeTypeToRowHeight(1);
        }
        return result;
    }

    /**
     * Unlike the getters above, this returns an empty string rather than null when context is null
     * or the type is unknown. Types are matched by equality, so their order here is free.
     */
    public static String getPrinterSettingCheckboxTypeText(Context context, int type) {
        String text = "";
        if (context == null) {
            return text;
        }
        if (type == 2) {
            text = context.getString(R.string.printer_setting_type_checkbox_autoprint);
        } else if (type == 1) {
            text = context.getString(R.string.printer_setting_type_checkbox_enabled);
        } else if (type == 4) {
            text = context.getString(R.string.printer_setting_type_checkbox_open_cash_drawer);
        } else if (type == 5) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_taxes);
        } else if (type == 11) {
            text = context.getString(R.string.printer_setting_type_add_snapscan_qr_code);
        } else if (type == 12) {
            text = context.getString(R.string.printer_setting_type_add_zapper_qr_code);
        } else if (type == 16) {
            text = context.getString(R.string.printer_setting_type_add_eet_uctenkovka_qr_code);
        } else if (type == 3) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_fiscal_receipts);
        } else if (type == 6) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_logo);
        } else if (type == 7) {
            text = context.getString(R.string.printer_setting_type_checkbox_autocutting_paper);
        } else if (type == 8) {
            text = context.getString(R.string.printer_setting_type_checkbox_remove_accents);
        } else if (type == 9) {
            text = context.getString(R.string.printer_setting_type_checkbox_special_encoding);
        } else if (type == 10) {
            text = context.getString(R.string.printer_setting_type_checkbox_code_table);
        } else if (type == 13) {
            text = context.getString(R.string.printer_setting_type_add_currency_symbol);
        } else if (type == 14) {
            text = context.getString(R.string.printer_setting_type_printer_language);
        } else if (type == 15) {
            text = context.getString(R.string.settings_label_printer_speed_of_printing);
        } else if (type == 17) {
            text = context.getString(R.string.printer_setting_type_printer_text_language);
        } else if (type == 18) {
            text = context.getString(R.string.printer_setting_print_items_with_kitchen_hide_tag);
        } else if (type == 19) {
            text = context.getString(R.string.printer_setting_type_add_custom_qr_code);
        } else if (type == 20) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_item_prices_without_vat);
        } else if (type == 21) {
            text = context.getString(R.string.printer_setting_printer_paper_size_title);
        } else if (type == 22) {
            text = context.getString(R.string.printer_setting_output_title);
        } else if (type == 23) {
            text = context.getString(R.string.printer_setting_printer_star_text_size_on_image);
        } else if (type == 24) {
            text = context.getString(R.string.printer_setting_insert_blank_lines_after_item);
        } else if (type == 25) {
            text = context.getString(R.string.printer_setting_print_separators);
        } else if (type == 26) {
            text = context.getString(R.string.printer_setting_max_lines_for_printing_item);
        } else if (type == 27) {
            text = context.getString(R.string.settings_label_printer_offset_origin_x);
        } else if (type == 28) {
            text = context.getString(R.string.settings_label_printer_offset_origin_y);
        } else if (type == 29) {
            text = context.getString(R.string.settings_label_printer_max_width_px);
        } else if (type == 30) {
            text = context.getString(R.string.settings_label_printer_programming_language);
        } else if (type == 32) {
            text = context.getString(R.string.settings_open_cash_drawer_cash_payment_type);
        } else if (type == 31) {
            text = context.getString(R.string.settings_hide_kds_kitchen_hide_only_kitchen_receipts);
        } else if (type == 33) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_logo_for_receipts);
        } else if (type == 34) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_logo_for_kitchen_receipts);
        } else if (type == 35) {
            text = context.getString(R.string.printer_setting_type_checkbox_print_logo_for_labels);
        }
        return text;
    }

    /**
     * Always returns a new, non-null list; it is empty when context is null. List order is the
     * order shown in the spinner. Codes 6, 9 and 10 are left out; 6 is the only label vendor.
     */
    public static ArrayList<SpinnerPrinterVendor> getPrinterReceiptVendorsAsArrayList(Context context) {
        ArrayList<SpinnerPrinterVendor> list = new ArrayList<>();
        if (context != null) {
            list.add(new SpinnerPrinterVendor(context, 1));
            list.add(new SpinnerPrinterVendor(context, 2));
            list.add(new SpinnerPrinterVendor(context, 3));
            list.add(new SpinnerPrinterVendor(context, 4));
            list.add(new SpinnerPrinterVendor(context, 5));
            list.add(new SpinnerPrinterVendor(context, 7));
            list.add(new SpinnerPrinterVendor(context, 8));
            list.add(new SpinnerPrinterVendor(context, 11));
            list.add(new SpinnerPrinterVendor(context, 12));
            list.add(new SpinnerPrinterVendor(context, 13));
            list.add(new SpinnerPrinterVendor(context, 14));
            list.add(new SpinnerPrinterVendor(context, 15));
            list.add(new SpinnerPrinterVendor(context, 16));
            list.add(new SpinnerPrinterVendor(context, 17));
            list.add(new SpinnerPrinterVendor(context, 18));
        }
        return list;
    }

    /**
     * Always returns a new list holding only vendor code 6, or an empty list when context is null.
     */
    public static ArrayList<SpinnerPrinterVendor> getPrinterLabelVendorsAsArrayList(Context context) {
        ArrayList<SpinnerPrinterVendor> list = new ArrayList<>();
        if (context != null) {
            list.add(new SpinnerPrinterVendor(context, 6));
        }
        return list;
    }

    /**
     * Returns an empty string, never null, for a null context or an unknown brand code. Codes 15
     * and 16 sit between 3 and 4 in the chain, but matching is by equality, so this has no effect.
     */
    public static String getBrandTypeToString(Context context, int brandType) {
        if (context == null) {
            return "";
        }
        if (brandType == 1) {
            return context.getString(R.string.printer_setting_type_brand_type_aures);
        } else if (brandType == 2) {
            return context.getString(R.string.printer_setting_type_brand_type_epson);
        } else if (brandType == 3) {
            return context.getString(R.string.printer_setting_type_brand_type_usb);
        } else if (brandType == 15) {
            return context.getString(R.string.printer_setting_type_brand_type_bluetooth);
        } else if (brandType == 16) {
            return context.getString(R.string.printer_setting_type_brand_type_escpos);
        } else if (brandType == 4) {
            return context.getString(R.string.printer_setting_type_brand_type_atol);
        } else if (brandType == 5) {
            return context.getString(R.string.printer_setting_type_brand_type_mirivo);
        } else if (brandType == 6) {
            return context.getString(R.string.printer_setting_type_brand_type_zebra);
        } else if (brandType == 7) {
            return context.getString(R.string.printer_setting_type_brand_type_star);
        } else if (brandType == 8) {
            return context.getString(R.string.printer_setting_type_brand_type_bixolon);
        } else if (brandType == 9) {
            return context.getString(R.string.printer_setting_type_brand_type_brother);
        } else if (brandType == 10) {
            return context.getString(R.string.printer_setting_type_brand_type_honeywell);
        } else if (brandType == 11) {
            return context.getString(R.string.printer_setting_type_brand_type_seiko);
        } else if (brandType == 12) {
            return context.getString(R.string.printer_setting_type_brand_type_citizen);
        } else if (brandType == 13) {
            return context.getString(R.string.printer_setting_type_brand_type_cashino);
        } else if (brandType == 14) {
            return context.getString(R.string.printer_setting_type_brand_type_xprinter);
        } else if (brandType == 17) {
            return context.getString(R.string.printer_setting_type_brand_type_hoin);
        } else if (brandType == 18) {
            return context.getString(R.string.printer_setting_type_brand_type_zjiang);
        } else if (brandType == 19) {
            return context.getString(R.string.printer_setting_type_brand_type_datalogic);
        } else if (brandType == 20) {
            return context.getString(R.string.printer_setting_type_brand_type_symbol_technologies);
        }
        return "";
    }
    /**
     * 1 is Wi-Fi, 2 is USB and 3 is Bluetooth, even though the checks run 1, 3, 2. Unknown codes
     * and a null context give an empty string.
     */
    public static String getPrinterConnectionTypeToString(Context context, int typeConnection) {
        if (context == null) {
            return "";
        }
        if (typeConnection == 1) {
            return context.getString(R.string.printer_connection_type_wifi);
        } else if (typeConnection == 3) {
            return context.getString(R.string.printer_connection_type_bluetooth);
        } else if (typeConnection == 2) {
            return context.getString(R.string.printer_connection_type_usb);
        } else if (typeConnection == 4) {
            return context.getString(R.string.printer_connection_type_com_port);
        } else if (typeConnection == 5) {
            return context.getString(R.string.printer_connection_type_lan);
        }
        return "";
    }

    /**
     * The code is the paper width in dots: 384 shows as 2", 576 as 3" and 832 as 4". For example,
     * 576 gives "3\" (576 " followed by the localized dot label and ")". Any other width, or a
     * null context, gives an empty string.
     */
    public static String getPrinterStarPaperSizeTypeToString(Context context, int typeStarPaperSize) {
        if (context == null) {
            return "";
        }
        if (typeStarPaperSize == 384) {
            return "2\" (" + 384 + " " + context.getString(R.string.settings_print_size_dot) + ")";
        } else if (typeStarPaperSize == 576) {
            return "3\" (" + 576 + " " + context.getString(R.string.settings_print_size_dot) + ")";
        } else if (typeStarPaperSize == 832) {
            return "4\" (" + 832 + " " + context.getString(R.string.settings_print_size_dot) + ")";
        }
        return "";
    }
    /**
     * Codes 1 to 3 are the only ones that give text; anything else, or a null context, gives an
     * empty string.
     */
    public static String getPrinterStarOutputTypeToString(Context context, int typeStarOutput) {
        if (context == null) {
            return "";
        }
        if (typeStarOutput == 1) {
            return context.getString(R.string.printer_setting_output_type_text);
        } else if (typeStarOutput == 2) {
            return context.getString(R.string.printer_setting_output_type_image);
        } else if (typeStarOutput == 3) {
            return context.getString(R.string.printer_setting_output_type_tsp_100);
        }
        return "";
    }

    /**
     * Needs no context. Returns null for an unknown id, unlike the context-based getters above,
     * which return an empty string, so callers must check for null. MIRIVO and CASIO each have two
     * ids that map to one name. If two constants hold the same id, the earlier branch wins, so
     * branch order decides the name.
     */
    public static String getVendorNameByUsbVendorId(int usbVendorId) {
        String vendor = null;
        if (CommonConstantsPrinters.USB_VENDOR_ID_POSIFLEX == usbVendorId) {
            vendor = "POSIFLEX";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_ATOL == usbVendorId) {
            vendor = "ATOL";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_MIRIVO_V1 == usbVendorId) {
            vendor = "MIRIVO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_MIRIVO_V2 == usbVendorId) {
            vendor = "MIRIVO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_EPSON == usbVendorId) {
            vendor = "EPSON";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_ZEBRA == usbVendorId) {
            vendor = "ZEBRA";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_STAR == usbVendorId) {
            vendor = "STAR";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_AURES == usbVendorId) {
            vendor = "AURES";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_BROTHER == usbVendorId) {
            vendor = "BROTHER";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_CASIO_V1 == usbVendorId) {
            vendor = "CASIO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_CASIO_V2 == usbVendorId) {
            vendor = "CASIO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_CITIZEN == usbVendorId) {
            vendor = "CITIZEN";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_DATAMAX == usbVendorId) {
            vendor = "DATAMAX";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_DYMO == usbVendorId) {
            vendor = "DYMO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_HONEYWELL == usbVendorId) {
            vendor = "HONEYWELL";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_INTERMEC == usbVendorId) {
            vendor = "INTERMEC";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_PRINTRONIX == usbVendorId) {
            vendor = "PRINTRONIX";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_SAM4S == usbVendorId) {
            vendor = "SAM4S";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_SEIKO_INSTRUMENTS == usbVendorId) {
            vendor = "SEIKO INSTRUMENTS";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_STAR_MICRONICS == usbVendorId) {
            vendor = "STAR MICRONICS";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_TOSHIBA == usbVendorId) {
            vendor = "TOSHIBA";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_TSC == usbVendorId) {
            vendor = "TSC";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_BIXOLON == usbVendorId) {
            vendor = "BIXOLON";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_CASHINO == usbVendorId) {
            vendor = "CASHINO";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_XPRINTER == usbVendorId) {
            vendor = "XPRINTER";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_PHILLIPS == usbVendorId) {
            vendor = "PHILLIPS";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_WINBOND == usbVendorId) {
            vendor = "WINBOND";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_DATALOGIC == usbVendorId) {
            vendor = "DATALOGIC";
        } else if (CommonConstantsPrinters.USB_VENDOR_ID_SYMBOL_TECHNOLOGIES == usbVendorId) {
            vendor = "SYMBOL TECHNOLOGIES";
        }
        return vendor;
    }
}
