/*
 * Exposes the account and user settings that the rest of the app reads and writes, mostly by
 * passing straight through to the static methods of CommonAccountsSettingsUtils. Email, account
 * name, password and PIN are the exceptions. Their setters store the output of
 * SecurityUtils.hideText, and their getters run the stored value through SecurityUtils.revealText,
 * so they should be read and written through this class. A few answers come from other sources:
 * PreferencesUtil, a raw CommonPreferencesUtil key, or the local database for the stock-management
 * check.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.User;

public class AccountsSettingsUtils extends CommonAccountsSettingsUtils {

    public static void setAccountId(int accountId) {
        CommonAccountsSettingsUtils.setAccountId(accountId);
    }

    public static int getAccountId() {
        return CommonAccountsSettingsUtils.getAccountId();
    }

    public static void setFirebaseToken(String firebaseToken) {
        CommonAccountsSettingsUtils.setFirebaseToken(firebaseToken);
    }

    public static String getFirebaseToken() {
        return CommonAccountsSettingsUtils.getFirebaseToken();
    }

    public static void setUserId(int userId) {
        CommonAccountsSettingsUtils.setUserId(userId);
    }

    /**
     * Each of the three user fields (server id, first name, last name) is either set from the user
     * or removed, so no value from an earlier user is left behind. For example, a user with a
     * server id and a first name but no last name stores the id and first name and removes the
     * last name. A null user removes all three.
     */
    public static void setUserData(User user) {
        if (user != null) {
            if (user.hasServerId()) {
                setUserId(user.getServerId());
            }
            else {
                removeAccountSettingUserId();
            }

            if (user.hasFirstName()) {
                setUserFirstName(user.getFirstName());
            }
            else {
                removeAccountSettingUserFirstName();
            }

            if (user.hasLastName()) {
                setUserLastName(user.getLastName());
            }
            else {
                removeAccountSettingUserLastName();
            }
        }
        else {
            removeAccountSettingUserId();
            removeAccountSettingUserFirstName();
            removeAccountSettingUserLastName();
        }
    }

    public static int getUserId() {
        return CommonAccountsSettingsUtils.getUserId();
    }

    public static void setUserFirstName(String userFirstName) {
        CommonAccountsSettingsUtils.setUserFirstName(userFirstName);
    }

    public static String getUserFirstName() {
        return CommonAccountsSettingsUtils.getUserFirstName();
    }

    public static void setUserLastName(String userLastName) {
        CommonAccountsSettingsUtils.setUserLastName(userLastName);
    }

    public static String getUserLastName() {
        return CommonAccountsSettingsUtils.getUserLastName();
    }

    public static String getUserFullName() {
        return CommonAccountsSettingsUtils.getUserFullName();
    }

    /**
     * The base class stores whatever SecurityUtils.hideText returns. getAccountEmail passes the
     * stored value back through SecurityUtils.revealText, and later code such as
     * canDisplayStockManagement and ApiUtils reads it that way.
     */
    public static void setAccountEmail(String accountEmail) {
        CommonAccountsSettingsUtils.setAccountEmail(SecurityUtils.hideText(accountEmail));
    }

    public static String getAccountEmail() {
        return SecurityUtils.revealText(CommonAccountsSettingsUtils.getAccountEmail());
    }

    public static void setAccountName(String accountName) {
        CommonAccountsSettingsUtils.setAccountName(SecurityUtils.hideText(accountName));
    }

    public static String getAccountName() {
        return SecurityUtils.revealText(CommonAccountsSettingsUtils.getAccountName());
    }

    public static void setAccountPassword(String accountPassword) {
        CommonAccountsSettingsUtils.setAccountPassword(SecurityUtils.hideText(accountPassword));
    }

    public static String getAccountPassword() {
        return SecurityUtils.revealText(CommonAccountsSettingsUtils.getAccountPassword());
    }

    public static void setAccountPin(String accountPin) {
        CommonAccountsSettingsUtils.setAccountPin(SecurityUtils.hideText(accountPin));
    }

    public static String getAccountPin() {
        return SecurityUtils.revealText(CommonAccountsSettingsUtils.getAccountPin());
    }

    public static void setIsReefAccount(boolean isReefAccount) {
        CommonAccountsSettingsUtils.setIsReefAccount(isReefAccount);
    }

    public static boolean isReefAccount() {
        return CommonAccountsSettingsUtils.isReefAccount();
    }

    public static boolean canFinishOrdersFromKds() {
        return CommonAccountsSettingsUtils.canFinishOrdersFromKds();
    }

    public static boolean canFinishDeliveryOrdersFromKds() {
        return CommonAccountsSettingsUtils.canFinishDeliveryOrdersFromKds();
    }

    public static boolean canFinishCollectionOrdersFromKds() {
        return CommonAccountsSettingsUtils.canFinishCollectionOrdersFromKds();
    }

    public static boolean canFinishStoreOrdersFromKds() {
        return CommonAccountsSettingsUtils.canFinishStoreOrdersFromKds();
    }

    public static boolean canDisplayTimeSlots() {
        return CommonAccountsSettingsUtils.canDisplayTimeSlots();
    }

    public static boolean canDelayCourierFromKds() {
        return CommonAccountsSettingsUtils.canDelayCourierFromKds();
    }

    /**
     * Forwards to a base method with a different name, useHbrTimeSlotIntervalInKds, so searches by
     * this name will not find the base setting.
     */
    public static boolean useTimeSlotIntervalOfHbrInKds() {
        return CommonAccountsSettingsUtils.useHbrTimeSlotIntervalInKds();
    }

    public static boolean canShiftTheTimeForKDS() {
        return CommonAccountsSettingsUtils.canShiftTheTimeForKDS();
    }

    public static boolean canAcceptOrdersFromKds() {
        return CommonAccountsSettingsUtils.canAcceptOrdersFromKds();
    }

    public static boolean hasTimeSlotsAutoAssign() {
        return CommonAccountsSettingsUtils.hasTimeSlotsAutoAssign();
    }

    public static boolean hasTimeSlotsAutoReject() {
        return CommonAccountsSettingsUtils.hasTimeSlotsAutoReject();
    }

    public static boolean hasTimeSlotsWithOrderUntil() {
        // Unlike its neighbours, this reads from PreferencesUtil and not from
        // CommonAccountsSettingsUtils.
        return PreferencesUtil.hasTimeSlotsWithOrderUntil();
    }

    public static boolean hasPausingEnabled() {
        // The key is built as the prefix, then "Boolean" (the simple name of the Boolean class),
        // then the suffix, giving "PREFERENCES_ACCOUNT_SETTINGS_KEY_Boolean_has_pausing_enabled".
        // An absent key reads as false.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY_"
                + Boolean.class.getSimpleName() + "_has_pausing_enabled", false);
    }

    public static boolean hasHelpGuideLinkForMobileKds() {
        // True only when the stored help-guide link is not empty according to
        // CommonStringUtils.isEmpty.
        return !CommonStringUtils.isEmpty(getHelpGuideLinkForMobileKds());
    }

    public static String getHelpGuideLinkForMobileKds() {
        return CommonAccountsSettingsUtils.helpGuideLinkForMobileKds();
    }

    public static String getOutOfStockConfirmation() {
        // The raw stored value is mapped through AnnotationUtils.getOutOfStockConfirmationType
        // before it is returned.
        return AnnotationUtils.getOutOfStockConfirmationType(
                CommonAccountsSettingsUtils.getOutOfStockConfirmation());
    }

    public static boolean canDisplayStockManagement() {
        // Both conditions must hold: stock levels are enabled, and the revealed account email is
        // an inventory manager in the local user table. Because && short-circuits, the database is
        // not queried when stock levels are disabled.
        return SettingsUtils.hasStockLevelEnabled()
                && DatabaseUtils.getInstance().getUserEntityDAO().isUserInventoryManager(getAccountEmail());
    }

    private static boolean isDebug() {
        return false;
    }
}
