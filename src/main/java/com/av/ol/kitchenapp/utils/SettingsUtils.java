/*
 * Reads venue feature flags and strings from settings JSON stored with each venue, falling back to
 * account settings and then to a hard-coded default. Each feature has a no-argument form that
 * passes NO_VENUE_SERVER_ID, which skips the database and so reads only account settings or the
 * default. A server-id form loads the venue's JSON through the DAO, and some features add a Venue
 * form that reads the JSON the object already holds. The check methods fix the lookup order; the
 * opposite variants ask account settings before the venue.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Venue;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SettingsUtils {
    /**
     * Sentinel id -1; getVenueSettings returns null for it without querying the database.
     */
    public static final int NO_VENUE_SERVER_ID = -1;

    public static boolean canDisplayOrdersHistory() {
        return canDisplayOrdersHistory(NO_VENUE_SERVER_ID);
    }

    public static boolean canDisplayOrdersHistory(int serverId) {
        return checkBoolean(serverId, "display_orders_history_in_kds", true);
    }

    public static boolean canDisplayStockManagementInKds() {
        return canDisplayStockManagementInKds(NO_VENUE_SERVER_ID);
    }

    public static boolean canDisplayStockManagementInKds(int serverId) {
        // Defaults differ per key; false here keeps the feature off unless a venue or account
        // value turns it on.
        return checkBoolean(serverId, "display_stock_management_in_kds", false);
    }

    public static boolean canPrintAllergenOnLabels() {
        return canPrintAllergenOnLabels(NO_VENUE_SERVER_ID);
    }

    public static boolean canPrintAllergenOnLabels(int serverId) {
        return checkBoolean(serverId, "print_allergens_on_labels", true);
    }

    public static boolean canPrintPaidStatusOnLabels() {
        return canPrintPaidStatusOnLabels(NO_VENUE_SERVER_ID);
    }

    public static boolean canPrintPaidStatusOnLabels(int serverId) {
        return checkBoolean(serverId, "print_paid_status_on_labels", false);
    }

    public static boolean canPrintItemsSortedAlphabetically() {
        return canPrintItemsSortedAlphabetically(NO_VENUE_SERVER_ID);
    }

    public static boolean canPrintItemsSortedAlphabetically(int serverId) {
        return checkBoolean(serverId, "print_items_sorted_alphabetically", true);
    }

    public static boolean canPrintItemsSortedAlphabetically(Venue venue) {
        return checkBoolean(venue, "print_items_sorted_alphabetically", true);
    }

    public static boolean canDisplayTipsOnTickets() {
        return canDisplayTipsOnTickets(NO_VENUE_SERVER_ID);
    }

    public static boolean canDisplayTipsOnTickets(int serverId) {
        return checkBoolean(serverId, "can_display_tips_on_tickets", true);
    }

    public static boolean hasAdditionalCharge() {
        return hasAdditionalCharge(NO_VENUE_SERVER_ID);
    }

    public static boolean hasAdditionalCharge(int serverId) {
        return checkBoolean(serverId, "has_additional_charge", true);
    }

    public static boolean hasAdditionalCharge(Venue venue) {
        return checkBoolean(venue, "has_additional_charge", true);
    }

    public static String getServiceChargeType() {
        return getServiceChargeType(NO_VENUE_SERVER_ID);
    }

    public static String getServiceChargeType(int serverId) {
        // Returns the text disabled when neither the venue nor the account defines the key.
        return checkString(serverId, "service_charge_type", "disabled");
    }

    public static boolean canFinishOrderFromKds() {
        return canFinishOrderFromKds(NO_VENUE_SERVER_ID);
    }

    public static boolean canFinishOrderFromKds(int serverId) {
        // Example: venue JSON {"can_finish_orders_from_kds":false} makes this false for that venue
        // whatever the account says; with the key absent from both, the default true applies.
        return checkBoolean(serverId, "can_finish_orders_from_kds", true);
    }

    public static boolean canShowDefaultVatOnTopOfOrderPrice() {
        return canShowDefaultVatOnTopOfOrderPrice(NO_VENUE_SERVER_ID);
    }

    public static boolean canShowDefaultVatOnTopOfOrderPrice(int serverId) {
        return checkBoolean(serverId, "has_default_vat_on_top_of_order_price", false);
    }

    public static boolean canRevertOrderFromKds() {
        return canRevertOrderFromKds(NO_VENUE_SERVER_ID);
    }

    public static boolean canRevertOrderFromKds(int serverId) {
        return checkBoolean(serverId, "can_revert_orders_from_kds", true);
    }

    public static boolean canResetOrderFromKds() {
        return canResetOrderFromKds(NO_VENUE_SERVER_ID);
    }

    public static boolean canResetOrderFromKds(int serverId) {
        return checkBoolean(serverId, "can_reset_orders_from_kds", false);
    }

    public static boolean canCancelOrderFromKds() {
        return canCancelOrderFromKds(NO_VENUE_SERVER_ID);
    }

    public static boolean canCancelOrderFromKds(int serverId) {
        return checkBoolean(serverId, "can_cancel_orders_from_kds", false);
    }

    public static boolean canCancelOrderWithPin() {
        return canCancelOrderWithPin(NO_VENUE_SERVER_ID);
    }

    public static boolean canCancelOrderWithPin(int serverId) {
        return checkBoolean(serverId, "cancel_order_with_pin", false);
    }

    public static String getModifiersStrategyType() {
        return getModifiersStrategyType(NO_VENUE_SERVER_ID);
    }

    public static String getModifiersStrategyType(int serverId) {
        return checkString(serverId, "modifiers_strategy", "all_modifiers");
    }

    public static String getSwapModifiersType() {
        return getSwapModifiersType(NO_VENUE_SERVER_ID);
    }

    public static String getSwapModifiersType(int serverId) {
        // When swapping is off the strategy key is not read at all, and the result is the fixed
        // text disabled.
        if (canSwapModifiers(serverId))
            return checkString(serverId, "swapping_strategy", "all_additions");
        else
            return "disabled";
    }

    public static boolean canSwapModifiers(int serverId) {
        return checkBoolean(serverId, "can_swap_modifiers", true);
    }

    public static boolean hasStockLevelInformationEnabled() {
        // Same as passing NO_VENUE_SERVER_ID, so only account settings or the default false apply.
        return checkBoolean(SettingsUtils.NO_VENUE_SERVER_ID, "has_stock_level_information_enabled", false);
    }

    public static boolean hasStockLevelInformationEnabled(Venue venue) {
        return checkBoolean(venue, "has_stock_level_information_enabled", false);
    }

    public static boolean hasStockLevelInformationEnabled(int serverId) {
        return checkBoolean(serverId, "has_stock_level_information_enabled", false);
    }


    public static boolean hasStockLevelEnabled() {
        // True if either the information flag or the calculations flag is on; the calculations
        // lookup runs only when the information flag is false.
        if (hasStockLevelInformationEnabled(NO_VENUE_SERVER_ID))
            return true;
        return hasStockLevelCalculationsEnabled(NO_VENUE_SERVER_ID);
    }

    public static boolean hasStockLevelEnabled(int serverId) {
        if (hasStockLevelInformationEnabled(serverId))
            return true;
        return hasStockLevelCalculationsEnabled(serverId);
    }

    public static boolean hasStockLevelCalculationsEnabled() {
        return checkBoolean(SettingsUtils.NO_VENUE_SERVER_ID, "has_stock_level_calculations_enabled", false);
    }

    public static boolean hasStockLevelCalculationsEnabled(Venue venue) {
        return checkBoolean(venue, "has_stock_level_calculations_enabled", false);
    }

    public static boolean hasStockLevelCalculationsEnabled(int serverId) {
        return checkBoolean(serverId, "has_stock_level_calculations_enabled", false);
    }

    public static String checkString(int serverId, String key, String defaultValue) {
        // Venue JSON wins whenever it contains the key, even if account settings hold another
        // value; a missing key, empty settings or unparsable JSON fall through to the account
        // lookup.
        String settings = getVenueSettings(serverId);
        if (!CommonStringUtils.isEmpty(settings)) {
            try {
                JSONObject jsonObject = new JSONObject(settings);
                // optString turns a non-string value into its text, so a stored 5 comes back as
                // "5".
                if (jsonObject.has(key))
                    return jsonObject.optString(key, defaultValue);
            } catch (JSONException e) {
                Timber.e(e);
            }
        }

        // The account value is used only when account settings know this key as a string key;
        // otherwise the default comes back.
        if (hasAccountSettings()) {
            if (CommonAccountsSettingsUtils.hasAccountSettingsStringKey(key)) {
                return getAccountStringValue(key, defaultValue);
            }
        }

        return defaultValue;
    }

    public static long checkLong(int serverId, String key, long defaultValue) {
        // A default of -1 skips the venue JSON entirely, so such calls read only account settings
        // or return -1.
        if (defaultValue != -1) {
            String settings = getVenueSettings(serverId);
            if (!CommonStringUtils.isEmpty(settings)) {
                try {
                    JSONObject jsonObject = new JSONObject(settings);
                    // optLong takes numbers or numeric strings; a value that cannot be read as a
                    // long yields the default.
                    if (jsonObject.has(key))
                        return jsonObject.optLong(key, defaultValue);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        }

        if (hasAccountSettings() && CommonAccountsSettingsUtils.hasAccountSettingsLongKey(key)) {
            return getAccountLongValue(key, defaultValue);
        }

        return defaultValue;
    }

    public static boolean checkBoolean(int serverId, String key, boolean defaultValue) {
        String settings = getVenueSettings(serverId);
        if (!CommonStringUtils.isEmpty(settings)) {
            try {
                JSONObject jsonObject = new JSONObject(settings);
                // optBoolean accepts a JSON boolean or the strings true and false in any case;
                // anything else, such as 1, returns the default even though the key exists, and
                // account settings are then not consulted.
                if (jsonObject.has(key))
                    return jsonObject.optBoolean(key, defaultValue);
            } catch (JSONException e) {
                Timber.e(e);
            }
        }

        // Example: if venue 7 has no settings and account settings know can_swap_modifiers as
        // false, canSwapModifiers(7) returns false instead of the default true.
        if (hasAccountSettings() && CommonAccountsSettingsUtils.hasAccountSettingsBooleanKey(key)) {
            return getAccountBooleanValue(key, defaultValue);
        }

        return defaultValue;
    }

    public static boolean checkBoolean(Venue venue, String key, boolean defaultValue) {

        // Uses the JSON held by the venue object, so no database query is made; a null venue goes
        // straight to account settings.
        String settings = venue != null ? venue.getSettings() : null;
        if (!CommonStringUtils.isEmpty(settings)) {
            try {
                JSONObject jsonObject = new JSONObject(settings);
                if (jsonObject.has(key))
                    return jsonObject.optBoolean(key, defaultValue);
            } catch (JSONException e) {
                Timber.e(e);
            }
        }

        if (hasAccountSettings() && CommonAccountsSettingsUtils.hasAccountSettingsBooleanKey(key)) {
            return getAccountBooleanValue(key, defaultValue);
        }

        return defaultValue;
    }


    public static boolean checkBooleanOpposite(int serverId, String key, boolean defaultValue) {
        // Reverse priority: an account value beats the venue JSON, which is read only when account
        // settings do not know the key as a boolean key.
        if (hasAccountSettings() && CommonAccountsSettingsUtils.hasAccountSettingsBooleanKey(key)) {
            return getAccountBooleanValue(key, defaultValue);
        }

        String settings = getVenueSettings(serverId);
        if (!CommonStringUtils.isEmpty(settings)) {
            try {
                JSONObject jsonObject = new JSONObject(settings);
                if (jsonObject.has(key))
                    return jsonObject.optBoolean(key, defaultValue);
            } catch (JSONException e) {
                Timber.e(e);
            }
        }

        return defaultValue;
    }

    public static boolean checkBooleanOpposite(Venue venue, String key, boolean defaultValue) {
        // Same reverse order as above, reading the JSON held by the venue object.
        if (hasAccountSettings() && CommonAccountsSettingsUtils.hasAccountSettingsBooleanKey(key)) {
            return getAccountBooleanValue(key, defaultValue);
        }

        String settings = venue != null ? venue.getSettings() : null;
        if (!CommonStringUtils.isEmpty(settings)) {
            try {
                JSONObject jsonObject = new JSONObject(settings);
                if (jsonObject.has(key))
                    return jsonObject.optBoolean(key, defaultValue);
            } catch (JSONException e) {
                Timber.e(e);
            }
        }

        return defaultValue;
    }

    private static JSONObject getDataAsJSON(String settings) {
        try {
            return new JSONObject(settings);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return new JSONObject();
    }

    public static boolean hasAccountSettings() {
        return true;
    }

    public static boolean getAccountBooleanValue(String key, boolean defaultValue) {
        return CommonAccountsSettingsUtils.getAccountSettingBooleanValue(key, defaultValue);
    }

    public static String getAccountStringValue(String key, String defaultValue) {
        return CommonAccountsSettingsUtils.getAccountSettingStringValue(key, defaultValue);
    }

    public static long getAccountLongValue(String key, long defaultValue) {
        return CommonAccountsSettingsUtils.getAccountSettingLongValue(key, defaultValue);
    }

    private static String getVenueSettings(int venueServerId) {
        // Any id other than -1 queries the venue DAO; callers fall through to account settings
        // when CommonStringUtils.isEmpty reports the result as empty.
        if (venueServerId != NO_VENUE_SERVER_ID) {
            return DatabaseUtils.getInstance().getVenueEntityDAO().getSettings(venueServerId);
        }
        return null;
    }
}
