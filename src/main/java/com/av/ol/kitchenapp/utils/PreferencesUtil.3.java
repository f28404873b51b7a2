package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.controllers.PrinterController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Static accessors for the kitchen app's stored preferences, plus cleanup of the local database
 * and login state. Numeric getters default to 0 or a fixed value when a key was never written, so
 * callers cannot tell "unset" apart from a stored default.
 */
public class PreferencesUtil {

    // last sync result code
    public static int getLastSyncCode() {
        // -999 is returned when no sync result has ever been stored.
        return CommonPreferencesUtil.getInt("PREFERENCES_LAST_SYNC_AT_RESULT", -999);
    }

    public static void setLastSyncCode(int sync_code) {
        CommonPreferencesUtil.setInt("PREFERENCES_LAST_SYNC_AT_RESULT", sync_code);
    }

    // last sync date
    public static long getLastSyncDate() {
        // 0 means no sync time has been stored yet, or it was removed by cleanLogin.
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_SYNC_AT", 0);
    }

    public static void updateLastSyncForNow() {
        // Stores DateUtils.getShiftedDate(), not System.currentTimeMillis(). Compare it only with
        // values taken from the same source.
        setLastSync(DateUtils.getShiftedDate());
    }

    /**
     * date must be non-null because getTime() is called on it directly.
     */
    public static void setLastSync(Date date) {
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_SYNC_AT", date.getTime());
    }

    // last full sync date
    public static void updateLastFullSyncForNow() {
        setLastFullSync(DateUtils.getShiftedDate());
    }

    /**
     * date must be non-null, as in setLastSync.
     */
    public static void setLastFullSync(Date date) {
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_FULL_SYNC_AT", date.getTime());
    }

    public static long getLastFullSyncDate() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_FULL_SYNC_AT", 0);
    }
    // last delete date
    public static void setLastFullDelete() {
        // Writes the same kind of timestamp that updateLastSyncForNow writes, to the full delete
        // key. cleanLogin resets this key.
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_FULL_DELETE_AT",
                DateUtils.getShiftedDate().getTime());
    }

    public static long getLastFullDeleteDate() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_FULL_DELETE_AT", 0);
    }

    public static long getDeliveriesUpdatedDate() {
        return CommonPreferencesUtil.getLong("PREFERENCES_DELIVERY_UPDATED_AT", 0);
    }

    /**
     * A null or empty string, unparseable JSON, or JSON without "last_updated_at" all store 0. A
     * parse failure is reported and logged, never thrown.
     */
    public static void setDeliveriesUpdatedAt(String lastUpdatedFrom) {
        long lastUpdatedAt = 0;
        if (!CommonStringUtils.isEmpty(lastUpdatedFrom)) {
            try {
                JSONObject j = new JSONObject(lastUpdatedFrom);
                lastUpdatedAt = j.optLong("last_updated_at", 0);
            } catch (JSONException e) {
                CrashUtils.recordError(e);
                Timber.e(e);
            }
        }
        CommonPreferencesUtil.setLong("PREFERENCES_DELIVERY_UPDATED_AT", lastUpdatedAt);
    }

    /**
     * This overload writes PREFERENCES_LAST_UPDATED_AT, a different key from the one the String
     * overload writes and getDeliveriesUpdatedDate reads.
     */
    public static void setDeliveriesUpdatedAt() {
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_UPDATED_AT",
                DateUtils.getShiftedDate().getTime());
    }


    // menu updated at
    public static void setMenuUpdatedAt() {
        // The menu, users, tags and API users setters all store DateUtils.getShiftedDate() in
        // milliseconds. Each getter returns 0 until its setter is first called.
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_UPDATED_AT_MENU",
                DateUtils.getShiftedDate().getTime());
    }

    public static long getMenuUpdatedAt() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_UPDATED_AT_MENU", 0);
    }

    // users updated at
    public static void setUsersUpdatedAt() {
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_UPDATED_AT_USERS",
                DateUtils.getShiftedDate().getTime());
    }

    public static long getUsersUpdatedAt() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_UPDATED_AT_USERS", 0);
    }

    // tags updated at
    public static void setTagsUpdatedAt() {
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_UPDATED_AT_TAGS",
                DateUtils.getShiftedDate().getTime());
    }

    public static long getTagsUpdatedAt() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_UPDATED_AT_TAGS", 0);
    }

    //api users updated at
    public static void setApiUsersUpdatedAt() {
        CommonPreferencesUtil.setLong("PREFERENCES_LAST_UPDATED_AT_API_USERS",
                DateUtils.getShiftedDate().getTime());
    }

    public static long getApiUsersUpdatedAt() {
        return CommonPreferencesUtil.getLong("PREFERENCES_LAST_UPDATED_AT_API_USERS", 0);
    }

    // deleting
    public static void cleanDB() {
        // Clears everything, including accounts, menu and users.
        cleanDB(true, true, true);
    }

    /**
     * The order, venue, print, API user and QA scan tables are cleared on every call. The flags
     * gate only the user tables, account setting prefs and menu items.
     */
    public static void cleanDB(boolean cleanAccounts, boolean cleanMenu, boolean cleanUsers) {
        DatabaseUtils.getInstance().getPrintRequestEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getDeliveryEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getOrderEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getFoodEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getFoodModifierEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getVenueEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getOrderNotificationEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getApiUserEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getQaScanPartnerLocationEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getQaScanPartnerEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getQaScanItemEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getQaScanOrderEntityDAO().deleteAll();
        DatabaseUtils.getInstance().getQaScanDefectEntityDAO().deleteAll();
        if (cleanUsers) {
            DatabaseUtils.getInstance().getUserEntityDAO().deleteAll();
            DatabaseUtils.getInstance().getUserVenueEntityDAO().deleteAll();
        }
        if (cleanAccounts) {
            CommonAccountsSettingsUtils.removeAllAccountSettingPrefs();
        }
        if (cleanMenu) {
            DatabaseUtils.getInstance().getMenuItemEntityDAO().deleteAll();
        }


        // stop print
        PrinterController.stopAllProcessing();
        // Passing null stores 0 as the delivery updated time, so the next read of
        // getDeliveriesUpdatedDate starts from zero.
        setDeliveriesUpdatedAt(null);
    }

    // login
    public static boolean isLoggedUser() {
        // Both email and password must be present. Having a token or PIN alone does not count as
        // logged in.
        return CommonAccountsSettingsUtils.hasAccountEmail() && CommonAccountsSettingsUtils.hasAccountPassword();
    }

    /**
     * Removes only the listed account settings and keys. Menu, users, tags, API users, delivery
     * times and printer settings stay stored.
     */
    public static void cleanLogin() {
        CommonAccountsSettingsUtils.removeAccountSettingPrefs();
        CommonAccountsSettingsUtils.removeAccountSettingAccountId();
        CommonAccountsSettingsUtils.removeAccountSettingAccountPassword();
        CommonAccountsSettingsUtils.removeAccountSettingAccountPin();
        CommonAccountsSettingsUtils.removeAccountSettingAccountToken();
        CommonAccountsSettingsUtils.removeAccountSettingIsReefAccount();
        // apply() writes in the background, so a read straight after may briefly see the old
        // values. With PREFERENCES_API_URL removed, getApiUrl falls back to its default. The
        // removed sync times read back as 0.
        CommonPreferencesUtil.getSharedPrefs().edit()
                .remove("PREFERENCES_API_URL")
                .remove("PREFERENCES_LAST_SYNC_AT")
                .remove("PREFERENCES_LAST_FULL_SYNC_AT")
                .remove("PREFERENCES_LAST_FULL_DELETE_AT")
                .remove("PREFERENCES_BLOCK_APP_IS_DISPLAYING")
                .remove("PREFERENCES_OUT_OF_STOCK_CONTROLLER_LAST_TIME_CHECK")
                .apply();
    }

    // time helper
    public static String getDBDateTimeOlderThan(int inDays) {
        // The cast to long comes before the multiplication so the product cannot overflow int. For
        // example, 30 days is 2,592,000,000 ms, which is above Integer.MAX_VALUE (2,147,483,647).
        // A negative inDays gives a time in the future.
        long day = (long) inDays * 24 * 60 * 60 * 1000;
        long dateAsLong = System.currentTimeMillis() - day;
        return DateUtils.formatDbDateTime(new Date(dateAsLong));
    }

    public static long getDBDateTimeOlderThanAsLong(int inDays) {
        // Same millisecond arithmetic as getDBDateTimeOlderThan, but returns the raw epoch value
        // instead of a formatted database string. This uses System.currentTimeMillis, not
        // DateUtils.getShiftedDate like the stored sync times.
        long day = (long) inDays * 24 * 60 * 60 * 1000;
        return (System.currentTimeMillis() - day);
    }


    /**
     * olderTime is a duration in milliseconds, subtracted from the current time. For example,
     * 3,600,000 gives the timestamp one hour ago.
     */
    public static String getDBDateTimeOlderDelete(long olderTime) {
        long dateAsLong = System.currentTimeMillis() - olderTime;
        return DateUtils.formatDbDateTime(new Date(dateAsLong));
    }

    // printer
    public static boolean isLabelPrinterEnabled() {
        // Needs the enabled flag and also connection data that is valid for the current connection
        // type.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_IS_PRINTER_ENABLED", false)
                && PreferencesUtil.arePrinterDataAvailable();
    }

    /**
     * Reads only the stored flag and ignores whether printer connection data is valid.
     */
    public static boolean isLabelPrinterForceEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_IS_PRINTER_ENABLED", false);
    }

    public static void setLabelPrinterEnabled(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_IS_PRINTER_ENABLED", enabled);
    }


    // connection type 0 needs wifi data, 2 needs bluetooth data, others need nothing
    public static boolean arePrinterDataAvailable() {
        // Type 0 is checked against the IP address and port, and type 2 against the Bluetooth
        // address. Any other value counts as available with no data needed.
        if (PreferencesUtil.getPrintConnectionType() == 0) {
            return arePrinterWifiDataValid();
        } else if (PreferencesUtil.getPrintConnectionType() == 2) {
            return arePrinterBluetoothDataValid();
        }
        PreferencesUtil.getPrintConnectionType();
        return true;
    }

    public static boolean arePrinterWifiDataValid() {
        // Port defaults to 0, so a port that was never set fails this check.
        return !CommonStringUtils.isEmpty(getPrinterIpAddress()) && getPrinterPort() > 0;
    }

    public static boolean arePrinterBluetoothDataValid() {
        return !CommonStringUtils.isEmpty(getPrinterBluetoothAddress());
    }

    // printer - advanced
    public static boolean isReceiptPrinterApplyTagsForKitchenReceipt() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT", false);
    }

    public static void setReceiptPrinterApplyTagsForKitchenReceipt(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT", enabled);
    }

    public static boolean isReceiptPrinterPrintSignTimesToQuantityOfItem() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM", false);
    }

    public static void setReceiptPrinterPrintSignTimesToQuantityOfItem(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM", enabled);
    }

    public static boolean isReceiptPrinterPrintBlankLineAfterEachItem() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM", false);
    }

    public static void setReceiptPrinterPrintBlankLineAfterEachItem(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM", enabled);
    }

    public static boolean hasEnabledReceiptPrinterPrintDealContentWithSameName() {
        // This receipt flag defaults to true. The other receipt printer flags default to false.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_DEAL_CONTENT_WITH_SAME_NAME", true);
    }

    public static void setReceiptPrinterPrintDealContentWithSameName(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_RECEIPT_PRINTER_PRINT_DEAL_CONTENT_WITH_SAME_NAME", enabled);
    }

    public static int getReceiptPrinterPrintModifiersPrice() {
        return CommonPreferencesUtil.getInt("PREFERENCES_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE", 0);
    }

    public static void setReceiptPrinterPrintModifiersPrice(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE", type);
    }

    // label printer
    public static int getLabelPrinterPrepAndPackCustomizeQrCodeXAxis() {
        // Defaults are 180 for the X axis, 200 for the height and 5 for the width scaling. A
        // stored value replaces them unchecked.
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_X_AXIS", 180);
    }
    public static void setLabelPrinterPrepAndPackCustomizeQrCodeXAxis(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_X_AXIS", value);
    }

    public static int getLabelPrinterPrepAndPackCustomizeQrCodeBarcodeHeight() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_HEIGHT", 200);
    }

    public static void setLabelPrinterPrepAndPackCustomizeQrCodeBarcodeHeight(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_HEIGHT", value);
    }

    public static int getLabelPrinterPrepAndPackCustomizeQrCodeBarcodeWidthScaling() {
        return CommonPreferencesUtil.getInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_WIDTH_SCALING", 5);
    }

    public static void setLabelPrinterPrepAndPackCustomizeQrCodeBarcodeWidthScaling(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_WIDTH_SCALING", value);
    }


    // port
    public static int getPrinterPort() {
        return CommonPreferencesUtil.getInt("PREFERENCES_PRINTER_PORT", 0);
    }

    public static void setPrinterPort(int port) {
        CommonPreferencesUtil.setInt("PREFERENCES_PRINTER_PORT", port);
    }

    // address
    public static String getPrinterIpAddress() {
        // Returns null when unset. arePrinterWifiDataValid treats an empty address as invalid.
        return CommonPreferencesUtil.getString("PREFERENCES_PRINTER_ADDRESS", null);
    }

    public static void setPrinterIpAddress(String address) {
        CommonPreferencesUtil.setString("PREFERENCES_PRINTER_ADDRESS", address);
    }


    // bluetooth address
    public static String getPrinterBluetoothAddress() {
        // Returns null when unset. This is the only data checked for connection type 2.
        return CommonPreferencesUtil.getString("PREFERENCES_LABEL_PRINTER_BLUETOOTH_ADDRESS", null);
    }

    public static void setPrinterBluetoothAddress(String address) {
        CommonPreferencesUtil.setString("PREFERENCES_LABEL_PRINTER_BLUETOOTH_ADDRESS", address);
    }

    // kds settings
    public static String getPrefixForDeal() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_DEAL", "");
    }

    public static void setPrefixForDeal(String prefixForDeal) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_DEAL", prefixForDeal);
    }

    public static String getPrefixForItem() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_ITEM", "");
    }

    public static void setPrefixForItem(String prefixForItem) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_ITEM", prefixForItem);
    }

    public static String getPrefixForAddition() {
        // Defaults to "+", unlike the deal, item and note prefixes, which default to "".
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_ADDITION", "+");
    }

    public static String getPrefixForAdditionToPrint() {
        // A non-empty prefix gets one trailing space, so "+" becomes "+ ". An empty stored prefix
        // returns null, not "".
        String prefix = getPrefixForAddition();
        if (!CommonStringUtils.isEmpty(prefix)) {
            prefix += " ";
        } else {
            prefix = null;
        }
        return prefix;
    }

    public static void setPrefixForAddition(String prefixForAddition) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_ADDITION", prefixForAddition);
    }

    public static String getPrefixForIngredient() {
        // Defaults to "-" when never set.
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_INGREDIENT", "-");
    }

    public static String getPrefixForIngredientToPrint() {
        // Same rule as the addition prefix: "-" becomes "- " and an empty prefix becomes null.
        String prefix = getPrefixForIngredient();
        if (!CommonStringUtils.isEmpty(prefix)) {
            prefix += " ";
        } else {
            prefix = null;
        }
        return prefix;
    }

    public static void setPrefixForIngredient(String prefixForIngredient) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_INGREDIENT", prefixForIngredient);
    }

    public static String getPrefixForItemNote() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_ITEM_NOTE", "");
    }

    public static void setPrefixForItemNote(String prefixForItemNote) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_ITEM_NOTE", prefixForItemNote);
    }

    public static String getPrefixForItemDescription() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_ITEM_DESCRIPTION", "");
    }

    public static void setPrefixForItemDescription(String prefixForItemDescription) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_ITEM_DESCRIPTION", prefixForItemDescription);
    }

    public static String getPrefixForOrderNote() {
        return CommonPreferencesUtil.getString("PREFERENCES_KDS_PREFIX_FOR_ORDER_NOTE", "");
    }

    public static void setPrefixForOrderNote(String prefixForOrderNote) {
        CommonPreferencesUtil.setString("PREFERENCES_KDS_PREFIX_FOR_ORDER_NOTE", prefixForOrderNote);
    }


    public static int getFoodSummaryTypeAmountOfColumn() {
        // Column and row counts return their defaults (2, 3, 3, 2) until set. Values are stored
        // without range checks.
        return CommonPreferencesUtil.getInt("PREFERENCES_FOOD_SUMMARY_TYPE_AMOUNT_OF_COLUMNS", 2);
    }

    public static void setFoodSummaryTypeAmountOfColumn(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_FOOD_SUMMARY_TYPE_AMOUNT_OF_COLUMNS", value);
    }

    public static int getColumnTypeColumn() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLUMN_COLUMN", 3);
    }

    public static void setColumnTypeColumn(int cookTimeColumnType) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLUMN_COLUMN", cookTimeColumnType);
    }

    public static int getGridViewWithCategoriesColumns() {
        return CommonPreferencesUtil.getInt("PREFERENCES_GRID_VIEW_WITH_CATEGORIES_COLUMNS", 3);
    }

    public static void setGridViewWithCategoriesColumns(int gridViewWithCategoriesColumns) {
        CommonPreferencesUtil.setInt("PREFERENCES_GRID_VIEW_WITH_CATEGORIES_COLUMNS", gridViewWithCategoriesColumns);
    }

    public static int getColumnTypeRow() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COLUMN_ROW", 2);
    }

    public static void setColumnTypeRow(int rowCookTimeType) {
        CommonPreferencesUtil.setInt("PREFERENCES_COLUMN_ROW", rowCookTimeType);
    }

    public static void setPinFunctionality(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_PIN_DATA_TYPE", type);
    }

    public static int getPinFunctionalityType() {
        return CommonPreferencesUtil.getInt("PREFERENCES_PIN_DATA_TYPE", 0);
    }

    public static int getOrderIdentifierType() {
        return CommonPreferencesUtil.getInt("PREFERENCES_ORDER_IDENTIFIER_TYPE", 0);
    }

    public static void setOrderIdentifierType(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_ORDER_IDENTIFIER_TYPE", type);
    }

    public static void setCourierStatusInfoType(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_COURIER_STATUS_INFO_TYPE", type);
    }

    public static int getCourierStatusInfoType() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COURIER_STATUS_INFO_TYPE", 0);
    }

    public static void setCourierStatusSortingType(int type) {
        CommonPreferencesUtil.setInt("PREFERENCES_COURIER_STATUS_SORTING_TYPE", type);
    }

    public static int getCourierStatusSortingType() {
        return CommonPreferencesUtil.getInt("PREFERENCES_COURIER_STATUS_SORTING_TYPE", 0);
    }


    // KDS settings
    public static void setKdsHideTagEnabled(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_KDS_HIDE_TAG", enabled);
    }

    public static boolean isKdsHideTagEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_KDS_HIDE_TAG", false);
    }


    // KDS Order control settings
    public static void setPrepareOrderButtonEnabled(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_PREPARE_ORDER_BUTTON", enabled);
    }

    public static boolean isPrepareOrderButtonEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_PREPARE_ORDER_BUTTON", false);
    }

    public static void setFinishOrderButtonEnabled(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_DISPLAY_COMPLETE_ORDER_BUTTON", enabled);
    }

    public static boolean isFinishOrderButtonEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_DISPLAY_COMPLETE_ORDER_BUTTON", false);
    }

    // KDS Cook time
    public static void setCookTimeFoodEnabled(boolean enabled) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_COOK_TIME_FOOD", enabled);
    }

    public static boolean isCookTimeFoodEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_COOK_TIME_FOOD", false);
    }

    // app settings
    public static void setApiUrl(String setApiUrl) {
        CommonPreferencesUtil.setString("PREFERENCES_API_URL", setApiUrl);
    }

    public static String getApiUrl() {
        // Used whenever no URL is stored, including right after cleanLogin removes it.
        return CommonPreferencesUtil.getString("PREFERENCES_API_URL", "https://kds.service.example");
    }
    public static void setPrefGmailAccount(String prefAccountName) {
        CommonPreferencesUtil.setString("PREFERENCES_PREF_ACCOUNT_NAME", prefAccountName);
    }

    public static String getPrefGmailAccount() {
        // Returns null when no account name has been stored.
        return CommonPreferencesUtil.getString("PREFERENCES_PREF_ACCOUNT_NAME", null);
    }

    /**
     * Only a setter exists in this class. The value is stored as given.
     */
    public static void setAppLanguage(int language) {
        CommonPreferencesUtil.setInt("PREFERENCES_APP_LANGUAGE", language);
    }
}
