package com.av.ol.kitchenapp.utils;

import android.content.SharedPreferences;
import com.av.ol.common.utils.CommonPreferencesUtil;
import java.util.Arrays;
import java.util.LinkedHashSet;

public class PreferencesUtil {

    // Maps a label info type to the preference key that stores whether it is printed.
    public static void setCanLabelPrintInfo(int type, boolean value) {
        // Unknown codes fall through every branch and write nothing. The codes are not contiguous:
        // 8 has no key, and 16 to 19 sit between the lower codes. The branch order follows the
        // label-print keys in getSettingsKeys, not numeric order. The codes are distinct, so
        // reordering the branches does not change which key is written.
        if (type == 16) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_HEADER", value);

        } else if (type == 0) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_TYPE", value);

        } else if (type == 1) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_NUMBER", value);

        } else if (type == 17) {

            // Code 17 sits between 1 and 2 because the chain keeps the key-list order. Keep new
            // codes in the same position as their key so both lists can be compared line by line.
            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY", value);

        }  else if (type == 2) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID", value);

        } else if (type == 18) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID", value);

        } else if (type == 3) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_VENUE_NAME", value);

        } else if (type == 4) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS", value);

        } else if (type == 5) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_NAME", value);

        }  else if (type == 6) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN", value);

        } else if (type == 7) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE", value);

        } else if (type == 9) {

            // There is no branch for 8, so setCanLabelPrintInfo(8, x) does nothing: it neither
            // writes nor throws.
            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ADDITIONS", value);

        }  else if (type == 10) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_INGREDIENTS", value);

        }  else if (type == 11) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_DESCRIPTION", value);

        } else if (type == 12) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_NOTE", value);

        } else if (type == 19) {

            // Code 19 (allergens) goes between 12 and 13, again matching the key list.
            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ALLERGENS", value);

        } else if (type == 13) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_IS_PAID", value);

        } else if (type == 14) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PAYMENT_TYPE", value);

        } else if (type == 15) {

            setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TOTAL_PRICE", value);

        }
    }

    /**
     * The key is a raw string and is not checked against any list. It must match the string
     * written by setCanLabelPrintInfo exactly, or def is read back. def is the value passed as the
     * fallback for a missing key, so callers decide the default for each label field.
     */
    public static boolean canLabelPrintInfo(String key, boolean def) {
        return CommonPreferencesUtil.getBoolean(key, def);
    }

    /**
     * This writes under any key it is given, including ones that are not in the settings list.
     * Such a key would not be removed by removeAllPreferences.
     */
    public static void setCanLabelPrintInfo(String key, boolean value) {
        CommonPreferencesUtil.setBoolean(key, value);
    }


    /**
     * This removes only the keys returned by getAllSettingsKeys. Any other entry in the same
     * shared preferences file stays in place.
     */
    public static void removeAllPreferences() {
        // One editor collects all removals, so they are applied together by a single commit
        // instead of one write per key.
        final SharedPreferences.Editor editor = CommonPreferencesUtil.getSharedPrefs().edit();
        for (String key : PreferencesUtil.getAllSettingsKeys()) {
            // Removing a key that is not stored is a no-op, so the key set may hold settings the
            // user never changed.
            editor.remove(key);
        }
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        // Its boolean result is ignored here, so a failed write goes unreported to the caller.
        editor.commit();
    }

    /**
     * A new LinkedHashSet is built on every call, which keeps the listed order and drops any
     * repeated string. That set, not a stored field, is passed to appendGlobalPreferences, and
     * that call's result is returned.
     */
    public static LinkedHashSet<String> getSettingsKeys() {
        // Every key written by setCanLabelPrintInfo(int, boolean) also appears in this list. A new
        // label-print key added there without an entry here is left out of whatever uses this set.
        return CommonPreferencesUtil.appendGlobalPreferences(new LinkedHashSet<>(Arrays.asList(
                "PREFERENCES_STATE_CHANGE_PROFILE",
                "PREFERENCES_TAG_FILTER",
                "PREFERENCES_IGNORE_OLD_ORDERS",
                "PREFERENCES_IGNORE_FUTURE_ORDERS",
                "PREFERENCES_TIMEOUT",
                "PREFERENCES_REFRESH_INTERVAL",
                "PREFERENCES_IS_PRINTER_ENABLED",
                "PREFERENCES_PRINTER_PORT",
                "PREFERENCES_LABEL_PRINTER_BLUETOOTH_ADDRESS",
                "PREFERENCES_PRINTER_ADDRESS",
                "PREFERENCES_PIN_DATA_TYPE",
                "PREFERENCES_APP_LANGUAGE",
                "PREFERENCES_PRINTER_LANGUAGE",
                "PREFERENCES_KDS_HIDE_TAG",
                "PREFERENCES_DISPLAY_COMPLETE_ORDER_BUTTON",
                "PREFERENCES_DISPLAY_PREPARE_ORDER_BUTTON",
                "PREFERENCES_COOK_TIME_FOOD",
                "PREFERENCES_PRINT_LABEL_MOMENT_TYPE",
                "PREFERENCES_PRINT_QUANTITY_TYPE",
                "PREFERENCES_PRINT_CONNECTION_TYPE",
                "PREFERENCES_PRINT_DENSITY_TYPE",
                "PREFERENCES_MAX_ORDERS_TYPE",
                "PREFERENCES_PREF_ACCOUNT_NAME",
                "PREFERENCES_LIST_TYPE",
                "PREFERENCES_DEADLINE_TYPE",
                "PREFERENCES_COLUMN_COLUMN",
                "PREFERENCES_COLUMN_ROW",
                "PREFERENCES_PRINT_DEVICE_TYPE",
                "PREFERENCES_EXPAND_SIZE",
                "PREFERENCES_COOK_TIME_DEFAULT_INTERVAL",
                "PREFERENCES_CAN_DISPLAY_ORDER_DELIVERY",
                "PREFERENCES_CAN_DISPLAY_ORDER_COLLECTION",
                "PREFERENCES_CAN_DISPLAY_ORDER_INSTORE",
                "PREFERENCES_NOTIFY_NEW_ORDERS_BY_SOUND",
                "PREFERENCES_NOTIFY_NEW_ORDERS_BY_TEXT_INFO",
                "PREFERENCES_NOTIFY_NEW_ORDERS_BY_NOTIFICATION",
                "PREFERENCES_COLOR_ORDER_RESTAURANT_NAME",
                "PREFERENCES_COLOR_ORDER_BRAND_NAME",
                "PREFERENCES_COLOR_ORDER_CREATOR_NAME",
                "PREFERENCES_COLOR_ORDER_PICKUP_TIME",
                "PREFERENCES_COLOR_ORDER_NOTE",
                "PREFERENCES_COLOR_DEAL_NAME",
                "PREFERENCES_COLOR_DEAL_NOTE",
                "PREFERENCES_COLOR_FOOD_NAME",
                "PREFERENCES_COLOR_ADDITIONS",
                "PREFERENCES_COLOR_INGREDIENTS",
                "PREFERENCES_COLOR_FOOD_NOTE",
                "PREFERENCES_COLOR_FUTURE_ORDERS_INFO",
                "PREFERENCES_COLOR_FOOD_DESCRIPTION",
                "PREFERENCES_COLOR_DELIVERY",
                "PREFERENCES_COLOR_COLLECTION",
                "PREFERENCES_COLOR_INSTORE",
                "PREFERENCES_COLOR_DRIVER",
                "PREFERENCES_FONT_ORDER_RESTAURANT_NAME",
                "PREFERENCES_FONT_ORDER_BRAND_NAME",
                "PREFERENCES_FONT_ORDER_CREATOR_NAME",
                "PREFERENCES_FONT_ORDER_PICKUP_TIME",
                "PREFERENCES_FONT_ORDER_NOTE",
                "PREFERENCES_FONT_DEAL_NAME",
                "PREFERENCES_FONT_DEAL_NOTE",
                "PREFERENCES_FONT_FOOD_NAME",
                "PREFERENCES_FONT_ADDITIONS",
                "PREFERENCES_FONT_INGREDIENTS",
                "PREFERENCES_FONT_FOOD_NOTE",
                "PREFERENCES_FONT_FOOD_DESCRIPTION",
                "PREFERENCES_FONT_FUTURE_ORDERS_INFO",
                "PREFERENCES_FONT_DRIVER",
                "PREFERENCES_TEXT_STYLE_ORDER_RESTAURANT_NAME",
                "PREFERENCES_TEXT_STYLE_ORDER_BRAND_NAME",
                "PREFERENCES_TEXT_STYLE_ORDER_CREATOR_NAME",
                "PREFERENCES_TEXT_STYLE_ORDER_PICKUP_TIME",
                "PREFERENCES_TEXT_STYLE_ORDER_NOTE",
                "PREFERENCES_TEXT_STYLE_DEAL_NAME",
                "PREFERENCES_TEXT_STYLE_DEAL_NOTE",
                "PREFERENCES_TEXT_STYLE_FOOD_NAME",
                "PREFERENCES_TEXT_STYLE_ADDITIONS",
                "PREFERENCES_TEXT_STYLE_INGREDIENTS",
                "PREFERENCES_TEXT_STYLE_FOOD_NOTE",
                "PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION",
                "PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO",
                "PREFERENCES_TEXT_STYLE_DRIVER",
                "PREFERENCES_IS_BLOCK_NAVIGATION_ENABLED",
                "PREFERENCES_BLOCK_BACKGROUND_COLOR",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_SOUND_VOLUME",
                "PREFERENCES_BLOCK_NUMBER_IN_FRONT",
                "PREFERENCES_IS_SHOWING_FUTURE_ORDERS_ENABLED",
                "PREFERENCES_LABEL_PRINT_ORDER_HEADER",
                "PREFERENCES_LABEL_PRINT_ORDER_TYPE",
                "PREFERENCES_LABEL_PRINT_ORDER_NUMBER",
                "PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY",
                "PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID",
                "PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID",
                "PREFERENCES_LABEL_PRINT_VENUE_NAME",
                "PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS",
                "PREFERENCES_LABEL_PRINT_CUSTOMER_NAME",
                "PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN",
                "PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE",
                "PREFERENCES_LABEL_PRINT_ADDITIONS",
                "PREFERENCES_LABEL_PRINT_INGREDIENTS",
                "PREFERENCES_LABEL_PRINT_DESCRIPTION",
                "PREFERENCES_LABEL_PRINT_NOTE",
                "PREFERENCES_LABEL_PRINT_ALLERGENS",
                "PREFERENCES_LABEL_PRINT_IS_PAID",
                "PREFERENCES_LABEL_PRINT_PAYMENT_TYPE",
                "PREFERENCES_LABEL_PRINT_TOTAL_PRICE",
                "PREFERENCES_TAG_INCLUDE_OTHERS",
                "PREFERENCES_NOTIFICATION_SOUND",
                "PREFERENCES_NOTIFICATION_SOUND_VOLUME",
                "PREFERENCES_ADDITIONAL_DATA_IN_NOTE",
                "PREFERENCES_BRANDS_FILTER",
                "PREFERENCES_HAS_DEFAULT_BRANDS_FILTER",
                "PREFERENCES_KDS_QUICK_COLLECT",
                "PREFERENCES_LABEL_PRINTER_BRANDS_FILTER",
                "PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER",
                "PREFERENCES_KDS_DRIVER_STATUS",
                "PREFERENCES_KDS_DRIVER_STATUS_DRIVER_INITIALS",
                "PREFERENCES_KDS_DRIVER_STATUS_FILTER_EVENTS",
                "PREFERENCES_KDS_DRIVER_STATUS_UPDATE_INTERVAL",
                "PREFERENCES_KDS_DRIVER_STATUS_SELECTED_DRIVER_IDS",
                "PREFERENCES_KDS_DRIVER_STATUS_DISPLAY_ICON",
                "PREFERENCES_SCREEN_ORIENTATION",
                "PREFERENCES_DISPLAY_RESTAURANT_NAME",
                "PREFERENCES_DISPLAY_BRAND_NAME",
                "PREFERENCES_DISPLAY_CREATOR_NAME",
                "PREFERENCES_TIME_SHIFT_TYPE",
                "PREFERENCES_TIME_SHIFT_MINUTES_DIFF",
                "PREFERENCES_DISPLAY_DELIVERY_ID",
                "PREFERENCES_KDS_DISPLAY_UNFINISHED_ORDERS_BUTTONS",
                "PREFERENCES_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS",
                "PREFERENCES_DISPLAY_ITEM_DESCRIPTION",
                "PREFERENCES_DISPLAY_PICKUP_TIME",
                "PREFERENCES_SCROLL_LIMITATION_FOR_LIST",
                "PREFERENCES_KDS_DISPLAY_SCROLLBAR",
                "PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER",
                "PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES",
                "PREFERENCES_KDS_DISPLAY_BOTTOM_TIME_BAR",
                "PREFERENCES_GROUP_BY_DELIVERY_TIME_SLOTS",
                "PREFERENCES_HAS_TIME_SLOTS_WITH_ORDER_UNTIL",
                "PREFERENCES_KDS_DISPLAY_TITLE_HEADER",
                "PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_X",
                "PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_Y",
                "PREFERENCES_LABEL_PRINTER_MAX_WIDTH_PX",
                "PREFERENCES_LABEL_PRINTER_PROGRAMMING_LANGUAGE",
                "PREFERENCES_LABEL_PRINTER_SPEED_OF_PRINTING",
                "PREFERENCES_COURIER_STATUS_INFO_TYPE",
                "PREFERENCES_COURIER_STATUS_SORTING_TYPE",
                "PREFERENCES_ORDER_IDENTIFIER_TYPE",
                "PREFERENCES_KDS_QUICK_COLLECT_ROW_TYPE",
                "PREFERENCES_KDS_QUICK_COLLECT_PANEL_WIDTH",
                "PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_DELIVERY",
                "PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_COLLECTION",
                "PREFERENCES_KDS_QUICK_COLLECT_CAN_DISPLAY_ORDER_INSTORE",
                "PREFERENCES_FOOD_SUMMARY_HEADER_EXPAND_TYPE",
                "PREFERENCES_BLOCK_APP_IS_DISPLAYING",
                "PREFERENCES_CAN_DISPLAY_LOCK_SCREEN",
                "PREFERENCES_DISPLAY_ORDER_NOTE_DELIVERY",
                "PREFERENCES_DISPLAY_ORDER_NOTE_COLLECTION",
                "PREFERENCES_DISPLAY_ORDER_NOTE_STORE",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_ENABLED",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_VALUE",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_DIMENSION",
                "PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_AXIS_X",
                "PREFERENCES_WARNING_COLORS",
                "PREFERENCES_NAME_VS_SHORT_NAME_CONFIGURATION",
                "PREFERENCES_ORDER_HISTORY_COLUMNS_CONFIG",
                "PREFERENCES_RECEIPT_PRINTING_ENABLED",
                "PREFERENCES_RECEIPT_PRINTING_AUTOPRINT_ENABLED",
                "PREFERENCES_RECEIPT_PRINTING_CONFIGURATION",
                "PREFERENCES_BARCODE_SCANNER_ENABLED",
                "PREFERENCES_BARCODE_SCANNER_SCANNING_TYPES",
                "PREFERENCES_BARCODE_SCANNER_CODE_TYPES",
                "PREFERENCES_BARCODE_SCANNER_HARDWARE_VENDORS",
                "PREFERENCES_FOOD_SUMMARY_SORTING_TYPE",
                "PREFERENCES_FOOD_SUMMARY_PANEL_WIDTH",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_ENABLED",
                "PREFERENCES_FOOD_SUMMARY_TYPE_AMOUNT_OF_COLUMNS",
                "PREFERENCES_KDS_PREFIX_FOR_DEAL",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM",
                "PREFERENCES_KDS_PREFIX_FOR_ADDITION",
                "PREFERENCES_KDS_PREFIX_FOR_INGREDIENT",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM_NOTE",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM_DESCRIPTION",
                "PREFERENCES_KDS_PREFIX_FOR_ORDER_NOTE",
                "PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION",
                "PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION_ENABLED",
                "PREFERENCES_GRID_VIEW_WITH_CATEGORIES_COLUMNS",
                "PREFERENCES_PICK_PACK_SCANNING_TYPES",
                "PREFERENCES_PICK_PACK_CODE_TYPES",
                "PREFERENCES_PICK_PACK_SCAN_QUANTITY_TYPE",
                "PREFERENCES_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE",
                "PREFERENCES_PICK_PACK_VIBRATE_FOR_ERRORS",
                "PREFERENCES_PICK_PACK_BLOCK_FUTURE_ORDERS",
                "PREFERENCES_PICK_PACK_SCAN_ITEMS_PARAMETER",
                "PREFERENCES_PREP_PACK_SCANNING_TYPES",
                "PREFERENCES_PREP_PACK_CODE_TYPES",
                "PREFERENCES_PREP_PACK_SCAN_QUANTITY_TYPE",
                "PREFERENCES_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING_TYPE",
                "PREFERENCES_PREP_PACK_VIBRATE_FOR_ERRORS",
                "PREFERENCES_PREP_PACK_BLOCK_FUTURE_ORDERS",
                "PREFERENCES_PREP_PACK_PRINT_UPC_CODE_ON_LABELS",
                "PREFERENCES_PREP_PACK_SCAN_ITEMS_PARAMETER",
                "PREFERENCES_QA_SCAN_SCANNING_TYPES",
                "PREFERENCES_QA_SCAN_CODE_TYPES",
                "PREFERENCES_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING_TYPE",
                "PREFERENCES_QA_SCAN_VIBRATE_FOR_ERRORS",
                "PREFERENCES_ORDER_SUMMARY_CODE_TYPES",
                "PREFERENCES_ORDER_SUMMARY_CAN_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT",
                "PREFERENCES_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER",
                "PREFERENCES_ORDER_SUMMARY_PANEL_WIDTH",
                "PREFERENCES_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_DEAL_CONTENT_WITH_SAME_NAME",
                "PREFERENCES_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE",
                "PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_X_AXIS",
                "PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_HEIGHT",
                "PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_WIDTH_SCALING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_API_TRACKING",
                "PREFERENCES_APPLICATION_TRACKING_ENABLE_APP_TRACKING",
                "PREFERENCES_DISPLAY_TIMELINE_SECTION",
                "PREFERENCES_ITALIAN_FISCAL_IP_ADDRESS",
                "PREFERENCES_ITALIAN_FISCAL_SERIAL_NUMBER"
        )));
    }
}
