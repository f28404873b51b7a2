/*
 * Integer codes that label each API request kind, from login and menu loads to pick-pack,
 * prep-pack, API user pause and QA scan calls. SOURCE retention keeps the annotation out of class
 * files.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ApiRequestType {
    int LOGIN_USER = 1;
    int UPDATE_ITEM = 2;
    int UPDATE_ITEM_AUTOPREPARE = 3;
    int GET_USERS = 4;
    int GET_MENU = 5;
    int GET_ALL_DELIVERIES_AND_VENUES = 6;
    int GET_TAGS = 7;
    int GET_ACCOUNT_SETTINGS = 8;
    int GET_PAYMENT_TYPES = 9;
    int COLLECT_ORDER = 10;
    int RESET_ORDER = 11;
    int SYNCHRONIZE_APP_SETTINGS = 12;
    int GET_ORDERS_FROM_HISTORY = 13;
    int CHANGE_OUT_OF_STOCK = 14;
    int DOWNLOAD_OUT_OF_STOCK_DATA = 15;
    /**
     * Declared out of numeric order, with CANCEL_ORDER at 17 and UPDATE_ORDER_TXN_ID at 16. Across
     * the type, every value from 1 to 33 appears exactly once.
     */
    int CANCEL_ORDER = 17;
    int UPDATE_ORDER_TXN_ID = 16;
    int DELAY_COURIER = 18;
    int CONFIRM_ORDERS = 19;
    int MANUALLY_PICK_PACK_PICK_ITEM = 20;
    int MANUALLY_PICK_PACK_PACK_ITEM = 21;
    int PICK_PACK_ITEM_OVERRIDE = 22;
    int MANUALLY_PREP_PACK_PREPARE_ITEM = 23;
    int MANUALLY_PREP_PACK_PACK_ITEM = 24;
    int PREP_PACK_ITEM_OVERRIDE = 25;
    int MANUALLY_PREP_PACK_PREPARE_MODIFIER = 26;
    int MANUALLY_PREP_PACK_PACK_MODIFIER = 27;
    int API_USERS_PAUSE = 28;
    int API_USERS_UNPAUSE = 29;
    int GET_API_USERS = 30;
    int QA_SCAN_INIT = 31;
    int QA_SCAN_LOAD_ORDERS = 32;
    int QA_SCAN_UPDATE_ITEM = 33;

}
