/*
 * Stores and reads the app's persisted settings through one SharedPreferences object handed in by
 * initialize(), which must run before any write or contains() check. Each setting has a typed
 * getter and setter pair that goes through the generic getX/setX helpers. Getters fall back to a
 * per-setting default when the key is missing or the read throws. Setters write asynchronously
 * with apply(), and the *Sync variants block with commit(). The two list settings are stored as
 * JSON array strings and parsed back into collections, and date/time patterns use one key per
 * formatter type, built from a prefix plus the type number.
 */
package com.av.ol.common.utils;

import android.content.SharedPreferences;

import androidx.collection.ArraySet;

import com.av.ol.common.annotations.AppTextSizeType;
import com.av.ol.common.annotations.DateTimeType;
import com.av.ol.common.annotations.NumberSeparatorType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;

import static com.av.ol.common.utils.CommonAnnotationUtils.getNumberSeparatorTypeForDecimalAsChar;
import static com.av.ol.common.utils.CommonAnnotationUtils.getNumberSeparatorTypeForGroupingAsChar;
import static com.av.ol.common.utils.CommonAnnotationUtils.hasValidOrderlordAppById;
import static com.av.ol.common.utils.CommonStringUtils.isEmpty;
import static com.av.ol.common.utils.CommonStringUtils.trim;

public class CommonPreferencesUtil {

    public static String TAG = CommonPreferencesUtil.class.getSimpleName();

    public static SharedPreferences sharedPrefs;
    /**
     * Created eagerly in the static block below. The class keeps no per-instance state, since
     * every field and method is static, so this object only serves callers that want an instance
     * reference.
     */
    private static final CommonPreferencesUtil instance;
    /**
     * Guards initialize() so that only the first SharedPreferences passed in is kept.
     */
    public static boolean sharedPrefsInitialized = false;

    /**
     * Key names stored in SharedPreferences. Renaming one makes values already saved under the old
     * name unreachable.
     */
    private static final String PREFERENCES_APP_TEXT_SIZE = "PREFERENCES_APP_TEXT_SIZE";
    private static final String PREFERENCES_LAST_CHECK_NEW_VERSION = "PREFERENCES_LAST_CHECK_NEW_VERSION";
    private static final String PREFERENCES_CHECK_APP_NEW_VERSION_RESULT = "PREFERENCES_CHECK_APP_NEW_VERSION_RESULT";
    /**
     * Prefix only: the version number is appended, so each version gets its own key, e.g. version
     * 42 becomes PREFERENCES_DISPLAY_DIALOG_NEW_VERSION_42.
     */
    private static final String PREFERENCES_DISPLAY_DIALOG_NEW_VERSION = "PREFERENCES_DISPLAY_DIALOG_NEW_VERSION_";
    private static final String PREFERENCES_REPORT_GMAIL_ACCOUNT_NAME = "PREFERENCES_REPORT_GMAIL_ACCOUNT_NAME";
    private static final String PREFERENCES_REPORT_CONTACT_EMAIL = "PREFERENCES_REPORT_CONTACT_EMAIL";
    private static final String PREFERENCES_FCM_TOKEN = "PREFERENCES_FCM_TOKEN";
    private static final String PREFERENCES_DEVICE_UUID = "PREFERENCES_DEVICE_UUID";
    private static final String PREFERENCES_FCM_TOKEN_CREATION_TIME = "PREFERENCES_FCM_TOKEN_CREATION_TIME";
    private static final String PREFERENCES_TIME_CHECK_IS_BLOCKED = "PREFERENCES_TIME_CHECK_IS_BLOCKED";
    private static final String PREFERENCES_KEEP_SCREEN_ON = "PREFERENCES_KEEP_SCREEN_ON";
    private static final String PREFERENCES_SWITCH_APP_ENABLED = "PREFERENCES_SWITCH_APP_ENABLED";
    private static final String PREFERENCES_SWITCH_APP_DISPLAY_ONLY_ICONS = "PREFERENCES_SWITCH_APP_DISPLAY_ONLY_ICONS";
    private static final String PREFERENCES_SWITCH_APP_LIST = "PREFERENCES_SWITCH_APP_LIST";
    private static final String PREFERENCES_SERVER_SETTINGS_LIST = "PREFERENCES_SERVER_SETTINGS_LIST";
    private static final String PREFERENCES_TIME_CHECK_LAST_UPDATE = "PREFERENCES_TIME_CHECK_LAST_UPDATE";
    private static final String PREFERENCES_TIME_CHECK_LAST_SERVER_RESULT = "PREFERENCES_TIME_CHECK_LAST_SERVER_RESULT";
    private static final String PREFERENCES_TIME_CHECK_LAST_TIME_DIFFERENCE = "PREFERENCES_TIME_CHECK_LAST_TIME_DIFFERENCE";
    private static final String PREFERENCES_PINNED_SETTING_ROWS = "PREFERENCES_PINNED_SETTING_ROWS";
    /**
     * Prefix only: the formatter type number is appended, giving keys ending in _0 through _5 in
     * the methods below.
     */
    private static final String PREFERENCES_DATE_TIME_FORMATTER_PATTERN = "PREFERENCES_DATE_TIME_FORMATTER_PATTERN_";
    private static final String PREFERENCES_SECONDARY_COUNTRY_CODES = "PREFERENCES_SECONDARY_COUNTRY_CODES";
    private static final String PREFERENCES_NUMBER_FORMATTER_DECIMAL_SEPARATOR = "PREFERENCES_NUMBER_FORMATTER_DECIMAL_SEPARATOR";
    private static final String PREFERENCES_NUMBER_FORMATTER_GROUPING_SEPARATOR = "PREFERENCES_NUMBER_FORMATTER_GROUPING_SEPARATOR";
    private static final String PREFERENCES_IN_APP_REVIEW_CAN_BE_SENT = "PREFERENCES_IN_APP_REVIEW_CAN_BE_SENT";
    private static final String PREFERENCES_IN_APP_REVIEW_LAST_CHECK = "PREFERENCES_IN_APP_REVIEW_LAST_CHECK";

    static {
        instance = new CommonPreferencesUtil();
    }

    public static CommonPreferencesUtil getInstance() {
        return instance;
    }

    /**
     * Only the first call takes effect, and later calls with another SharedPreferences are
     * ignored. Until it runs, sharedPrefs is null, so every setter and hasPreference() throws
     * NullPointerException, while the getters catch that and return their defaults.
     */
    public static void initialize(SharedPreferences prefs) {
        try {
            if (!sharedPrefsInitialized) {
                sharedPrefs = prefs;
                sharedPrefsInitialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInitialized() {
        return sharedPrefsInitialized;
    }

    public static SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    /**
     * The stored value is an AppTextSizeType (DEFAULT when unset) and is mapped through
     * CommonAnnotationUtils.getAppTextSize before being returned, so callers never see the raw
     * stored int.
     */
    public static int getAppTextSize() {
        return CommonAnnotationUtils.getAppTextSize(getInt(PREFERENCES_APP_TEXT_SIZE, AppTextSizeType.DEFAULT));
    }

    public static void setAppTextSize(int appTextSize) {
        setInt(PREFERENCES_APP_TEXT_SIZE, appTextSize);
    }

    public static void setLastCheckVersion(long vers) {
        setLong(PREFERENCES_LAST_CHECK_NEW_VERSION, vers);
    }

    public static long getLastCheckNewVersion() {
        return getLong(PREFERENCES_LAST_CHECK_NEW_VERSION, 0);
    }

    public static void setCheckAppVersionResult(String result) {
        setString(PREFERENCES_CHECK_APP_NEW_VERSION_RESULT, result);
    }

    public static String getCheckAppVersionResult() {
        return getString(PREFERENCES_CHECK_APP_NEW_VERSION_RESULT, null);
    }

    /**
     * Stores false under the version-specific key, so later canDisplayDialogNewVersion calls for
     * the same version return false.
     */
    public static void disableDisplayDialogNewVersion(long vers) {
        setBoolean(PREFERENCES_DISPLAY_DIALOG_NEW_VERSION + vers, false);
    }

    /**
     * A version of -1 always yields false. Any other version yields true until
     * disableDisplayDialogNewVersion was called for it, e.g. 42 stays true until that key is set
     * to false. A failing read also yields false.
     */
    public static boolean canDisplayDialogNewVersion(long vers) {
        if (vers != -1) {
            try {
                return getBoolean(PREFERENCES_DISPLAY_DIALOG_NEW_VERSION + vers, true);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void setPrefGmailAccountName(String accnm) {
        setString(PREFERENCES_REPORT_GMAIL_ACCOUNT_NAME, accnm);
    }

    public static String getPrefGmailAccountName() {
        return getString(PREFERENCES_REPORT_GMAIL_ACCOUNT_NAME, null);
    }

    public static void setReportContactEmail(String email) {
        setString(PREFERENCES_REPORT_CONTACT_EMAIL, email);
    }

    public static String getReportContactEmail() {
        return getString(PREFERENCES_REPORT_CONTACT_EMAIL, null);
    }

    public static void setFcmToken(String token) {
        setString(PREFERENCES_FCM_TOKEN, token);
    }

    public static String getFcmToken() {
        return getString(PREFERENCES_FCM_TOKEN, null);
    }

    public static void setDeviceUUID(String deviceUuid) {
        setString(PREFERENCES_DEVICE_UUID, deviceUuid);
    }

    public static String getDeviceUUID() {
        return getString(PREFERENCES_DEVICE_UUID, null);
    }

    public static void setFcmTokenCreationTime(long time) {
        setLong(PREFERENCES_FCM_TOKEN_CREATION_TIME, time);
    }

    public static long getFcmTokenCreationTime() {
        return getLong(PREFERENCES_FCM_TOKEN_CREATION_TIME, 0);
    }

    public static void setTimeCheckIsBlocked(boolean blocked) {
        setBoolean(PREFERENCES_TIME_CHECK_IS_BLOCKED, blocked);
    }

    public static boolean isTimeCheckBlocked() {
        return getBoolean(PREFERENCES_TIME_CHECK_IS_BLOCKED, false);
    }

    public static void setKeepScreenOn(boolean keepScreenOn) {
        setBoolean(PREFERENCES_KEEP_SCREEN_ON, keepScreenOn);
    }

    public static boolean hasKeepScreenOn() {
        return getBoolean(PREFERENCES_KEEP_SCREEN_ON, true);
    }

    public static void setSwitchAppEnabled(boolean enabled) {
        setBoolean(PREFERENCES_SWITCH_APP_ENABLED, enabled);
    }

    public static boolean hasSwitchAppEnabled() {
        return getBoolean(PREFERENCES_SWITCH_APP_ENABLED, false);
    }

    public static void setSwitchAppDisplayOnlyIcons(boolean onlyIcons) {
        setBoolean(PREFERENCES_SWITCH_APP_DISPLAY_ONLY_ICONS, onlyIcons);
    }

    public static boolean hasSwitchAppDisplayOnlyIcons() {
        return getBoolean(PREFERENCES_SWITCH_APP_DISPLAY_ONLY_ICONS, false);
    }

    /**
     * Replaces the whole stored list with a one-element JSON array, e.g. id 7 is stored as "[7]".
     */
    public static void setSwitchAppListOnlySingleApp(int id) {
        JSONArray arr = new JSONArray();
        arr.put(id);
        setSwitchAppList(arr);
    }

    /**
     * A null or empty array stores null, which SharedPreferences.Editor treats as removing the
     * key, so hasSwitchAppList() then returns false.
     */
    public static void setSwitchAppList(JSONArray appList) {
        if (appList != null && appList.length() > 0) {
            setString(PREFERENCES_SWITCH_APP_LIST, appList.toString());

        } else {
            setString(PREFERENCES_SWITCH_APP_LIST, null);
        }
    }

    public static boolean hasSwitchAppList() {
        return getSwitchAppList() != null;
    }

    /**
     * Returns null rather than an empty list when the key is missing, the JSON can't be parsed, or
     * no entry survives the validity filter. Entries keep their stored order.
     */
    public static ArrayList<Integer> getSwitchAppList() {
        String s = getString(PREFERENCES_SWITCH_APP_LIST, null);
        if (!isEmpty(s)) {
            try {
                JSONArray jsonArray = new JSONArray(s);
                ArrayList<Integer> listIds = new ArrayList<>();
                int orderlordAppId;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Entries that can't be read as an int become -1, and every value, including
                    // -1, must then pass hasValidOrderlordAppById to be kept.
                    orderlordAppId = jsonArray.optInt(i, -1);
                    if (hasValidOrderlordAppById(orderlordAppId)) {
                        listIds.add(orderlordAppId);
                    }
                }
                if (!listIds.isEmpty()) {
                    return listIds;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Goes through the empty-array path of setServerSettingsList, which removes the key.
     */
    public static void deleteServerSettingsList() {
        setServerSettingsList(new JSONArray());
    }

    /**
     * Copies the set into a JSON array and delegates, so a null or empty set also removes the key.
     */
    public static void setServerSettingsList(ArraySet<Integer> serverSettingsIds) {
        JSONArray jsonArray = new JSONArray();
        if (serverSettingsIds != null && !serverSettingsIds.isEmpty()) {
            for (Integer serverSettingId : serverSettingsIds) {
                jsonArray.put(serverSettingId);
            }
        }
        setServerSettingsList(jsonArray);
    }

    /**
     * Null or an empty array stores null, which removes the key, so getServerSettingsList() then
     * returns null.
     */
    public static void setServerSettingsList(JSONArray serverSettingsIds) {
        if (serverSettingsIds != null && serverSettingsIds.length() > 0) {
            setString(PREFERENCES_SERVER_SETTINGS_LIST, serverSettingsIds.toString());

        } else {
            setString(PREFERENCES_SERVER_SETTINGS_LIST, null);
        }
    }

    public static boolean hasServerSettingsList() {
        return getServerSettingsList() != null;
    }

    /**
     * Duplicates collapse because the result is a set, and non-integer entries are dropped. For
     * example, stored "[4,4,\"a\",7]" yields {4, 7}. Returns null when the key is missing, the
     * JSON is unparsable, or nothing is left.
     */
    public static ArraySet<Integer> getServerSettingsList() {
        final ArraySet<Integer> settingsIds;
        String s = getString(PREFERENCES_SERVER_SETTINGS_LIST, null);
        if (!isEmpty(s)) {
            try {
                JSONArray jsonArray = new JSONArray(s);
                int id;
                // Integer.MIN_VALUE serves as the "unreadable" marker, so an id actually stored as
                // Integer.MIN_VALUE is dropped as well.
                final  int invalidId = Integer.MIN_VALUE;
                settingsIds = new ArraySet<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    id = jsonArray.optInt(i, invalidId);
                    if (id != invalidId) {
                        settingsIds.add(id);
                    }
                }
                if (!settingsIds.isEmpty()) {
                    return settingsIds;
                }
            } catch (JSONException jsonEx) {
                jsonEx.printStackTrace();
            }
        }
        return null;
    }

    public static void setTimeCheckLastUpdate(long date) {
        setLong(PREFERENCES_TIME_CHECK_LAST_UPDATE, date);
    }

    /**
     * Stores the current wall-clock time in milliseconds since the epoch.
     */
    public static void updateTimeCheckLastUpdate() {
        setLong(PREFERENCES_TIME_CHECK_LAST_UPDATE, new Date().getTime());
    }

    /**
     * The time-check getters below return -1 when nothing has been stored yet.
     */
    public static long getTimeCheckLastUpdate() {
        return getLong(PREFERENCES_TIME_CHECK_LAST_UPDATE, -1);
    }

    public static void setTimeCheckLastServerResult(long time) {
        setLong(PREFERENCES_TIME_CHECK_LAST_SERVER_RESULT, time);
    }

    public static long getTimeCheckLastServerResult() {
        return getLong(PREFERENCES_TIME_CHECK_LAST_SERVER_RESULT, -1);
    }

    public static void setTimeCheckLastTimeDifference(long diff) {
        setLong(PREFERENCES_TIME_CHECK_LAST_TIME_DIFFERENCE, diff);
    }

    public static long getTimeCheckLastTimeDifference() {
        return getLong(PREFERENCES_TIME_CHECK_LAST_TIME_DIFFERENCE, -1);
    }

    public static void setPinnedSettingRows(String pinnedSetting) {
        setString(PREFERENCES_PINNED_SETTING_ROWS, pinnedSetting);
    }

    public static String getPinnedSettingRows() {
        return getString(PREFERENCES_PINNED_SETTING_ROWS, null);
    }

    /**
     * The pattern comes from the type-specific key. Both a missing key and a stored empty string
     * fall back to getDefaultDateTimeType, e.g. a stored "" for DATE_LONG gives "dd.MM.yyyy".
     */
    public static String getDateTimeFormatterPattern(int dateTimeFormatterType) {
        String defPattern = getDefaultDateTimeType(dateTimeFormatterType);
        String datePattern = getString(PREFERENCES_DATE_TIME_FORMATTER_PATTERN + dateTimeFormatterType, defPattern);
        if (isEmpty(datePattern)) {
            datePattern = defPattern;
        }
        return datePattern;
    }

    public static void setSecondaryCountryCodes(String value) {
        setString(PREFERENCES_SECONDARY_COUNTRY_CODES, value);
    }

    public static String getSecondaryCountryCodes() {
        return getString(PREFERENCES_SECONDARY_COUNTRY_CODES, null);
    }

    public static void setNumberFormatterDecimalSeparator(int value) {
        setInt(PREFERENCES_NUMBER_FORMATTER_DECIMAL_SEPARATOR, value);
    }

    /**
     * Defaults to NumberSeparatorType.COMMA when unset. The value is a separator type constant,
     * not the character itself.
     */
    public static int getNumberFormatterDecimalSeparator() {
        return getInt(PREFERENCES_NUMBER_FORMATTER_DECIMAL_SEPARATOR, NumberSeparatorType.COMMA);
    }

    public static void setNumberFormatterGroupingSeparator(int value) {
        setInt(PREFERENCES_NUMBER_FORMATTER_GROUPING_SEPARATOR, value);
    }

    /**
     * Defaults to NumberSeparatorType.SPACE when unset.
     */
    public static int getNumberFormatterGroupingSeparator() {
        return getInt(PREFERENCES_NUMBER_FORMATTER_GROUPING_SEPARATOR, NumberSeparatorType.SPACE);
    }

    /**
     * Converts the stored grouping separator type to its character through CommonAnnotationUtils.
     * The method below does the same for the decimal separator.
     */
    public static char getNumberFormatterGroupingSeparatorAsChar() {
        return getNumberSeparatorTypeForGroupingAsChar(getNumberFormatterGroupingSeparator());
    }

    public static char getNumberFormatterDecimalSeparatorAsChar() {
        return getNumberSeparatorTypeForDecimalAsChar(getNumberFormatterDecimalSeparator());
    }

    public static void setCanBeSentInAppReview(boolean canBeSent) {
        setBoolean(PREFERENCES_IN_APP_REVIEW_CAN_BE_SENT, canBeSent);
    }

    /**
     * Defaults to true until setCanBeSentInAppReview(false) is stored.
     */
    public static boolean canBeSentInAppReview() {
        return getBoolean(PREFERENCES_IN_APP_REVIEW_CAN_BE_SENT, true);
    }

    public static void setInAppReviewLastCheck(long lastTimeSent) {
        setLong(PREFERENCES_IN_APP_REVIEW_LAST_CHECK, lastTimeSent);
    }

    public static long getInAppReviewLastCheck() {
        return getLong(PREFERENCES_IN_APP_REVIEW_LAST_CHECK, -1);
    }

    /**
     * Never returns null: a missing or empty setting gives an empty set. The stored string is
     * split on commas, empty pieces are skipped and the rest go through trim. For example,
     * "DE,,AT" yields {"DE", "AT"}, and duplicates collapse.
     */
    public static HashSet<String> getSecondaryCountryCodesAsHashSet() {
        String s = getSecondaryCountryCodes();
        HashSet<String> secondaryCountryCodes = new HashSet<>();
        if (!isEmpty(s)) {
            String[] ar = s.split(",");
            for (String code : ar) {
                if (!isEmpty(code)) {
                    secondaryCountryCodes.add(trim(code));
                }
            }
        }
        return secondaryCountryCodes;
    }

    public static void setDateTimeFormatterPattern(int dateTimeFormatterType, String pattern) {
        setString(PREFERENCES_DATE_TIME_FORMATTER_PATTERN + dateTimeFormatterType, pattern);
    }

    /**
     * Checks the type suffixes 0 through 5, the same six keys that appendGlobalPreferences adds.
     * It returns true as soon as any one of them exists.
     */
    public static boolean hasAnyDateTimeFormatterPattern() {
        return hasDateTimeFormatterPattern(0) ||
                hasDateTimeFormatterPattern(1) ||
                hasDateTimeFormatterPattern(2) ||
                hasDateTimeFormatterPattern(3) ||
                hasDateTimeFormatterPattern(4) ||
                hasDateTimeFormatterPattern(5);
    }

    /**
     * True whenever the key exists, even if it holds an empty string, which
     * getDateTimeFormatterPattern would replace with the default.
     */
    public static boolean hasDateTimeFormatterPattern(int dateTimeFormatterType) {
        return hasPreference(PREFERENCES_DATE_TIME_FORMATTER_PATTERN + dateTimeFormatterType);
    }

    /**
     * Adds this class's key names to the given set and returns it. A null argument gets a new set,
     * otherwise the caller's set is modified in place. LinkedHashSet keeps the insertion order and
     * ignores keys already present.
     */
    public static LinkedHashSet<String> appendGlobalPreferences(LinkedHashSet<String> keysRemovePrefs) {
        if (keysRemovePrefs == null) {
            keysRemovePrefs = new LinkedHashSet<>();
        }
        keysRemovePrefs.add(PREFERENCES_SERVER_SETTINGS_LIST);
        keysRemovePrefs.add(PREFERENCES_LAST_CHECK_NEW_VERSION);
        keysRemovePrefs.add(PREFERENCES_CHECK_APP_NEW_VERSION_RESULT);
        keysRemovePrefs.add(PREFERENCES_REPORT_GMAIL_ACCOUNT_NAME);
        keysRemovePrefs.add(PREFERENCES_REPORT_CONTACT_EMAIL);
        keysRemovePrefs.add(PREFERENCES_DISPLAY_DIALOG_NEW_VERSION);
        keysRemovePrefs.add(PREFERENCES_APP_TEXT_SIZE);
        keysRemovePrefs.add(PREFERENCES_KEEP_SCREEN_ON);
        keysRemovePrefs.add(PREFERENCES_FCM_TOKEN);
        keysRemovePrefs.add(PREFERENCES_FCM_TOKEN_CREATION_TIME);
        keysRemovePrefs.add(PREFERENCES_DEVICE_UUID);
        keysRemovePrefs.add(PREFERENCES_TIME_CHECK_IS_BLOCKED);
        keysRemovePrefs.add(PREFERENCES_TIME_CHECK_LAST_UPDATE);
        keysRemovePrefs.add(PREFERENCES_TIME_CHECK_LAST_SERVER_RESULT);
        keysRemovePrefs.add(PREFERENCES_TIME_CHECK_LAST_TIME_DIFFERENCE);
        keysRemovePrefs.add(PREFERENCES_PINNED_SETTING_ROWS);
        keysRemovePrefs.add(PREFERENCES_DATE_TIME_FORMATTER_PATTERN + 0);
        keysRemovePrefs.add(PREFERENCES_DATE_TIME_FORMATTER_PATTERN + 1);
        keysRemovePrefs.add(PREFERENCES_DATE_TIME_FORMATTER_PATTERN + 2);
        keysRemovePrefs.add(PREFERENCES_DATE_TIME_FORMATTER_PATTERN + 3);
        keysRemovePrefs.add(PREFERENCES_DATE_TIME_FORMATTER_PATTERN + 4);
        keysRemovePrefs.add(PREFERENCES_DATE_TIME_FORMATTER_PATTERN + 5);
        keysRemovePrefs.add(PREFERENCES_SWITCH_APP_ENABLED);
        keysRemovePrefs.add(PREFERENCES_SWITCH_APP_LIST);
        keysRemovePrefs.add(PREFERENCES_SWITCH_APP_DISPLAY_ONLY_ICONS);
        keysRemovePrefs.add(PREFERENCES_SECONDARY_COUNTRY_CODES);
        keysRemovePrefs.add(PREFERENCES_NUMBER_FORMATTER_DECIMAL_SEPARATOR);
        keysRemovePrefs.add(PREFERENCES_NUMBER_FORMATTER_GROUPING_SEPARATOR);
        keysRemovePrefs.add(PREFERENCES_IN_APP_REVIEW_CAN_BE_SENT);
        keysRemovePrefs.add(PREFERENCES_IN_APP_REVIEW_LAST_CHECK);

        return keysRemovePrefs;
    }

    /**
     * Each typed getter returns the default both for a missing key and for any exception. That
     * includes a NullPointerException before initialize() and a ClassCastException when the key
     * holds a value of another type.
     */
    public static String getString(String key, String defaultValue) {
        try {
            return sharedPrefs.getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return sharedPrefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return sharedPrefs.getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float getFloat(String key, float defaultValue) {
        try {
            return sharedPrefs.getFloat(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return sharedPrefs.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The plain setters all delegate to the Async variants. Unlike the getters, they catch
     * nothing, so a failure propagates to the caller.
     */
    public static void setString(String key, String value) {
        setStringAsync(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        setBooleanAsync(key, value);
    }

    public static void setLong(String key, long value) {
        setLongAsync(key, value);
    }

    public static void setFloat(String key, float value) {
        setFloatAsync(key, value);
    }

    public static void setInt(String key, int value) {
        setIntAsync(key, value);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * following getter already sees the new value.
     */
    public static void setStringAsync(String key, String value) {
        sharedPrefs.edit().putString(key, value).apply();
    }

    public static void setBooleanAsync(String key, boolean value) {
        sharedPrefs.edit().putBoolean(key, value).apply();
    }

    public static void setLongAsync(String key, long value) {
        sharedPrefs.edit().putLong(key, value).apply();
    }

    public static void setFloatAsync(String key, float value) {
        sharedPrefs.edit().putFloat(key, value).apply();
    }

    public static void setIntAsync(String key, int value) {
        sharedPrefs.edit().putInt(key, value).apply();
    }

    /**
     * commit() writes to disk on the calling thread and blocks until done. Its boolean success
     * result is discarded here.
     */
    public static void setStringSync(String key, String value) {
        sharedPrefs.edit().putString(key, value).commit();
    }

    public static void setBooleanSync(String key, boolean value) {
        sharedPrefs.edit().putBoolean(key, value).commit();
    }

    public static void setLongSync(String key, long value) {
        sharedPrefs.edit().putLong(key, value).commit();
    }

    public static void setFloatSync(String key, float value) {
        sharedPrefs.edit().putFloat(key, value).commit();
    }

    public static void setIntSync(String key, int value) {
        sharedPrefs.edit().putInt(key, value).commit();
    }

    /**
     * Reads through getSharedPrefs() and has no try/catch, so it throws if initialize() has not
     * run.
     */
    public static boolean hasPreference(String key) {
        return getSharedPrefs().contains(key);
    }

    /**
     * Maps each DateTimeType to its built-in pattern. Any other type number gets the DATE_TIME
     * pattern.
     */
    public static String getDefaultDateTimeType(int dateTimeFormatterType) {
        switch (dateTimeFormatterType) {
            case DateTimeType.TIME_SHORT:
                return "HH:mm";
            case DateTimeType.TIME_LONG:
                return "HH:mm:ss";
            case DateTimeType.DATE_SHORT:
                return "dd.MM";
            case DateTimeType.DATE_LONG:
                return "dd.MM.yyyy";
            case DateTimeType.DATE_TIME:
                return "dd.MM.yyyy, HH:mm";
            case DateTimeType.DATE_TIME_LONG:
                return "dd.MMM.yyyy @ HH:mm:ss";
            default:
                return "dd.MM.yyyy, HH:mm";
        }
    }
}
