package com.av.ol.common.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.av.ol.common.R;
import com.av.ol.common.modules.printers.general.models.spinners.SpinnerPrinterSeries;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lookups that turn numeric codes (vendor types, separators, languages, sizes,
 * response codes and similar) into display strings, enum values or colors.
 */
public class CommonAnnotationUtils {

    /**
     * Codes 1..20 map to vendor labels. A null context gives "", while an unknown code, including
     * 0 or a negative value, gives "---", so a caller can tell the two cases apart.
     */
    public static String getVendorTypeNameAsString(Context context, int vendorType) {
        if (context == null) {
            return "";
        }
        if (vendorType == 1) {
            return context.getString(R.string.printer_vendor_type_aures);
        } else if (vendorType == 2) {
            return context.getString(R.string.printer_vendor_type_epson);
        } else if (vendorType == 3) {
            return context.getString(R.string.printer_vendor_type_usb);
        } else if (vendorType == 4) {
            return context.getString(R.string.printer_vendor_type_atol);
        } else if (vendorType == 5) {
            return context.getString(R.string.printer_vendor_type_mirivo);
        } else if (vendorType == 6) {
            return context.getString(R.string.printer_vendor_type_zebra);
        } else if (vendorType == 7) {
            return context.getString(R.string.printer_vendor_type_star);
        } else if (vendorType == 8) {
            return context.getString(R.string.printer_vendor_type_bixolon);
        } else if (vendorType == 9) {
            return context.getString(R.string.printer_vendor_type_brother);
        } else if (vendorType == 10) {
            return context.getString(R.string.printer_vendor_type_honeywell);
        } else if (vendorType == 11) {
            return context.getString(R.string.printer_vendor_type_seiko);
        } else if (vendorType == 12) {
            return context.getString(R.string.printer_vendor_type_citizen);
        } else if (vendorType == 13) {
            return context.getString(R.string.printer_vendor_type_cashino);
        } else if (vendorType == 14) {
            return context.getString(R.string.printer_vendor_type_xprinter);
        } else if (vendorType == 15) {
            return context.getString(R.string.printer_vendor_type_bluetooth);
        } else if (vendorType == 16) {
            return context.getString(R.string.printer_vendor_type_escpos);
        } else if (vendorType == 17) {
            return context.getString(R.string.printer_vendor_type_hoin);
        } else if (vendorType == 18) {
            return context.getString(R.string.printer_vendor_type_zjiang);
        } else if (vendorType == 19) {
            return context.getString(R.string.printer_vendor_type_datalogic);
        } else if (vendorType == 20) {
            return context.getString(R.string.printer_vendor_type_symbol_technologies);
        }

        return "---";
    }

    /**
     * Each call builds a new list, and a null context gives an empty list, not null. The context
     * is only checked for null. In each entry the first two numbers equal its position in the
     * list, so position i stands for series code i. Inserting or removing an entry anywhere but
     * the end changes the code of every entry after it.
     */
    public static ArrayList<SpinnerPrinterSeries> getStarPrinterSeriesAsArrayList(Context context) {
        ArrayList<SpinnerPrinterSeries> result = new ArrayList<>();

        if (context != null) {
            result.add(new SpinnerPrinterSeries(0, 0, "mPOP", "mPOP"));
            result.add(new SpinnerPrinterSeries(1, 1, "FVP10", "FVP10"));
            result.add(new SpinnerPrinterSeries(2, 2, "TSP100", "TSP100"));
            result.add(new SpinnerPrinterSeries(3, 3, "TSP650II", "TSP650II"));
            result.add(new SpinnerPrinterSeries(4, 4, "TSP700II", "TSP700II"));
            result.add(new SpinnerPrinterSeries(5, 5, "TSP800II", "TSP800II"));
            result.add(new SpinnerPrinterSeries(6, 6, "SP700", "SP700"));
            result.add(new SpinnerPrinterSeries(7, 7, "SM-S210i", "SM-S210i"));
            result.add(new SpinnerPrinterSeries(8, 8, "SM-S220i", "SM-S220i"));
            result.add(new SpinnerPrinterSeries(9, 9, "SM-S230i", "SM-S230i"));
            result.add(new SpinnerPrinterSeries(10, 10, "SM-T300i/T300", "SM-T300i/T300"));
            result.add(new SpinnerPrinterSeries(11, 11, "SM-T400i", "SM-T400i"));
            result.add(new SpinnerPrinterSeries(12, 12, "SM-L200", "SM-L200"));
            result.add(new SpinnerPrinterSeries(13, 13, "BSC10", "BSC10"));
            result.add(new SpinnerPrinterSeries(14, 14, "SM-S210i StarPRNT", "SM-S210i StarPRNT"));
            result.add(new SpinnerPrinterSeries(15, 15, "SM-S220i StarPRNT", "SM-S220i StarPRNT"));
            result.add(new SpinnerPrinterSeries(16, 16, "SM-S230i StarPRNT", "SM-S230i StarPRNT"));
            result.add(new SpinnerPrinterSeries(17, 17, "SM-T300i StarPRNT", "SM-T300i StarPRNT"));
            result.add(new SpinnerPrinterSeries(18, 18, "SM-T400i StarPRNT", "SM-T400i StarPRNT"));
            result.add(new SpinnerPrinterSeries(19, 19, "SM-L300", "SM-L300"));
            result.add(new SpinnerPrinterSeries(20, 20, "mC-Print2", "mC-Print2"));
            result.add(new SpinnerPrinterSeries(21, 21, "mC-Print3", "mC-Print3"));
        }

        return result;
    }

    /**
     * A null context gives null here, not the "" returned by getVendorTypeNameAsString. Codes
     * outside 0..7 fall back to the same text as 0, so the result cannot distinguish an unknown
     * code from "no selection".
     */
    public static String getSearchOrderChangeToString(int type, Context context) {
        if (context != null) {
            if (type == 0) {
                return context.getString(R.string.search_order_change_no_selected);
            } else if (1 == type) {
                return context.getString(R.string.search_order_change_all_changes);
            } else if (2 == type) {
                return context.getString(R.string.search_order_change_payment_type);
            } else if (3 == type) {
                return context.getString(R.string.search_order_change_price_changed);
            } else if (4 == type) {
                return context.getString(R.string.search_order_change_discount_changed);
            } else if (5 == type) {
                return context.getString(R.string.search_order_change_delivery_fee_changed);
            } else if (6 == type) {
                return context.getString(R.string.search_order_change_order_type);
            } else if (7 == type) {
                return context.getString(R.string.search_order_change_items_changed);
            } else {
                return context.getString(R.string.search_order_change_no_selected);
            }
        }

        return null;
    }

    /**
     * An unknown grouping type falls back to a space, while an unknown decimal type falls back to
     * a comma. Types 0..5 ignore those fallbacks, so the same type picked for both gives the same
     * character. For example, type 3 yields '.' for grouping and '.' for decimal.
     */
    public static char getNumberSeparatorTypeForGroupingAsChar(int type) {
        return getNumberSeparatorTypeAsChar(type, ' ');
    }

    public static char getNumberSeparatorTypeForDecimalAsChar(int type) {
        return getNumberSeparatorTypeAsChar(type, ',');
    }

    /**
     * An unknown type gets the comma label. That matches the decimal character fallback but not
     * the grouping fallback, which is a space. The branch order does not matter because every
     * branch tests a distinct value.
     */
    public static String getNumberSeparatorTypeAsString(Context context, int type) {
        if (context == null) {
            return "";
        }
        if (type == 2) {
            return context.getString(R.string.settings_number_formatter_separator_comma);
        } else if (type == 3) {
            return context.getString(R.string.settings_number_formatter_separator_dot);
        } else if (type == 1) {
            return context.getString(R.string.settings_number_formatter_separator_without_space);
        } else if (type == 4) {
            return context.getString(R.string.settings_number_formatter_separator_dash);
        } else if (type == 5) {
            return context.getString(R.string.settings_number_formatter_separator_underscore);
        } else if (type == 0) {
            return context.getString(R.string.settings_number_formatter_separator_space);
        }

        return context.getString(R.string.settings_number_formatter_separator_comma);
    }

    /**
     * The match ignores case but not surrounding whitespace. "BEFORE" gives 0 and "After" gives 1,
     * but " before" gives -1, as does any input that CommonStringUtils.isEmpty treats as empty.
     */
    public static int getCurrencyPlacementType(String currencyPlacement) {
        if (!CommonStringUtils.isEmpty(currencyPlacement)) {
            if (currencyPlacement.equalsIgnoreCase("before")) {
                return 0;
            } else if (currencyPlacement.equalsIgnoreCase("after")) {
                return 1;
            }
        }

        return -1;
    }

    /**
     * An unknown component type returns 0, which is never a valid Android resource id. Check for 0
     * before passing the result to Context.getString, which throws Resources.NotFoundException on
     * it.
     */
    @StringRes
    public static int getTextIdForComponentType(int componentType) {
        if (componentType == 0) {
            return R.string.component_type_db_viewer;
        } else if (componentType == 1) {
            return R.string.component_type_shared_preferences_viewer;
        } else if (componentType == 2) {
            return R.string.component_type_rest_client;
        }

        return 0;
    }

    /**
     * Everything below 100 is red, including 0 or negative values that a caller might use for "no
     * response", and so is everything from 300 up. For example, 150 is yellow, 204 is green, 302
     * is red and 0 is red.
     */
    @ColorRes
    public static int getTextColorFromResponseCode(int responseCode) {
        if (responseCode >= 100 && responseCode < 200) { // informational
            return R.color.identity_yellow;
        } else if (responseCode >= 200 && responseCode < 300) { // success
            return R.color.identity_green;
        } else if (responseCode >= 300) { // redirection and errors
            return R.color.identity_red;
        } else {
            return R.color.identity_red;
        }
    }

    /**
     * An unknown type falls back to the "enable" text, the same as type 0. A null context gives
     * null.
     */
    public static String getSettingsMenuOptionTypeToString(int type, Context context) {
        if (context != null) {
            if (type == 0) {
                return context.getString(R.string.settings_option_popup_server_settings_enable);
            } else if (type == 1) {
                return context.getString(R.string.settings_option_popup_server_settings_disable);
            } else if (type == 2) {
                return context.getString(R.string.settings_option_popup_server_settings_upload);
            } else if (type == 3) {
                return context.getString(R.string.settings_option_popup_server_settings_delete);
            } else if (type == 4) {
                return context.getString(R.string.action_synchronize_settings);
            } else {
                return context.getString(R.string.settings_option_popup_server_settings_enable);
            }
        }

        return null;
    }

    /**
     * This method has three distinct results: the label for a known type, "" for an unknown type,
     * and null for a null context. Code 7 is checked before 4..6, which is harmless because each
     * branch tests a distinct value.
     */
    public static String getItemTypeToString(int itemType, Context context) {
        if (context != null) {
            if (itemType == 0) {
                return context.getString(R.string.base_item_type_meal);
            } else if (itemType == 1) {
                return context.getString(R.string.base_item_type_deal);
            } else if (itemType == 2) {
                return context.getString(R.string.base_item_type_pizza);
            } else if (itemType == 3) {
                return context.getString(R.string.base_item_type_pizza_deal);
            } else if (itemType == 7) {
                return context.getString(R.string.base_item_type_open_food);
            } else if (itemType == 4) {
                return context.getString(R.string.base_item_type_addition);
            } else if (itemType == 5) {
                return context.getString(R.string.base_item_type_ingredient);
            } else if (itemType == 6) {
                return context.getString(R.string.base_item_type_category);
            }

            return "";
        }

        return null;
    }

    // Maps java.util.Calendar days to 1 (Monday) .. 7 (Sunday)
    public static int convertCalendarDayToEnum(int dayOfWeek) {
        // Calendar numbers Sunday as 1 and Monday as 2, so this shifts the week to start on
        // Monday. For example, Calendar.MONDAY (2) becomes 1 and Calendar.SUNDAY (1) becomes 7.
        // Any value outside Calendar's day constants gives -1.
        if (dayOfWeek == Calendar.MONDAY) {
            return 1;
        } else if (dayOfWeek == Calendar.TUESDAY) {
            return 2;
        } else if (dayOfWeek == Calendar.WEDNESDAY) {
            return 3;
        } else if (dayOfWeek == Calendar.THURSDAY) {
            return 4;
        } else if (dayOfWeek == Calendar.FRIDAY) {
            return 5;
        } else if (dayOfWeek == Calendar.SATURDAY) {
            return 6;
        } else if (dayOfWeek == Calendar.SUNDAY) {
            return 7;
        }

        return -1;
    }

    /**
     * Values 1..7 pass through unchanged and everything else becomes -1, so this only checks the
     * range and never shifts the numbering. Passing Calendar.SUNDAY (1) here yields 1, whereas
     * convertCalendarDayToEnum yields 7 for the same input.
     */
    public static int convertDayOfWeekToEnum(int dayOfWeek) {
        if (dayOfWeek == 1) {
            return 1;
        } else if (dayOfWeek == 2) {
            return 2;
        } else if (dayOfWeek == 3) {
            return 3;
        } else if (dayOfWeek == 4) {
            return 4;
        } else if (dayOfWeek == 5) {
            return 5;
        } else if (dayOfWeek == 6) {
            return 6;
        } else if (dayOfWeek == 7) {
            return 7;
        }

        return -1;
    }

    /**
     * A code is returned unchanged only when it is one of the listed HTTP status codes; every
     * other value gives -1. For example, 404 gives 404, while 420, 509 and 599 all give -1 because
     * they have no branch.
     */
    public static int getApiResponseType(int responseCode) {
        if (responseCode == 100) {
            return 100;
        } else if (responseCode == 101) {
            return 101;
        } else if (responseCode == 102) {
            return 102;
        } else if (responseCode == 103) {
            return 103;
        } else if (responseCode == 200) {
            return 200;
        } else if (responseCode == 201) {
            return 201;
        } else if (responseCode == 202) {
            return 202;
        } else if (responseCode == 203) {
            return 203;
        } else if (responseCode == 204) {
            return 204;
        } else if (responseCode == 205) {
            return 205;
        } else if (responseCode == 206) {
            return 206;
        } else if (responseCode == 207) {
            return 207;
        } else if (responseCode == 208) {
            return 208;
        } else if (responseCode == 226) {
            return 226;
        } else if (responseCode == 300) {
            return 300;
        } else if (responseCode == 301) {
            return 301;
        } else if (responseCode == 302) {
            return 302;
        } else if (responseCode == 303) {
            return 303;
        } else if (responseCode == 304) {
            return 304;
        } else if (responseCode == 305) {
            return 305;
        } else if (responseCode == 306) {
            return 306;
        } else if (responseCode == 307) {
            return 307;
        } else if (responseCode == 308) {
            return 308;
        } else if (responseCode == 400) {
            return 400;
        } else if (responseCode == 401) {
            return 401;
        } else if (responseCode == 402) {
            return 402;
        } else if (responseCode == 403) {
            return 403;
        } else if (responseCode == 404) {
            return 404;
        } else if (responseCode == 405) {
            return 405;
        } else if (responseCode == 406) {
            return 406;
        } else if (responseCode == 407) {
            return 407;
        } else if (responseCode == 408) {
            return 408;
        } else if (responseCode == 409) {
            return 409;
        } else if (responseCode == 410) {
            return 410;
        } else if (responseCode == 411) {
            return 411;
        } else if (responseCode == 412) {
            return 412;
        } else if (responseCode == 413) {
            return 413;
        } else if (responseCode == 414) {
            return 414;
        } else if (responseCode == 415) {
            return 415;
        } else if (responseCode == 416) {
            return 416;
        } else if (responseCode == 417) {
            return 417;
        } else if (responseCode == 418) {
            return 418;
        } else if (responseCode == 421) {
            return 421;
        } else if (responseCode == 422) {
            return 422;
        } else if (responseCode == 423) {
            return 423;
        } else if (responseCode == 424) {
            return 424;
        } else if (responseCode == 425) {
            return 425;
        } else if (responseCode == 426) {
            return 426;
        } else if (responseCode == 428) {
            return 428;
        } else if (responseCode == 429) {
            return 429;
        } else if (responseCode == 431) {
            return 431;
        } else if (responseCode == 451) {
            return 451;
        } else if (responseCode == 500) {
            return 500;
        } else if (responseCode == 501) {
            return 501;
        } else if (responseCode == 502) {
            return 502;
        } else if (responseCode == 503) {
            return 503;
        } else if (responseCode == 504) {
            return 504;
        } else if (responseCode == 505) {
            return 505;
        } else if (responseCode == 506) {
            return 506;
        } else if (responseCode == 507) {
            return 507;
        } else if (responseCode == 508) {
            return 508;
        } else if (responseCode == 510) {
            return 510;
        } else if (responseCode == 511) {
            return 511;
        }

        return -1;
    }

    /**
     * Language codes come in two bands: base languages 0..14 and regional variants 100..108.
     * getAppLanguagesName and getAppLanguagesType use the same table, so a new language code has
     * to be added to all three methods or the three will disagree. Regional values use an
     * underscore, as in "en_US" or "pt_BR".
     */
    public static String getAppLanguageValue(int language) {
        if (language == 0) {
            return "ar";
        } else if (language == 1) {
            return "en";
        } else if (language == 100) {
            return "en_US";
        } else if (language == 101) {
            return "en_GB";
        } else if (language == 2) {
            return "cs";
        } else if (language == 3) {
            return "de";
        } else if (language == 4) {
            return "es";
        } else if (language == 104) {
            return "es_US";
        } else if (language == 103) {
            return "es_MX";
        } else if (language == 102) {
            return "es_ES";
        } else if (language == 5) {
            return "fr";
        } else if (language == 105) {
            return "fr_CA";
        } else if (language == 106) {
            return "fr_FR";
        } else if (language == 6) {
            return "it";
        } else if (language == 7) {
            return "sk";
        } else if (language == 8) {
            return "bg";
        } else if (language == 10) {
            return "uk";
        } else if (language == 9) {
            return "hr";
        } else if (language == 11) {
            return "ru";
        } else if (language == 12) {
            return "pt";
        } else if (language == 107) {
            return "pt_PT";
        } else if (language == 108) {
            return "pt_BR";
        } else if (language == 13) {
            return "hu";
        } else if (language == 14) {
            return "nl";
        }

        // An unknown code falls back to English here, to "ENGLISH" in getAppLanguagesName and to 1
        // in getAppLanguagesType, so all three agree on the fallback.
        return "en";
    }

    /**
     * The returned names are fixed identifiers, not localized text. For example, 103 gives
     * "SPAIN_MX" and 9 gives "CROATIAN".
     */
    public static String getAppLanguagesName(int language) {
        if (language == 0) {
            return "ARABIC";
        } else if (language == 1) {
            return "ENGLISH";
        } else if (language == 100) {
            return "ENGLISH_US";
        } else if (language == 101) {
            return "ENGLISH_GB";
        } else if (language == 2) {
            return "CZECH";
        } else if (language == 3) {
            return "GERMAN";
        } else if (language == 4) {
            return "SPAIN";
        } else if (language == 102) {
            return "SPAIN_ES";
        } else if (language == 103) {
            return "SPAIN_MX";
        } else if (language == 104) {
            return "SPAIN_US";
        } else if (language == 5) {
            return "FRENCH";
        } else if (language == 105) {
            return "FRENCH_CA";
        } else if (language == 106) {
            return "FRENCH_FR";
        } else if (language == 6) {
            return "ITALIAN";
        } else if (language == 7) {
            return "SLOVAK";
        } else if (language == 8) {
            return "BULGARIAN";
        } else if (language == 10) {
            return "UKRAINIAN";
        } else if (language == 9) {
            return "CROATIAN";
        } else if (language == 11) {
            return "RUSSIAN";
        } else if (language == 12) {
            return "PORTUGUESE";
        } else if (language == 107) {
            return "PORTUGUESE_PT";
        } else if (language == 108) {
            return "PORTUGUESE_BR";
        } else if (language == 13) {
            return "HUNGARIAN";
        } else if (language == 14) {
            return "DUTCH";
        }

        return "ENGLISH";
    }

    /**
     * This normalizes a stored language code: known codes return unchanged and anything else
     * becomes 1. For example, 103 stays 103, while 15 and -1 both become 1.
     */
    public static int getAppLanguagesType(int language) {
        if (language == 0) {
            return 0;
        } else if (language == 1) {
            return 1;
        } else if (language == 100) {
            return 100;
        } else if (language == 101) {
            return 101;
        } else if (language == 2) {
            return 2;
        } else if (language == 3) {
            return 3;
        } else if (language == 4) {
            return 4;
        } else if (language == 102) {
            return 102;
        } else if (language == 103) {
            return 103;
        } else if (language == 104) {
            return 104;
        } else if (language == 5) {
            return 5;
        } else if (language == 105) {
            return 105;
        } else if (language == 106) {
            return 106;
        } else if (language == 6) {
            return 6;
        } else if (language == 7) {
            return 7;
        } else if (language == 8) {
            return 8;
        } else if (language == 10) {
            return 10;
        } else if (language == 9) {
            return 9;
        } else if (language == 11) {
            return 11;
        } else if (language == 12) {
            return 12;
        } else if (language == 107) {
            return 107;
        } else if (language == 108) {
            return 108;
        } else if (language == 13) {
            return 13;
        } else if (language == 14) {
            return 14;
        }

        return 1;
    }

    /**
     * This normalizes a stored text size: 0..9, 20 and 21 return unchanged and any other value
     * becomes 1. Only 0..4 have their own name in getAppTextSizeName, so 5..9, 20 and 21 survive
     * here but are named "DEFAULT" there.
     */
    public static int getAppTextSize(int textSize) {
        if (textSize == 21) {
            return 21;
        } else if (textSize == 20) {
            return 20;
        } else if (textSize == 0) {
            return 0;
        } else if (textSize == 1) {
            return 1;
        } else if (textSize == 2) {
            return 2;
        } else if (textSize == 3) {
            return 3;
        } else if (textSize == 4) {
            return 4;
        } else if (textSize == 5) {
            return 5;
        } else if (textSize == 6) {
            return 6;
        } else if (textSize == 7) {
            return 7;
        } else if (textSize == 8) {
            return 8;
        } else if (textSize == 9) {
            return 9;
        }

        return 1;
    }

    /**
     * Code 1 and every code without its own branch share the name "DEFAULT", so the name alone
     * cannot tell code 1 from, say, 7.
     */
    public static String getAppTextSizeName(int textSize) {
        if (textSize == 0) {
            return "SIZE_0__75";
        } else if (textSize == 1) {
            return "DEFAULT";
        } else if (textSize == 2) {
            return "SIZE_1__25";
        } else if (textSize == 3) {
            return "SIZE_1__50";
        } else if (textSize == 4) {
            return "SIZE_1__75";
        }

        return "DEFAULT";
    }

    /**
     * Codes 1..57 have names. 0, negative values and anything above 57 give null, so callers that
     * pass an unchecked code must handle null. 56 and 57 are checked out of numeric order, which
     * has no effect because each branch tests a distinct value.
     */
    public static String getBaseDataTypeAsAnalyticsName(int baseDataType) {
        if (baseDataType == 1) {
            return "STORE_NAME";
        } else if (baseDataType == 2) {
            return "STORE_ADDRESS";
        } else if (baseDataType == 3) {
            return "STORE_PHONE";
        } else if (baseDataType == 4) {
            return "STORE_WEBSITE";
        } else if (baseDataType == 5) {
            return "STORE_EMAIL";
        } else if (baseDataType == 6) {
            return "STORE_VAT_NUMBER";
        } else if (baseDataType == 7) {
            return "DELIVERY_COLLECTION_STORE_LABEL";
        } else if (baseDataType == 8) {
            return "ORDER_SERVER_ID";
        } else if (baseDataType == 9) {
            return "CREATOR_NAME";
        } else if (baseDataType == 10) {
            return "CUSTOMER_NAME";
        } else if (baseDataType == 11) {
            return "EET_PORADOVE_CISLO";
        } else if (baseDataType == 12) {
            return "EET_PROVOZOVNA";
        } else if (baseDataType == 13) {
            return "EET_POKLADNA";
        } else if (baseDataType == 14) {
            return "EET_REZIM";
        } else if (baseDataType == 15) {
            return "EET_DIC";
        } else if (baseDataType == 16) {
            return "EET_FIK";
        } else if (baseDataType == 17) {
            return "EET_BKP";
        } else if (baseDataType == 18) {
            return "ORDER_EXPECTED";
        } else if (baseDataType == 19) {
            return "CUSTOMER_PHONE";
        } else if (baseDataType == 20) {
            return "GENERAL_ADDRESS";
        } else if (baseDataType == 21) {
            return "ORDER_TABLE";
        } else if (baseDataType == 22) {
            return "ORDER_DESCRIPTION";
        } else if (baseDataType == 23) {
            return "ORDER_NOTE";
        } else if (baseDataType == 24) {
            return "ITEMS_HEADER";
        } else if (baseDataType == 25) {
            return "ITEM";
        } else if (baseDataType == 26) {
            return "ITEM_ADDITIONS";
        } else if (baseDataType == 27) {
            return "ITEM_INGREDIENTS";
        } else if (baseDataType == 28) {
            return "ITEM_NOTE";
        } else if (baseDataType == 29) {
            return "TOTAL_ITEMS";
        } else if (baseDataType == 30) {
            return "LIST_OF_VAT";
        } else if (baseDataType == 31) {
            return "ORDER_SUBTOTAL";
        } else if (baseDataType == 32) {
            return "ORDER_DELIVERY_FEE";
        } else if (baseDataType == 33) {
            return "ORDER_ADDITIONAL_CHARGE";
        } else if (baseDataType == 34) {
            return "ORDER_SERVICE_CHARGE";
        } else if (baseDataType == 35) {
            return "STORE_VAT";
        } else if (baseDataType == 36) {
            return "ORDER_TIPS";
        } else if (baseDataType == 37) {
            return "ORDER_DISCOUNT";
        } else if (baseDataType == 38) {
            return "ORDER_TOTAL";
        } else if (baseDataType == 39) {
            return "ORDER_PAYMENT_TYPE";
        } else if (baseDataType == 40) {
            return "VENUE_THANK_NOTE";
        } else if (baseDataType == 41) {
            return "COURIER_NAME";
        } else if (baseDataType == 42) {
            return "COMPANY_NAME";
        } else if (baseDataType == 43) {
            return "COMPANY_ADDRESS";
        } else if (baseDataType == 44) {
            return "COMPANY_ID";
        } else if (baseDataType == 45) {
            return "COMPANY_TAX_NUMBER";
        } else if (baseDataType == 46) {
            return "CUSTOMER_ADDRESS";
        } else if (baseDataType == 47) {
            return "CUSTOMER_NOTE";
        } else if (baseDataType == 48) {
            return "ORDER_PARTNER_SYSTEM_ID";
        } else if (baseDataType == 49) {
            return "ORDER_PUBLIC_SYSTEM_ID";
        } else if (baseDataType == 50) {
            return "ITEM_ALLERGENS";
        } else if (baseDataType == 51) {
            return "ORDER_COUNTER";
        } else if (baseDataType == 52) {
            return "DRIVER_PHONE_NUMBER";
        } else if (baseDataType == 53) {
            return "ORDER_SCHEDULED_DELIVERY_TIME";
        } else if (baseDataType == 54) {
            return "ASAP_ORDERS_TIME";
        } else if (baseDataType == 55) {
            return "ITEM_PARTNER_SYSTEM_ID";
        } else if (baseDataType == 57) {
            return "ITEM_CODE";
        } else if (baseDataType == 56) {
            return "ITEM_BARCODE";
        }

        return null;
    }

    // Falls back to defChar for unknown separator types
    public static char getNumberSeparatorTypeAsChar(int type,
                                                    char defChar) {
        if (type == 0) {
            return ' ';
        } else if (type == 1) {
            return ' ';
        } else if (type == 2) {
            return ',';
        } else if (type == 3) {
            return '.';
        } else if (type == 4) {
            return '-';
        } else if (type == 5) {
            return '_';
        }

        // For example, type 9 gives ' ' through getNumberSeparatorTypeForGroupingAsChar and ','
        // through getNumberSeparatorTypeForDecimalAsChar.
        return defChar;
    }

    /**
     * Only 0 and 1 pass through. Every other value, including negative ones, collapses to 0, the
     * same as type 0.
     */
    public static int getPrintAddressDetailsType(int type) {
        if (type == 0) {
            return 0;
        } else if (type == 1) {
            return 1;
        }

        return 0;
    }

}
