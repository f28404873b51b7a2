/*
 * Int identifiers for kinds of data, numbered 0 to 15 in sequence, with hardware entries in
 * separate blocks.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DataType {
    int ORDERS = 0;
    int MENU = 1;
    int USERS = 2;
    int ACCOUNT_SETTINGS = 3;
    int VENUES = 4;
    int TABLES = 5;
    int PAYMENT_TYPES = 6;
    int DISCOUNT_REASONS = 7;
    int COMPLAINT_TYPES = 8;
    int BRANDS = 9;
    int DELIVERIES = 10;
    int TAGS = 11;
    int USER_SETTINGS_FROM_SETTINGS = 12;
    int DELIVERY_TIME_SLOTS = 13;
    int STOCK_LEVELS = 14;
    int API_USERS = 15;

    //Hardware
    int EKASA_PRINTER_SETTINGS = 100;
    /**
     * The printer kinds share the 200 block, one apart, and LOGO_MANAGEMENT opens a 300 block.
     */
    int PRINTER_RECEIPT = 200;
    int PRINTER_LABEL = 201;
    int LOGO_MANAGEMENT = 300;
}
