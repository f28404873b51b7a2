/*
 * Keeps an account's identity, its server-sent settings and app version data in the app's shared
 * preferences, reading and writing each value through CommonPreferencesUtil under a composed key.
 * Every key is a prefix, an underscore, the simple name of a boxed type, an underscore and a
 * setting name, as in PREFERENCES_ACCOUNT_SETTINGS_KEY_Boolean_automation, so a value written
 * under one type tag is invisible to a getter that builds another. Root-prefixed keys hold login
 * identity and tokens, settings-prefixed keys hold the bulk settings that setAccountSettingJSON
 * replaces wholesale, and application-prefixed keys hold version data. Most methods spell their
 * key literal inline, so renaming a key means changing every getter, setter, has-check and remover
 * that spells it.
 */
package com.av.ol.common.utils;

import android.content.SharedPreferences;

import com.av.ol.common.annotations.OrderlordApp;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no fields of its own; every member is static and all state lives in the preferences
 * reached through CommonPreferencesUtil, so any caller anywhere in the process sees the same
 * values.
 */
public class CommonAccountsSettingsUtils {

    /**
     * Clears root keys first and settings keys second, each pass with its own editor and apply.
     * The order does not change the result because the two prefixes never match the same key:
     * after PREFERENCES_ACCOUNT_SETTINGS_ the root prefix continues with R and the settings prefix
     * with K. Keys under PREFERENCES_APPLICATION_KEY, such as the version name and code, match
     * neither prefix and are kept.
     */
    public static void removeAllAccountSettingPrefs() {
        removeAccountSettingRootPrefs();
        removeAccountSettingPrefs();
    }

    public static void removeAccountSettingPrefs() {
        // The editor collects removals while the loop walks the map returned by getAll; that map
        // itself is never modified, only the editor is.
        SharedPreferences.Editor editor = CommonPreferencesUtil.getSharedPrefs().edit();
        Map<String, ?> all = CommonPreferencesUtil.getSharedPrefs().getAll();
        for (Map.Entry<String, ?> pref : all.entrySet()) {
            String key = pref.getKey();
            // Root keys fail this test, so account id, user id and the tokens survive;
            // setAccountSettingJSON relies on this when it clears settings before writing the new
            // set.
            if (key.startsWith("PREFERENCES_ACCOUNT_SETTINGS_KEY")) {
                editor.remove(key);
            }
        }
        // apply makes the removals visible to later reads at once and writes them to disk in the
        // background; when no key matched, the editor is empty and nothing changes.
        editor.apply();
    }

    public static void removeAccountSettingRootPrefs() {
        SharedPreferences.Editor editor = CommonPreferencesUtil.getSharedPrefs().edit();
        Map<String, ?> all = CommonPreferencesUtil.getSharedPrefs().getAll();
        for (Map.Entry<String, ?> pref : all.entrySet()) {
            String key = pref.getKey();
            // Matches every identity and token key written by the setters below, including the
            // account name, whose key carries the Integer tag.
            if (key.startsWith("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * Also returns true for application-prefixed keys, which neither removal method clears; for
     * example PREFERENCES_APPLICATION_KEY_String_version_name gives true. A null key throws
     * NullPointerException from startsWith.
     */
    public static boolean isAccountSettingKey(String key) {
        return key.startsWith("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY") ||
                key.startsWith("PREFERENCES_ACCOUNT_SETTINGS_KEY") ||
                key.startsWith("PREFERENCES_APPLICATION_KEY");
    }

    /**
     * Stored as an int under the Integer tag; -1 is both the getter's default and the sentinel
     * hasAccountId tests, so explicitly storing -1 reads back as no account id.
     */
    public static void setAccountId(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_ID", value);
    }

    public static int getAccountId() {
        return CommonPreferencesUtil.getInt("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_ID", -1);
    }

    /**
     * The key carries the Integer tag although the value is a String;
     * removeAccountSettingAccountName builds the same Integer-tagged key, so the setter, getter
     * and remover stay paired only while all three keep that spelling.
     */
    public static void setAccountName(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_NAME", value);
    }

    /**
     * Returns null when nothing has been stored under the key.
     */
    public static String getAccountName() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_NAME", null);
    }

    /**
     * Same -1 sentinel as the account id, tested by hasUserId.
     */
    public static void setUserId(int value) {
        CommonPreferencesUtil.setInt("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + "COMMON_USER_ID", value);
    }

    public static int getUserId() {
        return CommonPreferencesUtil.getInt("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + "COMMON_USER_ID", -1);
    }

    /**
     * Written under the Boolean tag; the getter below falls back to false when the key is missing.
     */
    public static void setIsReefAccount(boolean value) {
        CommonPreferencesUtil.setBoolean("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "COMMON_IS_REEF_ACCOUNT", value);
    }

    public static boolean isReefAccount() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "COMMON_IS_REEF_ACCOUNT", false);
    }

    /**
     * Root string values from here through the account pin all follow one shape: the setter writes
     * under the String tag, the getter returns null when the key is absent, and a matching
     * has-check and remover build the identical key.
     */
    public static void setAccountEmail(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_EMAIL", value);
    }

    public static String getAccountEmail() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_EMAIL", null);
    }

    /**
     * The stored name part is KEY_SETTINGS_USER_EMAIL rather than a COMMON_ name; the getter,
     * has-check and remover all repeat that exact text, so it must change everywhere at once.
     */
    public static void setUserEmail(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "KEY_SETTINGS_USER_EMAIL", value);
    }

    public static String getUserEmail() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "KEY_SETTINGS_USER_EMAIL", null);
    }

    /**
     * Same KEY_SETTINGS_ naming as the user email; the value is written as given, with no
     * transformation in this class.
     */
    public static void setUserPassword(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "KEY_SETTINGS_USER_PASSWORD", value);
    }

    public static String getUserPassword() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "KEY_SETTINGS_USER_PASSWORD", null);
    }

    public static void setUserPin(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "KEY_SETTINGS_USER_PIN", value);
    }

    public static String getUserPin() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "KEY_SETTINGS_USER_PIN", null);
    }

    /**
     * Read back by getFirebaseToken and tested by hasFirebaseToken;
     * removeAccountSettingFirebaseToken and removeAccountSettingRootPrefs both clear it.
     */
    public static void setFirebaseToken(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_FIREBASE_TOKEN", value);
    }

    public static String getFirebaseToken() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_FIREBASE_TOKEN", null);
    }

    /**
     * Root key, so setAccountSettingJSON's clearing of settings keys leaves this token in place.
     */
    public static void setAccountToken(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_TOKEN", value);
    }

    public static String getAccountToken() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_TOKEN", null);
    }

    public static void setUserToken(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_USER_TOKEN", value);
    }

    public static String getUserToken() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_USER_TOKEN", null);
    }

    /**
     * First and last names are stored separately and combined only on read by getUserFullName.
     */
    public static void setUserFirstName(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_USER_FIRST_NAME", value);
    }

    public static String getUserFirstName() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_USER_FIRST_NAME", null);
    }

    public static void setUserLastName(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_USER_LAST_NAME", value);
    }

    public static String getUserLastName() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_USER_LAST_NAME", null);
    }

    /**
     * Joins the stored first and last names with one space, falling back to whichever one passes
     * CommonStringUtils.isEmpty. Trace: first "Ann" and last "Lee" give "Ann Lee"; first "Ann"
     * with a last name failing the check gives "Ann"; only last "Lee" gives "Lee".
     */
    public static String getUserFullName() {
        String firstName = getUserFirstName();
        String lastName = getUserLastName();
        // Both names must pass the emptiness check before the space is added, so the result never
        // carries a stray leading or trailing separator from this join.
        if (!CommonStringUtils.isEmpty(firstName) && !CommonStringUtils.isEmpty(lastName)) {
            return firstName + " " + lastName;
        } else if (!CommonStringUtils.isEmpty(firstName)) {
            return firstName;
        } else if (!CommonStringUtils.isEmpty(lastName)) {
            return lastName;
        }
        // Reached when neither name passes the check; callers must handle null rather than an
        // empty string.
        return null;
    }

    /**
     * Account-level password and pin sit beside the user-level ones under separate keys; the two
     * levels are read and cleared independently.
     */
    public static void setAccountPassword(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_PASSWORD", value);
    }

    public static String getAccountPassword() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_PASSWORD", null);
    }

    public static void setAccountPin(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_PIN", value);
    }

    public static String getAccountPin() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_PIN", null);
    }

    /**
     * True whenever the stored id differs from the -1 default, including when no id was ever
     * written.
     */
    public static boolean hasAccountId() {
        return getAccountId() != -1;
    }

    public static boolean hasUserId() {
        return getUserId() != -1;
    }

    /**
     * The string has-checks from here on negate CommonStringUtils.isOnlyEmpty on the getter's
     * result, which may be null when the key is absent.
     */
    public static boolean hasAccountPassword() {
        return !CommonStringUtils.isOnlyEmpty(getAccountPassword());
    }

    public static boolean hasAccountPin() {
        return !CommonStringUtils.isOnlyEmpty(getAccountPin());
    }

    public static boolean hasAccountEmail() {
        return !CommonStringUtils.isOnlyEmpty(getAccountEmail());
    }

    public static boolean hasUserEmail() {
        return !CommonStringUtils.isOnlyEmpty(getUserEmail());
    }

    public static boolean hasUserPassword() {
        return !CommonStringUtils.isOnlyEmpty(getUserPassword());
    }

    public static boolean hasUserPin() {
        return !CommonStringUtils.isOnlyEmpty(getUserPin());
    }

    public static boolean hasFirebaseToken() {
        return !CommonStringUtils.isOnlyEmpty(getFirebaseToken());
    }

    public static boolean hasAccountToken() {
        return !CommonStringUtils.isOnlyEmpty(getAccountToken());
    }

    public static boolean hasUserToken() {
        return !CommonStringUtils.isOnlyEmpty(getUserToken());
    }

    public static boolean hasUserFirstName() {
        return !CommonStringUtils.isOnlyEmpty(getUserFirstName());
    }

    public static boolean hasUserLastName() {
        return !CommonStringUtils.isOnlyEmpty(getUserLastName());
    }

    /**
     * True when either name passes its own has-check; it uses isOnlyEmpty through those checks,
     * while getUserFullName tests with isEmpty, so the two methods use different checks.
     */
    public static boolean hasUserFullName() {
        return hasUserFirstName() || hasUserLastName();
    }

    /**
     * Each single-key remover opens its own editor and applies at once; clearing several this way
     * issues several applies, while removeAccountSettingRootPrefs clears every root key in one
     * pass.
     */
    public static void removeAccountSettingAccountId() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_ID").apply();
    }

    /**
     * Builds the Integer-tagged key the account-name setter writes, so it removes exactly that
     * entry.
     */
    public static void removeAccountSettingAccountName() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_NAME").apply();
    }

    public static void removeAccountSettingUserId() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + "COMMON_USER_ID").apply();
    }

    /**
     * Uses the Boolean tag to match setIsReefAccount; after removal isReefAccount returns its
     * false default.
     */
    public static void removeAccountSettingIsReefAccount() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "COMMON_IS_REEF_ACCOUNT").apply();
    }

    public static void removeAccountSettingAccountEmail() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_EMAIL").apply();
    }

    /**
     * Repeats the KEY_SETTINGS_USER_EMAIL name part used by the setter and getter.
     */
    public static void removeAccountSettingUserEmail() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "KEY_SETTINGS_USER_EMAIL").apply();
    }

    public static void removeAccountSettingUserPassword() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "KEY_SETTINGS_USER_PASSWORD").apply();
    }

    public static void removeAccountSettingUserPin() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "KEY_SETTINGS_USER_PIN").apply();
    }

    /**
     * After removal getFirebaseToken returns null and hasFirebaseToken reflects that through
     * isOnlyEmpty.
     */
    public static void removeAccountSettingFirebaseToken() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_FIREBASE_TOKEN").apply();
    }

    public static void removeAccountSettingAccountToken() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_TOKEN").apply();
    }

    public static void removeAccountSettingUserToken() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_USER_TOKEN").apply();
    }

    public static void removeAccountSettingUserFirstName() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_USER_FIRST_NAME").apply();
    }

    public static void removeAccountSettingUserLastName() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_USER_LAST_NAME").apply();
    }

    /**
     * Removes only the account-level password; the user-level one has its own remover.
     */
    public static void removeAccountSettingAccountPassword() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_PASSWORD").apply();
    }

    public static void removeAccountSettingAccountPin() {
        CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "COMMON_ACCOUNT_PIN").apply();
    }

    // app version name
    public static void setApplicationVersionName(String value) {
        // Application-prefixed, so neither removeAccountSettingPrefs nor
        // removeAccountSettingRootPrefs touches it and it survives an account reset.
        CommonPreferencesUtil.setString("PREFERENCES_APPLICATION_KEY" + "_"
                + String.class.getSimpleName() + "_" + "version_name", value);
    }

    public static String getApplicationVersionName() {
        // Falls back to an empty string, not null, when nothing was stored.
        return CommonPreferencesUtil.getString("PREFERENCES_APPLICATION_KEY" + "_"
                + String.class.getSimpleName() + "_" + "version_name", "");
    }

    // app version code
    public static void setApplicationVersionCode(int value) {
        // Also application-prefixed and kept across account resets; the getter below returns -1
        // when unset.
        CommonPreferencesUtil.setInt("PREFERENCES_APPLICATION_KEY" + "_"
                + Integer.class.getSimpleName() + "_" + "version_code", value);
    }

    public static int getApplicationVersionCode() {
        return CommonPreferencesUtil.getInt("PREFERENCES_APPLICATION_KEY" + "_"
                + Integer.class.getSimpleName() + "_" + "version_code", -1);
    }

    // update time info for POS
    public static void setAccountSettingPosUpdateTime(long value) {
        // Written under the Long tag; the getter reads only that key and returns 10000 when it is
        // absent. A value that reached setAccountSettingJSON as an Integer lands under the Integer
        // tag instead and is not seen by this getter.
        CommonPreferencesUtil.setLong("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Long.class.getSimpleName() + "_"
                + "update_time_info_for_pos", value);
    }

    public static long getAccountSettingPosUpdateTime() {
        return CommonPreferencesUtil.getLong("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Long.class.getSimpleName() + "_"
                + "update_time_info_for_pos", 10000);
    }

    // automation enabled
    public static void setAccountSettingAutomationEnabled(boolean value) {
        // Boolean settings from here on share the settings prefix, so setAccountSettingJSON
        // replaces them and removeAccountSettingPrefs clears them.
        CommonPreferencesUtil.setBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "automation", value);
    }

    public static boolean getAccountSettingAutomationEnabled() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "automation", false);
    }

    // currency symbol
    public static void setAccountSettingCurrencySymbol(String value) {
        // Stored as given; the getter returns null until either this setter or a String value for
        // currency in setAccountSettingJSON writes it.
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "currency", value);
    }

    public static String getAccountSettingCurrencySymbol() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "currency", null);
    }

    // currency placement type
    public static void setAccountSettingCurrencyPlacement(String value) {
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "currency_placement", value);
    }

    /**
     * Private; callers reach the stored text only through getAccountSettingCurrencyPlacementType.
     */
    private static String getAccountSettingCurrencyPlacement() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "currency_placement", null);
    }

    public static int getAccountSettingCurrencyPlacementType() {
        // Hands the stored text, which is null when unset, to
        // CommonAnnotationUtils.getCurrencyPlacementType and returns the int it produces.
        return CommonAnnotationUtils.getCurrencyPlacementType(getAccountSettingCurrencyPlacement());
    }

    // primary country code
    public static void setAccountSettingPrimaryCountryCode(String value) {
        // Read by getAccountSettingPrimaryCountryCode and tested by
        // hasAccountSettingPrimaryCountryCode.
        CommonPreferencesUtil.setString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "country_code", value);
    }

    public static String getAccountSettingPrimaryCountryCode() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "country_code", null);
    }

    public static boolean hasAccountSettingPrimaryCountryCode() {
        // Tests with CommonStringUtils.isEmpty, unlike the root has-checks above, which use
        // isOnlyEmpty.
        return !CommonStringUtils.isEmpty(getAccountSettingPrimaryCountryCode());
    }

    // has disabled delivery fee entering
    public static void setHasDisabledDeliveryFee(boolean value) {
        // Pairs with hasDisabledDeliveryFee below, which reads the same key and defaults to false.
        CommonPreferencesUtil.setBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_disabled_delivery_fee_entering", value);
    }

    public static boolean hasDisabledDeliveryFee() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_disabled_delivery_fee_entering", false);
    }

    // has enabled order cancellation
    public static void setHasEnabledOrderCancellation(boolean value) {
        // Writes the key that hasEnabledOrderCancellation reads; that getter defaults to true, so
        // the feature counts as on until false is stored.
        CommonPreferencesUtil.setBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_enabled_order_cancellation_by_dispatcher", value);
    }

    /**
     * These three methods only forward to the Tab variants below, so both names read the same key
     * and always agree.
     */
    public static boolean canShowDeliveryOrders() {
        return canShowDeliveryOrdersTab();
    }

    public static boolean canShowCollectionOrders() {
        return canShowCollectionOrdersTab();
    }

    public static boolean canShowStoreOrders() {
        return canShowStoreOrdersTab();
    }

    /**
     * Defaults to true, so each orders tab is shown unless a false value has been stored for it.
     */
    public static boolean canShowDeliveryOrdersTab() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "show_delivery_orders_tab", true);
    }

    public static boolean canShowCollectionOrdersTab() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "show_collection_orders_tab", true);
    }

    public static boolean canShowStoreOrdersTab() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "show_store_orders_tab", true);
    }

    /**
     * Defaults to true like the tab flags; only a stored false turns alphabetical sorting off.
     */
    public static boolean canSortOrderedItemsAlphabetically() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "sort_ordered_items_alphabetically", true);
    }

    public static boolean canShowCustomerNameBelowOrderInGrid() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "show_customer_name_below_order_in_grid", true);
    }

    /**
     * Read-only here; its value comes from setAccountSettingJSON or stays at the true default.
     */
    public static boolean printDiscountOnTickets() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "print_discount_on_tickets", true);
    }

    /**
     * Default true; setHasEnabledOrderCancellation above is the only setter in this class for this
     * key.
     */
    public static boolean hasEnabledOrderCancellation() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_enabled_order_cancellation_by_dispatcher", true);
    }

    // has enabled receipt printing in KDS
    public static boolean hasEnabledReceiptPrintingInKds() {
        // Both KDS flags here default to true and have no setter in this class, so they change
        // only through setAccountSettingJSON.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_receipt_printing_in_kds_enabled", true);
    }

    // has kds settings synchronized
    public static boolean hasKdsSettingsSynchronized() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_kds_settings_synchronized", true);
    }

    // can finish orders from KDS
    public static boolean canFinishOrdersFromKds() {
        // The general flag and the per-order-type flags are separate keys read independently, with
        // differing defaults. With nothing stored, canFinishCollectionOrdersFromKds gives true
        // while canFinishOrdersFromKds, the delivery flag and the store flag give false.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_finish_orders_from_kds", false);
    }

    public static boolean canFinishDeliveryOrdersFromKds() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_finish_delivery_orders_from_kds", false);
    }

    public static boolean canFinishCollectionOrdersFromKds() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_finish_collection_orders_from_kds", true);
    }

    public static boolean canFinishStoreOrdersFromKds() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_finish_store_orders_from_kds", false);
    }

    /**
     * Defaults to false, so delaying a courier from KDS stays off until a true value is stored.
     */
    public static boolean canDelayCourierFromKds() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_delay_courier_from_kds", false);
    }

    // has delivery time slots
    public static boolean canDisplayTimeSlots() {
        // The time-slot flags default to false except hasTimeSlotsWithOrderUntil, which defaults
        // to true; each is read from its own key.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_time_slots", false);
    }

    public static boolean hasTimeSlotsAutoAssign() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_time_slots_autoassign", false);
    }

    public static boolean hasTimeSlotsAutoReject() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_time_slots_autoreject", false);
    }

    /**
     * Unlike the other time-slot flags, this one is true when unset.
     */
    public static boolean hasTimeSlotsWithOrderUntil() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_time_slots_with_order_until", true);
    }

    // can shift time for KDS
    public static boolean canShiftTheTimeForKDS() {
        // Read-only here; only setAccountSettingJSON or a direct preferences write changes it.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_shift_time_for_kds", false);
    }

    // prefer navigation for address for Courier
    public static boolean preferNavigationForAddressForDriver() {
        // Driver navigation flags both default to false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "prefer_navigation_for_address_for_driver", false);
    }

    // can display navigation options for mobile driver
    public static boolean canDisplayNavigationOptionsForDriver() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_display_navigation_options_for_driver", false);
    }

    // can disable start delivery for not prepared orders
    public static boolean canDisableStartDeliveryForNotPreparedOrders() {
        // The two start-delivery flags are independent keys; either may be true without the other.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_disable_start_delivery_for_not_prepared_orders", false);
    }

    // can disable start delivery for not picked up orders
    public static boolean canDisableStartDeliveryForNotPickedUpOrders() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_disable_start_delivery_for_not_picked_up_orders", false);
    }

    // use HBR time slot interval in KDS
    public static boolean useHbrTimeSlotIntervalInKds() {
        // Defaults to false when the key is absent.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "use_hbr_time_slot_interval_in_kds", false);
    }

    /**
     * Defaults to false, unlike the delivery and collection tab flags above.
     */
    public static boolean canAcceptOrdersFromKds() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_accept_orders_from_kds", false);
    }

    // can clock without photo
    public static boolean canClockWithoutPhoto() {
        // Defaults to false when nothing has been stored.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_clock_without_photo", false);
    }

    // help guide link for mobile
    public static String helpGuideLinkForMobileDriver() {
        // Help guide getters all return null when unset, so callers must check for null before
        // opening the stored link.
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "help_guide_link_for_mobile_driver", null);
    }

    public static String helpGuideLinkForMobilePos() {
        // Each app type has its own key; a value stored for one is never returned for another.
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "help_guide_link_for_mobile_pos", null);
    }

    public static String helpGuideLinkForMobileKds() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "help_guide_link_for_mobile_kds", null);
    }

    public static String helpGuideLinkForMobileHr() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "help_guide_link_for_mobile_hr", null);
    }

    public static String helpGuideLinkForMobileCallerId() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "help_guide_link_for_mobile_caller_id", null);
    }

    public static String helpGuideLinkForMobileBoxTracker() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "help_guide_link_for_mobile_boxtracker", null);
    }

    public static String helpGuideLinkForMobileInventoryManagement() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "help_guide_link_for_mobile_inventory_management", null);
    }

    public static String helpGuideLinkForMobileLauncher() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "help_guide_link_for_mobile_launcher", null);
    }

    public static String helpGuideLinkForMobileCustomerDisplaySystem() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "help_guide_link_for_mobile_customer_display_system", null);
    }

    /**
     * Returned as stored text, or null when absent; this class does not interpret it.
     */
    public static String getOutOfStockConfirmation() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "out_of_stock_confirmation", null);
    }

    // can chat between courier and customer
    public static boolean hasChatBetweenCourierAndCustomer() {
        // Defaults to true, unlike the verification flags that follow, which default to false.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_chat_between_courier_and_customer", true);
    }

    /**
     * Code and image verification are separate keys, each false when unset.
     */
    public static boolean hasOrderCodeVerification() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "order_code_verification", false);
    }

    public static boolean hasOrderImageVerification() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "order_image_verification", false);
    }

    // has scanning on distinct events
    public static boolean hasScanningOnDeliveryStart() {
        // Start and complete scanning are separate keys read independently, each false when unset.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_scanning_on_delivery_start", false);
    }

    public static boolean hasScanningOnDeliveryComplete() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_scanning_on_delivery_complete", false);
    }

    /**
     * The stored name part ends in enabled_for_scanning_in_driver without the word input, which
     * the key sent by the server must match exactly.
     */
    public static boolean hasManuallyBarcodeInputEnabledForScanningInDriver() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_manually_barcode_enabled_for_scanning_in_driver", false);
    }

    public static boolean hasVisibleBarcodeForScanningInDriver() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_visible_barcode_for_scanning_in_driver", false);
    }

    // has qa scanning enabled
    public static boolean hasQaScanning() {
        // Defaults to false when nothing has been stored.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_qa_scanning", false);
    }

    // has hidden partner system id (courier)
    public static boolean hasHiddenPartnerSystemIdFromDriver() {
        // The hidden-field flags for drivers each default to false, so every field is shown until
        // a true value is stored.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_hidden_partner_system_id_from_driver", false);
    }

    // has hidden customer email from driver
    public static boolean hasHiddenCustomerEmailFromDriver() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_hidden_customer_email_from_driver", false);
    }

    // has hidden customer name from driver
    public static boolean hasHiddenCustomerNameFromDriver() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_hidden_customer_name_from_driver", false);
    }

    /**
     * Same default as the other hidden-field flags above.
     */
    public static boolean hasHiddenCustomerPhoneNumberFromDriver() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_hidden_customer_phone_number_from_driver", false);
    }

    // can switch slider for buttons
    public static boolean canSwitchSliderForButtonInDriver() {
        // Defaults to false when the key is absent.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_switch_slider_for_button_in_driver", false);
    }

    public static boolean canRequestForReviewForMobileDriver() {
        // Review-request flags, one per app type, all default to false and are read independently.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_request_for_review_for_mobile_driver", false);
    }

    public static boolean canRequestForReviewForMobilePos() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_request_for_review_for_mobile_pos", false);
    }

    public static boolean canRequestForReviewForMobileKds() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_request_for_review_for_mobile_kds", false);
    }

    public static boolean canRequestForReviewForMobileHr() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_request_for_review_for_mobile_hr", false);
    }

    public static boolean canRequestForReviewForMobileCallerId() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_request_for_review_for_mobile_caller_id", false);
    }

    public static boolean canRequestForReviewForMobileBoxtracker() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_request_for_review_for_mobile_boxtracker", false);
    }

    public static boolean canRequestForReviewForMobileInventoryManagement() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_request_for_review_for_mobile_inventory_management", false);
    }

    public static boolean canRequestForReviewForMobileLauncher() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_request_for_review_for_mobile_launcher", false);
    }

    public static boolean canRequestForReviewForMobileCustomerDisplaySystem() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_request_for_review_for_mobile_customer_display_system", false);
    }

    // can logout driver after inactivity
    public static boolean canLogoutDriverAfterInactivity() {
        // Inactivity logout is split across a flag and two interval strings; the intervals are
        // returned even when the flag is false, so callers should check the flag first.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_logout_driver_after_inactivity", false);
    }

    public static String logoutIntervalAfterInactivityForDriver() {
        // Returned as a String with default "60"; callers parse it themselves. A numeric JSON
        // value would be stored under the Integer tag by setAccountSettingJSON, and this getter
        // would then still return "60".
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "logout_interval_after_inactivity_for_driver", "60");
    }

    public static String logoutIntervalAfterNotifiedDriverAboutInactivity() {
        // Same String storage as the interval above, with default "5".
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "logout_interval_after_notified_driver_about_inactivity", "5");
    }

    public static boolean notifyDriverAboutInactivity() {
        // Independent of canLogoutDriverAfterInactivity; each is read from its own key.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "notify_driver_about_inactivity", false);
    }

    // force courier select vehicle after login
    public static boolean forceDriverSelectVehicleAfterLogin() {
        // Defaults to true, while the during-delivery variant below defaults to false.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "force_driver_select_vehicle_after_login", true);
    }

    // force courier select vehicle during starting delivery
    public static boolean forceDriverSelectVehicleDuringStartingDelivery() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "force_driver_select_vehicle_during_starting_delivery", false);
    }

    // can display order items for Courier
    public static boolean canDisplayOrderItemsForDriver() {
        // The driver display and action flags from here to the tracker section all default to
        // true.
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_display_order_items_for_driver", true);
    }

    // can Driver call customer
    public static boolean canDriverCallCustomer() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_driver_call_customer", true);
    }

    // can Driver skip order
    public static boolean canDriverSkipOrder() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_driver_skip_order", true);
    }

    /**
     * Section visibility flags for the driver app, each read from its own key and true when unset.
     */
    public static boolean canDisplayHistorySectionInDriver() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_display_history_section_in_driver", true);
    }

    public static boolean canDisplayTimelineSectionInDriver() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_display_timeline_section_in_driver", true);
    }

    public static boolean canDisplayTrackerSectionInDriver() {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "can_display_tracker_section_in_driver", true);
    }

    /**
     * Returned as stored text, or null when absent; no provider is chosen here.
     */
    public static String getGeocodingProvider() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "geocoding_provider", null);
    }

    /**
     * Populated by setAccountSettingJSON's special case that stores the nested JSON object for
     * smartform_credentials as a string under this String-tagged key.
     */
    public static String getSmartformCredentials() {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + "smartform_credentials", null);
    }

    /**
     * The one settings key built by a shared helper, so hasEnabledTeamSectionInDriver and
     * existsPreferenceHasEnabledTeamSectionInDriver always look at the same key.
     */
    private static String getPreferenceKeyHasEnabledTeamSectionInDriver() {
        return "PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + "has_enabled_team_section_in_driver";
    }

    public static boolean hasEnabledTeamSectionInDriver() {
        // Defaults to true, so a missing key and a stored true read the same here.
        return CommonPreferencesUtil.getBoolean(getPreferenceKeyHasEnabledTeamSectionInDriver(), true);
    }

    public static boolean existsPreferenceHasEnabledTeamSectionInDriver() {
        // Lets a caller tell a stored value apart from the true default that
        // hasEnabledTeamSectionInDriver returns when the key is missing.
        return CommonPreferencesUtil.hasPreference(getPreferenceKeyHasEnabledTeamSectionInDriver());
    }

    public static boolean hasPreference(String key) {
        // Passes the key through unchanged, so the caller must supply the full composed key,
        // prefix and type tag included.
        return CommonPreferencesUtil.hasPreference(key);
    }

    /**
     * Maps the app type to a setting name and reads the String-tagged value stored under it.
     */
    public static String getAppSettings(int appType) {
        String appSettingsKey = getAppSettingsKey(appType);
        // The mapping yields a name only for OrderlordApp.KDS; when the check fails, no preference
        // is read and the method ends with null.
        if (!CommonStringUtils.isEmpty(appSettingsKey)) {
            return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                    + String.class.getSimpleName() + "_"
                    + appSettingsKey, null);
        }
        return null;
    }

    public static void removeAppSettings(int appType) {
        // Uses the same mapping as getAppSettings, so it removes exactly the entry getAppSettings
        // reads and does nothing for app types without a name.
        String appSettingsKey = getAppSettingsKey(appType);
        if (!CommonStringUtils.isEmpty(appSettingsKey)) {
            // Removes the entry with its own editor and apply, independent of any other pending
            // edits.
            CommonPreferencesUtil.getSharedPrefs().edit().remove("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                    + String.class.getSimpleName() + "_"
                    + appSettingsKey).apply();
        }
    }

    /**
     * The generic getters build the settings key from the name passed in and their own type tag;
     * getAccountSettingIntValue("x", 0) reads PREFERENCES_ACCOUNT_SETTINGS_KEY_Integer_x and
     * returns 0 when that key is missing.
     */
    public static boolean getAccountSettingBooleanValue(String key, boolean defaultValue) {
        return CommonPreferencesUtil.getBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + key, defaultValue);
    }

    /**
     * Same key scheme with the String tag; returns defaultValue when the key is absent.
     */
    public static String getAccountSettingStringValue(String key, String defaultValue) {
        return CommonPreferencesUtil.getString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + key, defaultValue);
    }

    /**
     * Reads only the Long-tagged key, so a setting that arrived as an Integer is not found here.
     */
    public static long getAccountSettingLongValue(String key, long defaultValue) {
        return CommonPreferencesUtil.getLong("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Long.class.getSimpleName() + "_"
                + key, defaultValue);
    }

    public static int getAccountSettingIntValue(String key, int defaultValue) {
        return CommonPreferencesUtil.getInt("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + key, defaultValue);
    }

    /**
     * Decimal JSON values land under the Float tag, so this is the getter that reads them back.
     */
    public static float getAccountSettingFloatValue(String key, float defaultValue) {
        return CommonPreferencesUtil.getFloat("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Float.class.getSimpleName() + "_"
                + key, defaultValue);
    }

    /**
     * These checks call contains directly on the preferences, so they report only whether a key
     * exists with that exact type tag, not whether its value is meaningful.
     */
    public static boolean hasAccountSettingsLongKey(String key) {
        return CommonPreferencesUtil.getSharedPrefs().contains("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Long.class.getSimpleName() + "_"
                + key);
    }

    /**
     * A stored false still counts as present.
     */
    public static boolean hasAccountSettingsBooleanKey(String key) {
        return CommonPreferencesUtil.getSharedPrefs().contains("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Boolean.class.getSimpleName() + "_"
                + key);
    }

    public static boolean hasAccountSettingsIntKey(String key) {
        return CommonPreferencesUtil.getSharedPrefs().contains("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Integer.class.getSimpleName() + "_"
                + key);
    }

    public static boolean hasAccountSettingsStringKey(String key) {
        return CommonPreferencesUtil.getSharedPrefs().contains("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + String.class.getSimpleName() + "_"
                + key);
    }

    public static boolean hasAccountSettingsFloatKey(String key) {
        return CommonPreferencesUtil.getSharedPrefs().contains("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                + Float.class.getSimpleName() + "_"
                + key);
    }

    /**
     * Replaces every settings-prefixed value with the storable entries of json, so a setting
     * missing from json reads back as its getter's default afterwards; root and application keys
     * are kept.
     */
    public static void setAccountSettingJSON(JSONObject json) {
        // Clearing first removes settings dropped by the server; this runs through its own editor
        // and apply before the new values are collected.
        CommonAccountsSettingsUtils.removeAccountSettingPrefs();
        Iterator<?> it = json.keys();
        // One editor gathers all new values so they are applied together at the end.
        SharedPreferences.Editor editor = CommonPreferencesUtil.getSharedPrefs().edit();
        while (it.hasNext()) {
            // JSONObject keys are strings, so this cast holds for every key the iterator returns.
            String key = (String) it.next();
            // opt returns the value for a key that the iterator just produced, so it yields the
            // stored value rather than a missing-key result.
            Object object = json.opt(key);
            // The branches test distinct boxed classes, so their order does not change which one
            // matches. A value of any type not listed, such as a JSONArray or
            // JSONObject.NULL, writes nothing, and that setting reads back as its getter's
            // default. A Double is stored as a float under the Float tag.
            if (object instanceof Float || object instanceof Double) {
                // floatValue narrows a Double to float precision, so a value like 12.5 survives
                // exactly while one with many significant digits is rounded.
                float value = ((Number) object).floatValue();
                // Written under the Float tag, where getAccountSettingFloatValue and
                // hasAccountSettingsFloatKey look.
                editor.putFloat("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                        + Float.class.getSimpleName() + "_"
                        + key, value);
            }
            else if (object instanceof Long) {
                // Whole numbers that arrive as Long go under the Long tag, readable by
                // getAccountSettingPosUpdateTime and getAccountSettingLongValue.
                long value = CommonObjectUtils.convertObjectToLong(object);
                editor.putLong("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                        + Long.class.getSimpleName() + "_"
                        + key, value);
            }
            else if (object instanceof Integer) {
                // Whole numbers that arrive as Integer go under the Integer tag and are not seen
                // by the Long-tagged getters.
                int value = CommonObjectUtils.convertObjectToInt(object);
                editor.putInt("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                        + Integer.class.getSimpleName() + "_"
                        + key, value);
            }
            else if (object instanceof String) {
                // String values keep their JSON key as the name part, so a string for kds_settings
                // becomes what getAppSettings returns for KDS.
                String value = CommonObjectUtils.convertObjectToString(object);
                editor.putString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                        + String.class.getSimpleName() + "_"
                        + key, value);
            }
            else if (object instanceof Boolean) {
                // Boolean values feed every flag getter above; for example {"automation": true}
                // writes PREFERENCES_ACCOUNT_SETTINGS_KEY_Boolean_automation.
                boolean value = CommonObjectUtils.convertObjectToBoolean(object);
                editor.putBoolean("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                        + Boolean.class.getSimpleName() + "_"
                        + key, value);
            }
            else if (object instanceof JSONObject) {
                // Only the nested object named smartform_credentials is kept, converted to a
                // string under the String tag; any other nested object writes nothing.
                if (key != null && key.equals("smartform_credentials")) {
                    String value = CommonObjectUtils.convertObjectToString(object);
                    editor.putString("PREFERENCES_ACCOUNT_SETTINGS_KEY" + "_"
                            + String.class.getSimpleName() + "_"
                            + key, value);
                }
            }
        }
        // Applies all collected values together; after this every getter reads the new set.
        editor.apply();
    }

    /**
     * Returns the setting name used by getAppSettings and removeAppSettings, or null for app types
     * without one.
     */
    private static String getAppSettingsKey(int appType) {
        // only the KDS app has its own settings entry
        if (appType == OrderlordApp.KDS) {
            // This name is stored under the String tag, so getAppSettings reads
            // PREFERENCES_ACCOUNT_SETTINGS_KEY_String_kds_settings.
            return "kds_settings";
        }
        // Null makes both callers skip their preference access.
        return null;
    }

}
