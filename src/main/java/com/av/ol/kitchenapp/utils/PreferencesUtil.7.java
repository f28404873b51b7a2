package com.av.ol.kitchenapp.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.collection.ArraySet;
import com.av.ol.common.utils.CommonStringUtils;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Static helpers for the app's preference keys: the full key list, the check for server-managed
 * keys, and a one-time move of older file-based settings into shared preferences.
 */
public class PreferencesUtil {


    /**
     * Builds a new set on every call, so a caller may change the result without affecting later
     * calls. Adding a preference means adding its key string here, spelled exactly as it is
     * stored.
     */
    public static LinkedHashSet<String> getAllSettingsKeys() {
        String[] settingsKeyArray = new String[]{
                "PREFERENCES_STATE_CHANGE_PROFILE",
                "PREFERENCES_TAG_FILTER",
                "PREFERENCES_IGNORE_OLD_ORDERS",
                "PREFERENCES_IGNORE_FUTURE_ORDERS",
                "PREFERENCES_TIMEOUT",
                "PREFERENCES_REFRESH_INTERVAL",
                "PREFERENCES_LAST_SYNC_AT",
                "PREFERENCES_LAST_SYNC_AT_RESULT",
                "PREFERENCES_LAST_FULL_SYNC_AT",
                "PREFERENCES_LAST_FULL_DELETE_AT",
                "PREFERENCES_DELIVERY_UPDATED_AT",
                "PREFERENCES_LAST_UPDATED_AT",
                "PREFERENCES_LAST_UPDATED_AT_MENU",
                "PREFERENCES_LAST_UPDATED_AT_USERS",
                "PREFERENCES_LAST_UPDATED_AT_TAGS",
                "PREFERENCES_LAST_UPDATED_AT_API_USERS",
                "PREFERENCES_IS_PRINTER_ENABLED",
                "PREFERENCES_PRINTER_PORT",
                "PREFERENCES_PRINTER_ADDRESS",
                "PREFERENCES_PIN_DATA_TYPE",
                "PREFERENCES_APP_LANGUAGE",
                "PREFERENCES_PRINTER_LANGUAGE",
                "PREFERENCES_KDS_HIDE_TAG",
                "PREFERENCES_DISPLAY_COMPLETE_ORDER_BUTTON",
                "PREFERENCES_DISPLAY_PREPARE_ORDER_BUTTON",
                "PREFERENCES_COOK_TIME_FOOD",
                "PREFERENCES_DISPLAYED_RESTORE_SETTINGS",
                "PREFERENCES_PRINT_LABEL_MOMENT_TYPE",
                "PREFERENCES_PRINT_QUANTITY_TYPE",
                "PREFERENCES_PRINT_CONNECTION_TYPE",
                "PREFERENCES_PRINT_DENSITY_TYPE",
                "PREFERENCES_MAX_ORDERS_TYPE",
                "PREFERENCES_DB_DATE_DELETE_FOOD_AUTOMATION",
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
                "PREFERENCES_SHOULD_UPDATE_MENU",
                "PREFERENCES_COLOR_ORDER_NOTE",
                "PREFERENCES_COLOR_ORDER_RESTAURANT_NAME",
                "PREFERENCES_COLOR_ORDER_BRAND_NAME",
                "PREFERENCES_COLOR_ORDER_CREATOR_NAME",
                "PREFERENCES_COLOR_ORDER_PICKUP_TIME",
                "PREFERENCES_COLOR_DEAL_NAME",
                "PREFERENCES_COLOR_DEAL_NOTE",
                "PREFERENCES_COLOR_FOOD_NAME",
                "PREFERENCES_COLOR_ADDITIONS",
                "PREFERENCES_COLOR_INGREDIENTS",
                "PREFERENCES_COLOR_FOOD_NOTE",
                "PREFERENCES_COLOR_FOOD_DESCRIPTION",
                "PREFERENCES_COLOR_FUTURE_ORDERS_INFO",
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
                "PREFERENCES_FONT_FUTURE_ORDERS_INFO",
                "PREFERENCES_FONT_FOOD_DESCRIPTION",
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
                "PREFERENCES_TEXT_STYLE_FUTURE_ORDERS_INFO",
                "PREFERENCES_TEXT_STYLE_FOOD_DESCRIPTION",
                "PREFERENCES_TEXT_STYLE_DRIVER",
                "PREFERENCES_IS_BLOCK_NAVIGATION_ENABLED",
                "PREFERENCES_IS_SHOWING_FUTURE_ORDERS_ENABLED",
                "PREFERENCES_BLOCK_BACKGROUND_COLOR",
                "PREFERENCES_BLOCK_NUMBER_IN_FRONT",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR",
                "PREFERENCES_ALARM_FOR_NEW_ORDERS_SOUND_VOLUME",
                "PREFERENCES_LABEL_PRINT_ORDER_HEADER",
                "PREFERENCES_LABEL_PRINT_ORDER_TYPE",
                "PREFERENCES_LABEL_PRINT_ORDER_NUMBER",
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
                "PREFERENCES_API_URL",
                "PREFERENCES_DOWNLOADING_STATUS",
                "PREFERENCES_ADDITIONAL_DATA_IN_NOTE",
                "PREFERENCES_BRANDS_FILTER",
                "PREFERENCES_HAS_DEFAULT_BRANDS_FILTER",
                "PREFERENCES_LABEL_PRINTER_BRANDS_FILTER",
                "PREFERENCES_LABEL_PRINTER_HAS_DEFAULT_BRANDS_FILTER",
                "PREFERENCES_KDS_QUICK_COLLECT",
                "PREFERENCES_KDS_DRIVER_STATUS",
                "PREFERENCES_KDS_DRIVER_STATUS_DRIVER_INITIALS",
                "PREFERENCES_KDS_DRIVER_STATUS_FILTER_EVENTS",
                "PREFERENCES_KDS_DRIVER_STATUS_UPDATE_INTERVAL",
                "PREFERENCES_KDS_DRIVER_STATUS_SELECTED_DRIVER_IDS",
                "PREFERENCES_KDS_DRIVER_STATUS_DISPLAY_ICON",
                "PREFERENCES_SCREEN_ORIENTATION",
                "PREFERENCES_DISPLAY_DELIVERY_ID",
                "PREFERENCES_DISPLAY_RESTAURANT_NAME",
                "PREFERENCES_DISPLAY_BRAND_NAME",
                "PREFERENCES_DISPLAY_CREATOR_NAME",
                "PREFERENCES_TIME_SHIFT_TYPE",
                "PREFERENCES_TIME_SHIFT_MINUTES_DIFF",
                "PREFERENCES_DISPLAY_ITEM_DESCRIPTION",
                "PREFERENCES_DISPLAY_PICKUP_TIME",
                "PREFERENCES_SCROLL_LIMITATION_FOR_LIST",
                "PREFERENCES_KDS_DISPLAY_UNFINISHED_ORDERS_BUTTONS",
                "PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER",
                "PREFERENCES_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS",
                "PREFERENCES_KDS_DISPLAY_SCROLLBAR",
                "PREFERENCES_KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES",
                "PREFERENCES_KDS_DISPLAY_BOTTOM_TIME_BAR",
                "PREFERENCES_KDS_DISPLAY_TITLE_HEADER",
                "PREFERENCES_GROUP_BY_DELIVERY_TIME_SLOTS",
                "PREFERENCES_HAS_TIME_SLOTS_WITH_ORDER_UNTIL",
                "PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_X",
                "PREFERENCES_LABEL_PRINTER_OFFSET_ORIGIN_Y",
                "PREFERENCES_LABEL_PRINTER_MAX_WIDTH_PX",
                "PREFERENCES_LABEL_PRINTER_PROGRAMMING_LANGUAGE",
                "PREFERENCES_LABEL_PRINTER_SPEED_OF_PRINTING",
                "PREFERENCES_COURIER_STATUS_INFO_TYPE",
                "PREFERENCES_COURIER_STATUS_SORTING_TYPE",
                "PREFERENCES_ORDER_IDENTIFIER_TYPE",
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
                "PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION_ENABLED",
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
                "PREFERENCES_KDS_PREFIX_FOR_DEAL",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM",
                "PREFERENCES_KDS_PREFIX_FOR_ADDITION",
                "PREFERENCES_KDS_PREFIX_FOR_INGREDIENT",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM_NOTE",
                "PREFERENCES_KDS_PREFIX_FOR_ITEM_DESCRIPTION",
                "PREFERENCES_KDS_PREFIX_FOR_ORDER_NOTE",
                "PREFERENCES_HISTORY_LAST_SEARCH_CONFIGURATION",
                "PREFERENCES_FOOD_SUMMARY_TYPE_AMOUNT_OF_COLUMNS",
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
        };
        // LinkedHashSet keeps the array's order when iterated. A key listed twice would be kept
        // once, at its first position.
        return new LinkedHashSet<>(Arrays.asList(settingsKeyArray));
    }


    /**
     * Tells whether the given preference key is managed by the server, i.e. it is the server
     * settings list itself or its setting row type is one of the given types.
     */
    public static boolean isServerSetting(String settingKey, ArraySet<Integer> serverSettingsTypes) {
        // A key that isEmpty rejects is never a server setting. Checking it first also keeps the
        // equalsIgnoreCase call below from running on it.
        if (CommonStringUtils.isEmpty(settingKey)) return false;
        // The server settings list key matches in any letter case. It counts as a server setting
        // even when serverSettingsTypes is null or empty, because this check comes before the type
        // lookup.
        if (settingKey.equalsIgnoreCase("PREFERENCES_SERVER_SETTINGS_LIST")) return true;

        // With no types given, every other key is treated as a UI setting, and the row-type lookup
        // is skipped.
        if (serverSettingsTypes != null && !serverSettingsTypes.isEmpty()) {
            // A result of -1 is treated as "no row type" and falls through to false. Any other
            // value must be in the set, so a key with a type outside serverSettingsTypes also
            // returns false.
            int settingType = BackupUtils.convertPrefKeyToSettingRowType(settingKey);
            if (settingType != -1)
                return serverSettingsTypes.contains(settingType);
        }
        //UI Settings
        return false;
    }


    /**
     * One-time migration that copies settings from older shared_preferences.txt files into shared
     * preferences. Any exception is caught here and nothing is rethrown, so callers cannot tell
     * whether the migration succeeded.
     */
    public static void convertDbPrefsToPrefs(Context context) {
        try {
            // Once a run has cleared the flag, later calls return here without touching storage.
            if (!canConvertDbKeysToSharedPrefs()) return;

            log("convertDbPrefsToPrefs START");

            File orderLordFolder;
            // From Android 10 (Q) the folder lives in the app's own external files under
            // Downloads. Scoped storage limits direct access to the shared storage root on those
            // versions. Older versions look at the root of shared external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                orderLordFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), ".ORDERLORD");
            } else {
                orderLordFolder = new File(Environment.getExternalStorageDirectory(), ".ORDERLORD");
            }

            // A missing .ORDERLORD or .KDS folder is not an error. The scan just finds nothing,
            // and the flag is still cleared below, so the scan is not repeated.
            if (orderLordFolder.exists()) {
                File kdsFolder = new File(orderLordFolder, ".KDS");
                if (kdsFolder.exists()) {
                    // listFiles returns null when the path cannot be listed; such a folder is
                    // skipped.
                    File[] directories = kdsFolder.listFiles();
                    if (directories != null) {
                        for (File directory : directories) {
                            // Only the direct subfolders of .KDS are searched, one level deep.
                            // Files lying directly in .KDS and deeper folders are ignored.
                            if (directory.isDirectory()) {
                                // List files in the directory
                                File[] files = directory.listFiles();
                                if (files != null && files.length > 0) {
                                    for (File file : files) {
                                        String fileName = file.getName();
                                        // The name must match exactly, including case. A copy in
                                        // each subfolder is converted. listFiles gives no fixed
                                        // order, so when several subfolders hold this file, they
                                        // are processed in an order that can differ between runs.
                                        if (fileName.equals("shared_preferences.txt")) {
                                            convertDbSettingsIntoPrefs(file);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //set to false to not convert next time
            setConvertDbKeysToSharedPrefs(false);

            // This line runs only when no exception happened. If anything above throws, the flag
            // stays set, so the whole scan runs again on the next call. Any file converted before
            // the failure is then converted a second time.
            log("convertDbPrefsToPrefs END");
        } catch (Exception ex) {
            // Errors only go to the stack trace, and the method returns normally.
            ex.printStackTrace();
        }
    }


}
