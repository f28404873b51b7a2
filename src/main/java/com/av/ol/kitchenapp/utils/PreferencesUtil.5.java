package com.av.ol.kitchenapp.utils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;

/**
 * Static accessors over CommonPreferencesUtil, one string key per setting. A getter and its setter
 * must use exactly the same literal. A default lives only in the getter and applies until the
 * setter is first called. Changing a key string leaves the value saved under the old key unread,
 * so users fall back to the default.
 */
public class PreferencesUtil {

    public static void setCanDisplayOrderInStore(boolean canDisplayOrderInStore) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_CAN_DISPLAY_ORDER_INSTORE", canDisplayOrderInStore);
    }

    public static boolean canNotifyNewOrdersBySound() {
        // All three new-order channels (sound, text info and notification) default to on until a
        // setter turns them off.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_SOUND", true);
    }

    public static void setNotifyNewOrdersBySound(boolean canNotifyNewOrdersBySound) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_SOUND", canNotifyNewOrdersBySound);
    }

    public static boolean canNotifyNewOrdersByTextInfo() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_TEXT_INFO", true);
    }

    public static void setNotifyNewOrdersByTextInfo(boolean canNotifyNewOrdersByTextInfo) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_TEXT_INFO", canNotifyNewOrdersByTextInfo);
    }

    public static boolean canNotifyNewOrdersByNotification() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_NOTIFICATION", true);
    }

    public static void setNotifyNewOrdersByNotification(boolean canNotifyNewOrdersByNotification) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_NOTIFY_NEW_ORDERS_BY_NOTIFICATION", canNotifyNewOrdersByNotification);
    }

    public static boolean canConvertDbKeysToSharedPrefs() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_CONVERT_DB_KEYS_TO_SHARED_PREFS", true);
    }

    public static void setConvertDbKeysToSharedPrefs(boolean canConvertDbKeysToSharedPrefs) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_CONVERT_DB_KEYS_TO_SHARED_PREFS", canConvertDbKeysToSharedPrefs);
    }

    public static boolean isBlockNavigationEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_IS_BLOCK_NAVIGATION_ENABLED", false);
    }

    public static void setBlockNavigationEnabled(boolean isBlockNavigationEnabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_IS_BLOCK_NAVIGATION_ENABLED", isBlockNavigationEnabled);
    }

    public static boolean isBlockNumberInFront() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_BLOCK_NUMBER_IN_FRONT", false);
    }

    public static void setBlockNumberInFront(boolean isBlockNumberInFront) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_BLOCK_NUMBER_IN_FRONT", isBlockNumberInFront);
    }

    public static int getGridViewBackgroundColor() {
        return CommonPreferencesUtil.getInt("PREFERENCES_BLOCK_BACKGROUND_COLOR", 20);
    }

    public static void setGridViewBackgroundColor(int resourceId) {
        CommonPreferencesUtil.setInt("PREFERENCES_BLOCK_BACKGROUND_COLOR", resourceId);
    }

    public static void resetGridViewBackgroundColor(int defaultValueResourceId) {
        // Removing the key, rather than storing a value, makes getGridViewBackgroundColor fall
        // back to its default of 20. SharedPreferences.apply() updates the in-memory values at
        // once and writes to disk in the background.
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_BLOCK_BACKGROUND_COLOR").apply();
    }

    public static int getColumnsViewBackgroundColor() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLUMNS_VIEW_BACKGROUND_COLOR", 20);
    }

    public static void setColumnsViewBackgroundColor(int resourceId) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLUMNS_VIEW_BACKGROUND_COLOR", resourceId);
    }

    public static boolean isShowingFutureOrdersEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_IS_SHOWING_FUTURE_ORDERS_ENABLED", false);
    }

    public static void setShowingFutureOrdersEnabled(boolean isShowingFutureOrdersEnabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_IS_SHOWING_FUTURE_ORDERS_ENABLED", isShowingFutureOrdersEnabled);
    }

    public static boolean canTagIncludeOthers() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_TAG_INCLUDE_OTHERS", false);
    }

    public static void setTagIncludeOthers(boolean tagIncludeOthers) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_TAG_INCLUDE_OTHERS", tagIncludeOthers);
    }

    public static boolean isAlarmForNewOrdersEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ALARM_FOR_NEW_ORDERS_ENABLED", false);
    }

    public static void setAlarmForNewOrdersEnabled(boolean isAlarmForNewOrdersEnabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_ALARM_FOR_NEW_ORDERS_ENABLED", isAlarmForNewOrdersEnabled);
    }

    public static void setNotificationSound(int notificationSound) {
        CommonPreferencesUtil.setInt("PREFERENCES_NOTIFICATION_SOUND", notificationSound);
    }

    public static int getNotificationSound() {
        return CommonPreferencesUtil.getInt("PREFERENCES_NOTIFICATION_SOUND", 0);
    }

    public static void setNotificationSoundVolume(int progressValue) {
        CommonPreferencesUtil.setInt("PREFERENCES_NOTIFICATION_SOUND_VOLUME", progressValue);
    }

    public static int getNotificationSoundVolume() {
        // -1 is returned only when no volume has been stored, so it can be told apart from a
        // stored 0.
        return CommonPreferencesUtil.getInt("PREFERENCES_NOTIFICATION_SOUND_VOLUME", -1);
    }

    public static float getNotificationSoundVolumeAsFloatValue() {
        // The cast comes before the division so the result is not truncated to an integer. A
        // stored 7 gives 0.7f and 10 gives 1.0f. With nothing stored, the -1 default gives -0.1f.
        return (float) getNotificationSoundVolume() / 10;
    }

    public static void setFoodSummaryHeaderExpandOptions(int optionsId) {
        CommonPreferencesUtil.setInt("PREFERENCES_FOOD_SUMMARY_HEADER_EXPAND_TYPE", optionsId);
    }

    public static int getFoodSummaryHeaderExpandOptions() {
        return CommonPreferencesUtil.getInt("PREFERENCES_FOOD_SUMMARY_HEADER_EXPAND_TYPE", 0);
    }

    public static void setWarningColors(ModelWarningColorsConfiguration warningColorsConfiguration) {
        // This serialises through convertToString and stores the result under the same key as the
        // String overload, so both overloads overwrite each other.
        setWarningColors(warningColorsConfiguration.convertToString());
    }

    public static void setWarningColors(String warningColorsAsString) {
        CommonPreferencesUtil.setString("PREFERENCES_WARNING_COLORS", warningColorsAsString);
    }

    public static String getWarningColors() {
        // The result is null when nothing has been stored.
        return CommonPreferencesUtil.getString("PREFERENCES_WARNING_COLORS", null);
    }

    public static ModelWarningColorsConfiguration getWarningColorsAsConfiguration() {
        // A null from getWarningColors is passed straight to the constructor when no colours have
        // been stored.
        return new ModelWarningColorsConfiguration(getWarningColors());
    }

    public static void setNameVsShortNameConfiguration(ModelNameVsShortNameConfiguration nameVsShortNameConfiguration) {
        // This stores the convertToString form under the same key as the String overload below.
        setNameVsShortNameConfiguration(nameVsShortNameConfiguration.convertToString());
    }

    public static void setNameVsShortNameConfiguration(String nameVsShortNameAsString) {
        CommonPreferencesUtil.setString("PREFERENCES_NAME_VS_SHORT_NAME_CONFIGURATION", nameVsShortNameAsString);
    }

    public static String getNameVsShortNameConfiguration() {
        return CommonPreferencesUtil.getString("PREFERENCES_NAME_VS_SHORT_NAME_CONFIGURATION", null);
    }

    public static ModelNameVsShortNameConfiguration getNameVsShortNameAsConfiguration() {
        // The constructor receives null when no configuration has been stored.
        return new ModelNameVsShortNameConfiguration(getNameVsShortNameConfiguration());
    }

    public static boolean isBlockAppDisplaying() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_BLOCK_APP_IS_DISPLAYING", false);
    }

    public static void setBlockAppDisplaying(boolean isBlockAppDisplaying) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_BLOCK_APP_IS_DISPLAYING", isBlockAppDisplaying);
    }

    public static boolean canDisplayLockScreenIcon() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_CAN_DISPLAY_LOCK_SCREEN", false);
    }

    public static void setCanDisplayLockScreenIcon(boolean canDisplayLockScreenIcon) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_CAN_DISPLAY_LOCK_SCREEN", canDisplayLockScreenIcon);
    }

    public static boolean canDisplayOrderNoteForDeliveryOrder() {
        // Order notes are shown by default for delivery, collection and store orders alike.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_DELIVERY", true);
    }

    public static void setCanDisplayOrderNoteForDeliveryOrder(boolean canDisplayOrderNoteForDeliveryOrder) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_DELIVERY", canDisplayOrderNoteForDeliveryOrder);
    }

    public static boolean canDisplayOrderNoteForCollectionOrder() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_COLLECTION", true);
    }

    public static void setCanDisplayOrderNoteForCollectionOrder(boolean canDisplayOrderNoteForCollectionOrder) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_COLLECTION", canDisplayOrderNoteForCollectionOrder);
    }

    public static boolean canDisplayOrderNoteForStoreOrder() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_STORE", true);
    }

    public static void setCanDisplayOrderNoteForStoreOrder(boolean canDisplayOrderNoteForStoreOrder) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_ORDER_NOTE_STORE", canDisplayOrderNoteForStoreOrder);
    }

    public static boolean hasReceiptPrinterCustomQrCodeTextEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_ENABLED", false);
    }

    public static void setReceiptPrinterCustomQrCodeTextEnabled(boolean hasReceiptPrinterCustomQrCodeTextEnabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_ENABLED", hasReceiptPrinterCustomQrCodeTextEnabled);
    }

    public static boolean hasReceiptPrinterCustomQrCodeTextValue() {
        // The text is null when nothing has been stored; both null and empty text count as having
        // no value.
        String receiptPrinterCustomQrCodeTextValue = getReceiptPrinterCustomQrCodeTextValue();
        // Only the stored text is checked here. The enabled flag is a separate key with its own
        // default of false.
        return !CommonStringUtils.isEmpty(receiptPrinterCustomQrCodeTextValue);
    }

    public static String getReceiptPrinterCustomQrCodeTextValue() {
        return CommonPreferencesUtil.getString("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_VALUE", null);
    }

    public static void setReceiptPrinterCustomQrCodeTextValue(String customQrCodeTextValue) {
        CommonPreferencesUtil.setString("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_VALUE", customQrCodeTextValue);
    }

    public static int getReceiptPrinterCustomQrCodeTextDimension() {
        return CommonPreferencesUtil.getInt("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_DIMENSION", 256);
    }

    public static void setReceiptPrinterCustomQrCodeTextDimension(int hasReceiptPrinterCustomQrCodeTextDimension) {
        CommonPreferencesUtil.setInt("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_DIMENSION", hasReceiptPrinterCustomQrCodeTextDimension);
    }

    public static int getReceiptPrinterCustomQrCodeTextAxisX() {
        return CommonPreferencesUtil.getInt("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_AXIS_X", 130);
    }

    public static void setReceiptPrinterCustomQrCodeTextAxisX(int hasReceiptPrinterCustomQrCodeTextAxisX) {
        CommonPreferencesUtil.setInt("PREFERENCES_RECEIPT_PRINTER_CUSTOM_QR_CODE_TEXT_AXIS_X", hasReceiptPrinterCustomQrCodeTextAxisX);
    }

    public static int getUpdateDataTaskAttempt() {
        // Counting starts at 1 rather than 0 when no attempt has been stored.
        return CommonPreferencesUtil.getInt("PREFERENCES_UPDATE_DATA_TASK_ATTEMPT", 1);
    }

    public static void increaseUpdateDataTaskAttempt() {
        // This uses the same default of 1 as getUpdateDataTaskAttempt, so the first increase on a
        // fresh install stores 2.
        int currentAttemptCount = CommonPreferencesUtil.getInt("PREFERENCES_UPDATE_DATA_TASK_ATTEMPT", 1);
        setUpdateDataTaskAttempt(currentAttemptCount + 1);
    }

    public static void setUpdateDataTaskAttempt(int attemptCount) {
        CommonPreferencesUtil.setInt("PREFERENCES_UPDATE_DATA_TASK_ATTEMPT", attemptCount);
    }

    public static void setEnableTimelineSection(boolean isEnabledTimelineSection) {
        // The key name differs from the method names. Keep the literal unchanged so values that
        // are already stored are still found.
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_TIMELINE_SECTION", isEnabledTimelineSection);
    }

    public static boolean isEnabledTimelineSection() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_TIMELINE_SECTION", false);
    }

    public static void setApplicationTrackingEnableApiTracking(boolean isApplicationTrackingEnableApiTracking) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_API_TRACKING", isApplicationTrackingEnableApiTracking);
    }

    public static boolean isApplicationTrackingEnabledApiTracking() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_API_TRACKING", false);
    }

    public static void setApplicationTrackingEnableAppTracking(boolean isApplicationTrackingEnableAppTracking) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_APP_TRACKING", isApplicationTrackingEnableAppTracking);
    }

    public static boolean isApplicationTrackingEnabledAppTracking() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_APP_TRACKING", false);
    }

    public static void setApplicationTrackingEnableErrorTracking(boolean isApplicationTrackingEnableErrorTracking) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING", isApplicationTrackingEnableErrorTracking);
    }

    public static boolean isApplicationTrackingEnabledErrorTracking() {
        // Error and performance tracking default to on, while API and app tracking default to off.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING", true);
    }

    public static void setApplicationTrackingEnablePerformanceTracking(boolean isApplicationTrackingEnablePerformanceTracking) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING", isApplicationTrackingEnablePerformanceTracking);
    }

    public static boolean isApplicationTrackingEnabledPerformanceTracking() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING", true);
    }

    public static void setApplicationDebuggingEnableLogging(boolean isApplicationDebuggingEnableLogging) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_APPLICATION_DEBUGGING_ENABLE_LOGGING", isApplicationDebuggingEnableLogging);
    }

    public static boolean isApplicationDebuggingEnableLogging() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_APPLICATION_DEBUGGING_ENABLE_LOGGING", false);
    }

    public static int getAlarmForNewOrdersBackgroundColor() {
        return CommonPreferencesUtil.getInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR", 21);
    }

    public static void setAlarmForNewOrdersBackgroundColor(int resourceId) {
        CommonPreferencesUtil.setInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR", resourceId);
    }

    public static void resetAlarmForNewOrdersBackgroundColor(int defaultValueResourceId) {
        // Removing the key makes getAlarmForNewOrdersBackgroundColor return its default of 21
        // again. apply() updates memory at once and disk later.
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ALARM_FOR_NEW_ORDERS_BACKGROUND_COLOR").apply();
    }

    public static int getAlarmForNewOrdersSoundVolume() {
        return CommonPreferencesUtil.getInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_SOUND_VOLUME", 10);
    }

    public static float getAlarmForNewOrdersSoundVolumeAsFloatValue() {
        // The float cast keeps the fraction, so a stored 5 gives 0.5f. With nothing stored, the
        // default of 10 gives 1.0f.
        return (float) getAlarmForNewOrdersSoundVolume() / 10;
    }

    public static void setAlarmForNewOrdersSoundVolume(int progressValue) {
        CommonPreferencesUtil.setInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_SOUND_VOLUME", progressValue);
    }

    public static int getAlarmForNewOrdersTextColor() {
        return CommonPreferencesUtil.getInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR", 4);
    }

    public static void setAlarmForNewOrdersTextColor(int resourceId) {
        CommonPreferencesUtil.setInt("PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR", resourceId);
    }

    public static void resetAlarmForNewOrdersTextColor(int defaultValueResourceId) {
        // Removing the key makes getAlarmForNewOrdersTextColor return its default of 4 again.
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ALARM_FOR_NEW_ORDERS_TEXT_COLOR").apply();
    }

    public static void setDisplayDebuggerInMenu(boolean isDisplayDebuggerInMenu) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_DEBUGGER_IN_MENU", isDisplayDebuggerInMenu);
    }

    public static boolean canDisplayDebuggerInMenu() {
        // The debugger menu entry is shown until this is set to false.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_DEBUGGER_IN_MENU", true);
    }

    // Maps a label item view type to its stored print setting
    public static boolean canLabelPrintInfo(int viewType) {
        // The second argument in each branch matches the value written for the same key in
        // canRevertAllLabelPrintInfo. Keep the two lists in step when a view type is added or its
        // default changes.
        if(viewType == 16) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_HEADER", true);
        } else if(viewType == 0) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_TYPE", false);
        } else if(viewType == 1) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_NUMBER", true);
        } else if(viewType == 17) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_COUNT_IN_QUANTITY", true);
        } else if(viewType == 2) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID", false);
        } else if(viewType == 18) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID", false);
        } else if(viewType == 3) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_VENUE_NAME", false);
        } else if(viewType == 4) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS", false);
        } else if(viewType == 5) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_NAME", false);
        } else if(viewType == 6) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN", false);
        } else if(viewType == 7) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE", false);
        } else if(viewType == 9) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ADDITIONS", true);
        } else if(viewType == 10) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_INGREDIENTS", true);
        } else if(viewType == 11) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_DESCRIPTION", true);
        } else if(viewType == 12) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_NOTE", true);
        } else if(viewType == 19) {
            // The allergen default is not a constant. It is read from SettingsUtils on every call,
            // so it follows that setting at the moment of the lookup.
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_ALLERGENS", SettingsUtils.canPrintAllergenOnLabels());
        } else if(viewType == 13) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_IS_PAID", false);
        } else if(viewType == 14) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_PAYMENT_TYPE", false);
        } else if(viewType == 15) {
            return canLabelPrintInfo("PREFERENCES_LABEL_PRINT_TOTAL_PRICE", true);
        }
        // Any view type not listed above, such as 8 or a negative number, is reported as not
        // printable.
        return false;
    }

    /**
     * Every label key is written explicitly rather than removed, so each one holds a stored value
     * after this call.
     */
    public static void canRevertAllLabelPrintInfo() {
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_HEADER", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_TYPE", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ORDER_NUMBER", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PARTNER_SYSTEM_ID", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PUBLIC_SYSTEM_ID", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_VENUE_NAME", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_ADDRESS", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_CUSTOMER_NAME", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_TAKEN", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TIME_DATE_DEADLINE", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ADDITIONS", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_INGREDIENTS", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_DESCRIPTION", true);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_NOTE", true);
        // The allergen value is taken from SettingsUtils once, at the time of this call.
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_ALLERGENS", SettingsUtils.canPrintAllergenOnLabels());
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_IS_PAID", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_PAYMENT_TYPE", false);
        setCanLabelPrintInfo("PREFERENCES_LABEL_PRINT_TOTAL_PRICE", true);
    }

}
