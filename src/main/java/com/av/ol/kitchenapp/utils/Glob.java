/*
 * Maps every persisted setting key to the kind of value it stores, for use when settings are reset
 * to defaults. Each public constant is a key string. getDbSettingsKeys sorts these keys into three
 * arrays by value type: string, boolean and int. addToMap then writes each key into one HashMap,
 * tagging it with the matching JavaDataType group. No state is shared between calls, and the
 * constants never change, so the methods can be called in any order and at any time.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.annotations.JavaDataType;

import java.util.HashMap;

public class Glob {
    /**
     * The value string, not the constant name, is the key that gets stored and looked up. Several
     * values differ from their names (for example "pin_orders"), so changing a value detaches data
     * already saved under the old one.
     */
    public static final String KEY_LOGIN_MAIL = "KEY_LOGIN_MAIL";
    /**
     * Despite the word DATA_TYPE in its name, this key is registered in the INT group below.
     */
    public static final String KEY_PIN_DATA_TYPE = "pin_orders";
    public static final String KEY_LOGIN_PASS = "KEY_LOGIN_PASS";
    public static final String KEY_LOGIN_ACCOUNT_ID = "KEY_LOGIN_ACCOUNT_ID";
    public static final String KEY_STATE_CHANGE_PROFILE = "state_change_profile";

    public static final String KEY_TAG_FILTER = "user_tag_filter";

    public static final String KEY_IGNORE_OLD_ORDERS = "ignore_old_orders";
    public static final String KEY_IGNORE_FUTURE_ORDERS = "KEY_IGNORE_FUTURE_ORDERS";

    public static final String KEY_API_URL = "KEY_API_URL";

    public static final String KEY_EXPAND_SIZE = "KEY_EXPAND_SIZE";

    public static final String KEY_NOTIFY_NEW_ORDERS_BY_SOUND = "KEY_NOTIFY_NEW_ORDERS_BY_SOUND";
    public static final String KEY_NOTIFY_NEW_ORDERS_BY_TEXT_INFO = "KEY_NOTIFY_NEW_ORDERS_BY_TEXT_INFO";
    public static final String KEY_NOTIFY_NEW_ORDERS_BY_NOTIFICATION = "KEY_NOTIFY_NEW_ORDERS_BY_NOTIFICATION";

    public static final String KEY_IS_BLOCK_NAVIGATION_ENABLED = "KEY_IS_BLOCK_NAVIGATION_ENABLED";
    public static final String KEY_IS_SHOWING_FUTURE_ORDERS_ENABLED = "KEY_IS_SHOWING_FUTURE_ORDERS_ENABLED";

    public static final String KEY_TAG_INCLUDE_OTHERS = "KEY_TAG_INCLUDE_OTHERS";

    public static final String KEY_REFRESH_INTERVAL = "KEY_REFRESH_INTERVAL";
    public static final String KEY_TIMEOUT = "KEY_TIMEOUT";
    public static final String KEY_PREF_ACCOUNT_NAME = "KEY_PREF_ACCOUNT_NAME";

    /**
     * These three printer keys use lowercase values. The address is grouped as STRING and the port
     * as INT, so a reset handles each with its own type.
     */
    public static final String KEY_IS_PRINTER_ENABLED = "is_printer_enabled";
    public static final String KEY_PRINTER_PORT = "printer_port";
    public static final String KEY_PRINTER_ADDRESS = "printer_address";

    public static final String KEY_COOK_TIME_DEFAULT_INTERVAL = "KEY_COOK_TIME_DEFAULT_INTERVAL";
    public static final String KEY_COOK_TIME_FOOD = "KEY_COOK_TIME_FOOD";

    public static final String KEY_COMPLETE_ORDER_BUTTON = "KEY_COMPLETE_ORDER_BUTTON";

    public static final String KEY_LIST_TYPE = "KEY_LIST_TYPE";
    public static final String KEY_DEADLINE_TYPE = "KEY_DEADLINE_TYPE";

    /**
     * The *_TYPE keys are split across groups. Max orders, list, deadline, density and
     * label-moment types are in STRING, while print quantity and connection types are in INT. A
     * new *_TYPE key must be put in the group that matches how it is saved.
     */
    public static final String KEY_MAX_ORDERS_TYPE = "max_orders_type";

    public static final String KEY_COLUMN_COLUMN = "KEY_COLUMN_COLUMN";
    public static final String KEY_COLUMN_ROW = "KEY_COLUMN_ROW";

    /**
     * Its value differs from its name, and KEY_COLOR_FOOD_NOTE below has yet another value. The
     * two map entries therefore stay separate and both land in the INT group.
     */
    public static final String KEY_COLOR_ORDER_NOTE = "KEY_COLOR_FOOD_NOTE";
    public static final String KEY_COLOR_DEAL_NAME = "KEY_COLOR_DEAL_NAME";
    public static final String KEY_COLOR_DEAL_NOTE = "KEY_COLOR_DEAL_NOTE";
    public static final String KEY_COLOR_FOOD_NAME = "KEY_COLOR_FOOD_NAME";
    public static final String KEY_COLOR_FOOD_NOTE = "KEY_COLOR_NOTE";
    public static final String KEY_COLOR_ADDITIONS = "KEY_COLOR_ADDITIONS";
    public static final String KEY_COLOR_INGREDIENTS = "KEY_COLOR_INGREDIENTS";
    public static final String KEY_COLOR_FUTURE_ORDERS_INFO = "KEY_COLOR_FUTURE_ORDERS_INFO";

    public static final String KEY_COLOR_DELIVERY = "KEY_COLOR_DELIVERY";
    public static final String KEY_COLOR_COLLECTION = "KEY_COLOR_COLLECTION";
    public static final String KEY_COLOR_INSTORE = "KEY_COLOR_INSTORE";

    public static final String KEY_FONT_DEAL_NAME = "KEY_FONT_DEAL_NAME";
    public static final String KEY_FONT_ORDER_NOTE = "KEY_FONT_ORDER_NOTE";
    public static final String KEY_FONT_DEAL_NOTE = "KEY_FONT_DEAL_NOTE";
    public static final String KEY_FONT_FOOD_NAME = "KEY_FONT_FOOD_NAME";
    public static final String KEY_FONT_ADDITIONS = "KEY_FONT_ADDITIONS";
    public static final String KEY_FONT_INGREDIENTS = "KEY_FONT_INGREDIENTS";
    public static final String KEY_FONT_FOOD_NOTE = "KEY_FONT_NOTE";
    public static final String KEY_FONT_FUTURE_ORDERS_INFO = "KEY_FONT_FUTURE_ORDERS_INFO";

    public static final String KEY_TEXT_STYLE_DEAL_NAME = "KEY_TEXT_STYLE_DEAL_NAME";
    public static final String KEY_TEXT_STYLE_ORDER_NOTE = "KEY_TEXT_STYLE_ORDER_NOTE";
    public static final String KEY_TEXT_STYLE_DEAL_NOTE = "KEY_TEXT_STYLE_DEAL_NOTE";
    public static final String KEY_TEXT_STYLE_FOOD_NAME = "KEY_TEXT_STYLE_FOOD_NAME";
    public static final String KEY_TEXT_STYLE_ADDITIONS = "KEY_TEXT_STYLE_ADDITIONS";
    public static final String KEY_TEXT_STYLE_INGREDIENTS = "KEY_TEXT_STYLE_INGREDIENTS";
    public static final String KEY_TEXT_STYLE_FOOD_NOTE = "KEY_TEXT_STYLE_FOOD_NOTE";
    public static final String KEY_TEXT_STYLE_FUTURE_ORDERS_INFO = "KEY_TEXT_STYLE_FUTURE_ORDERS_INFO";

    public static final String KEY_CAN_DISPLAY_ORDER_DELIVERY = "KEY_CAN_DISPLAY_ORDER_DELIVERY";
    public static final String KEY_CAN_DISPLAY_ORDER_COLLECTION = "KEY_CAN_DISPLAY_ORDER_COLLECTION";
    public static final String KEY_CAN_DISPLAY_ORDER_INSTORE = "KEY_CAN_DISPLAY_ORDER_INSTORE";

    public static final String KEY_PRINT_CONNECTION_TYPE = "KEY_PRINT_CONNECTION_TYPE";
    public static final String KEY_PRINT_QUANTITY_TYPE = "KEY_PRINT_QUANTITY_TYPE";

    public static final String KEY_KDS_HIDE_TAG = "kds_hide_tag";

    public static final String KEY_APP_LANGUAGE = "app_language";
    public static final String KEY_PRINTER_LANGUAGE = "KEY_PRINTER_LANGUAGE";

    public static final String KEY_SHOULD_UPDATE_MENU = "KEY_SHOULD_UPDATE_MENU";

    public static final String KEY_NOTIFICATION_SOUND = "KEY_NOTIFICATION_SOUND";
    public static final String KEY_NOTIFICATION_SOUND_VOLUME = "KEY_NOTIFICATION_SOUND_VOLUME";

    public static final String KEY_PRINT_DENSITY_TYPE = "KEY_PRINT_DENSITY_TYPE";

    public static final String KEY_PRINT_LABEL_MOMENT_TYPE = "print_label_moment_type";

    /**
     * All fifteen label-print keys are registered in the BOOLEAN group.
     */
    public static final String KEY_LABEL_PRINT_TOTAL_PRICE = "KEY_LABEL_PRINT_TOTAL_PRICE";
    public static final String KEY_LABEL_PRINT_PAYMENT_TYPE = "KEY_LABEL_PRINT_PAYMENT_TYPE";
    public static final String KEY_LABEL_PRINT_IS_PAID = "KEY_LABEL_PRINT_IS_PAID";
    public static final String KEY_LABEL_PRINT_NOTE = "KEY_LABEL_PRINT_NOTE";
    public static final String KEY_LABEL_PRINT_DESCRIPTION = "KEY_LABEL_PRINT_DESCRIPTION";
    public static final String KEY_LABEL_PRINT_INGREDIENTS = "KEY_LABEL_PRINT_INGREDIENTS";
    public static final String KEY_LABEL_PRINT_ADDITIONS = "KEY_LABEL_PRINT_ADDITIONS";
    public static final String KEY_LABEL_PRINT_TIME_DATE_DEADLINE = "KEY_LABEL_PRINT_TIME_DATE_DEADLINE";
    public static final String KEY_LABEL_PRINT_TIME_DATE_TAKEN = "KEY_LABEL_PRINT_TIME_DATE_TAKEN";
    public static final String KEY_LABEL_PRINT_CUSTOMER_NAME = "KEY_LABEL_PRINT_CUSTOMER_NAME";
    public static final String KEY_LABEL_PRINT_CUSTOMER_ADDRESS = "KEY_LABEL_PRINT_CUSTOMER_ADDRESS";
    public static final String KEY_LABEL_PRINT_VENUE_NAME = "KEY_LABEL_PRINT_VENUE_NAME";
    public static final String KEY_LABEL_PRINT_PARTNER_SYSTEM_ID = "KEY_LABEL_PRINT_PARTNER_SYSTEM_ID";
    public static final String KEY_LABEL_PRINT_ORDER_NUMBER = "KEY_LABEL_PRINT_ORDER_NUMBER";
    public static final String KEY_LABEL_PRINT_ORDER_TYPE = "KEY_LABEL_PRINT_ORDER_TYPE";

    /**
     * Every constant declared above appears in exactly one of the three arrays in
     * getDbSettingsKeys. A new constant left out of all of them will not be in the returned map.
     */
    public static final String KEY_DISPLAYED_RESTORE_SETTINGS = "KEY_DISPLAYED_RESTORE_SETTINGS";

    /**
     * Get all settings keys, so they can be restored to the default
     *
     * @return map of keys, with the number of the key group as value
     */
    public static HashMap<String, Integer> getDbSettingsKeys() {
        // A new map is built on each call, so a caller may change the result without affecting
        // later calls.
        HashMap<String, Integer> values = new HashMap<>();

        // These arrays are grouped only by value type, whatever their names say; this one mixes
        // credentials, URLs, printer address and list/label modes, all stored as strings.
        String[] tableLogin = new String[]{
                KEY_LOGIN_MAIL, KEY_LOGIN_PASS, KEY_STATE_CHANGE_PROFILE, KEY_TAG_FILTER,
                Glob.KEY_PRINTER_ADDRESS,
                KEY_API_URL, KEY_PREF_ACCOUNT_NAME,

                KEY_PRINT_LABEL_MOMENT_TYPE,

                KEY_PRINT_DENSITY_TYPE,
                KEY_MAX_ORDERS_TYPE, KEY_LIST_TYPE, KEY_DEADLINE_TYPE
        };
        // Tags the 12 string keys with JavaDataType.STRING.
        addToMap(values, JavaDataType.STRING, tableLogin);

        String[] tableLoginBoolean = new String[]{
                KEY_KDS_HIDE_TAG,
                KEY_COMPLETE_ORDER_BUTTON,
                KEY_DISPLAYED_RESTORE_SETTINGS,


                KEY_CAN_DISPLAY_ORDER_DELIVERY, KEY_SHOULD_UPDATE_MENU,
                KEY_CAN_DISPLAY_ORDER_COLLECTION,

                KEY_CAN_DISPLAY_ORDER_INSTORE, KEY_NOTIFY_NEW_ORDERS_BY_SOUND,
                KEY_NOTIFY_NEW_ORDERS_BY_TEXT_INFO, KEY_NOTIFY_NEW_ORDERS_BY_NOTIFICATION,
                KEY_IS_BLOCK_NAVIGATION_ENABLED, KEY_IS_SHOWING_FUTURE_ORDERS_ENABLED,
                KEY_TAG_INCLUDE_OTHERS, KEY_IS_PRINTER_ENABLED, KEY_COOK_TIME_FOOD,

                KEY_LABEL_PRINT_ORDER_TYPE,
                KEY_LABEL_PRINT_ORDER_NUMBER,
                KEY_LABEL_PRINT_PARTNER_SYSTEM_ID,
                KEY_LABEL_PRINT_VENUE_NAME,
                KEY_LABEL_PRINT_CUSTOMER_ADDRESS,
                KEY_LABEL_PRINT_CUSTOMER_NAME,
                KEY_LABEL_PRINT_TIME_DATE_TAKEN,
                KEY_LABEL_PRINT_TIME_DATE_DEADLINE,
                KEY_LABEL_PRINT_ADDITIONS,
                KEY_LABEL_PRINT_INGREDIENTS,
                KEY_LABEL_PRINT_DESCRIPTION,
                KEY_LABEL_PRINT_NOTE,
                KEY_LABEL_PRINT_IS_PAID,
                KEY_LABEL_PRINT_PAYMENT_TYPE,
                KEY_LABEL_PRINT_TOTAL_PRICE
        };
        // Tags the 30 boolean keys, 15 display/notification flags plus 15 label-print flags, with
        // JavaDataType.BOOLEAN.
        addToMap(values, JavaDataType.BOOLEAN, tableLoginBoolean);

        String[] tableLoginIntegers = new String[]{
                KEY_LOGIN_ACCOUNT_ID,
                KEY_IGNORE_OLD_ORDERS, KEY_IGNORE_FUTURE_ORDERS, KEY_TIMEOUT,
                KEY_EXPAND_SIZE, KEY_COOK_TIME_DEFAULT_INTERVAL, KEY_REFRESH_INTERVAL,
                KEY_PRINTER_PORT,
                KEY_COLUMN_COLUMN, KEY_COLUMN_ROW,
                KEY_PIN_DATA_TYPE,
                KEY_COLOR_DEAL_NAME, KEY_COLOR_FOOD_NOTE, KEY_COLOR_DEAL_NOTE, KEY_COLOR_FOOD_NAME, KEY_COLOR_ADDITIONS,
                KEY_COLOR_INGREDIENTS, KEY_COLOR_FUTURE_ORDERS_INFO,
                KEY_COLOR_ORDER_NOTE,
                KEY_COLOR_DELIVERY, KEY_COLOR_COLLECTION, KEY_COLOR_INSTORE,
                KEY_FONT_DEAL_NAME, KEY_FONT_ORDER_NOTE, KEY_FONT_DEAL_NOTE, KEY_FONT_FOOD_NAME, KEY_FONT_ADDITIONS,
                KEY_FONT_INGREDIENTS, KEY_FONT_FOOD_NOTE, KEY_FONT_FUTURE_ORDERS_INFO,
                KEY_TEXT_STYLE_DEAL_NAME, KEY_TEXT_STYLE_ORDER_NOTE, KEY_TEXT_STYLE_DEAL_NOTE, KEY_TEXT_STYLE_FOOD_NAME,
                KEY_TEXT_STYLE_ADDITIONS, KEY_TEXT_STYLE_INGREDIENTS, KEY_TEXT_STYLE_FOOD_NOTE,
                KEY_TEXT_STYLE_FUTURE_ORDERS_INFO,
                KEY_NOTIFICATION_SOUND, KEY_NOTIFICATION_SOUND_VOLUME,
                KEY_APP_LANGUAGE,
                KEY_PRINTER_LANGUAGE,
                KEY_PRINT_QUANTITY_TYPE, KEY_PRINT_CONNECTION_TYPE
        };
        // Runs last. No key appears in two arrays, so the order of the three calls does not change
        // the result. If a key were ever listed twice, the group from the last call would win,
        // because put overwrites.
        addToMap(values, JavaDataType.INT, tableLoginIntegers);

        // The map holds 86 entries, one per constant: 12 STRING, 30 BOOLEAN and 44 INT, traced
        // from the three arrays above.
        return values;
    }

    /**
     * Add values to map
     *
     * @param map    map to add values
     * @param number number of the key group
     * @param keys   keys to add to map
     */
    private static void addToMap(HashMap<String, Integer> map, int number, String... keys) {
        // The varargs array is walked in order, and an empty one adds nothing. A key repeated in
        // the same call is simply written again with the same group.
        for (String key : keys) {
            // HashMap.put replaces any group already stored for this key, so the most recent call
            // decides it.
            map.put(key, number);
        }
    }
}
