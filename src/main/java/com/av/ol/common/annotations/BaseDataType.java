/*
 * Integer codes for named data fields, covering store details, order details, customer and company
 * data, item lines and totals. They are checked by a source-only IntDef. The values start at 1, so
 * 0 is not a member.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.BaseDataType.*;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        STORE_NAME,
        STORE_ADDRESS,
        STORE_PHONE,
        STORE_WEBSITE,
        STORE_EMAIL,
        STORE_VAT_NUMBER,
        DELIVERY_COLLECTION_STORE_LABEL,
        ORDER_SERVER_ID,
        CREATOR_NAME,
        CUSTOMER_NAME,
        EET_PORADOVE_CISLO,
        EET_PROVOZOVNA,
        EET_POKLADNA,
        EET_REZIM,
        EET_DIC,
        EET_FIK,
        EET_BKP,
        ORDER_EXPECTED,
        CUSTOMER_PHONE,
        GENERAL_ADDRESS,
        ORDER_TABLE,
        ORDER_DESCRIPTION,
        ORDER_NOTE,
        ITEMS_HEADER,
        ITEM,
        ITEM_ADDITIONS,
        ITEM_INGREDIENTS,
        ITEM_NOTE,
        LIST_OF_VAT,
        TOTAL_ITEMS,
        ORDER_SUBTOTAL,
        ORDER_DELIVERY_FEE,
        ORDER_ADDITIONAL_CHARGE,
        ORDER_SERVICE_CHARGE,
        STORE_VAT,
        ORDER_TIPS,
        ORDER_DISCOUNT,
        ORDER_TOTAL,
        ORDER_PAYMENT_TYPE,
        VENUE_THANK_NOTE,
        COURIER_NAME,
        COMPANY_NAME,
        COMPANY_ADDRESS,
        COMPANY_ID,
        COMPANY_TAX_NUMBER,
        CUSTOMER_ADDRESS,
        CUSTOMER_NOTE,
        ORDER_PARTNER_SYSTEM_ID,
        ORDER_PUBLIC_SYSTEM_ID,
        ITEM_ALLERGENS,
        DRIVER_PHONE_NUMBER,
        ASAP_ORDERS_TIME,
        ORDER_SCHEDULED_DELIVERY_TIME,
        ORDER_COUNTER,
        ITEM_PARTNER_SYSTEM_ID,

        ITEM_BARCODE,
        ITEM_CODE,

})

@Retention(RetentionPolicy.SOURCE)
public @interface BaseDataType {

    // Numbering begins at 1. A zero from an unset int field is therefore never a valid member.
    int STORE_NAME = 1;
    int STORE_ADDRESS = 2;
    int STORE_PHONE = 3;
    int STORE_WEBSITE = 4;
    int STORE_EMAIL = 5;
    int STORE_VAT_NUMBER = 6;
    int DELIVERY_COLLECTION_STORE_LABEL = 7;
    int ORDER_SERVER_ID = 8;
    int CREATOR_NAME = 9;
    int CUSTOMER_NAME = 10;
    // The seven EET_ codes form one block, from 11 to 17.
    int EET_PORADOVE_CISLO = 11;
    int EET_PROVOZOVNA = 12;
    int EET_POKLADNA = 13;
    int EET_REZIM = 14;
    int EET_DIC = 15;
    int EET_FIK = 16;
    int EET_BKP = 17;
    int ORDER_EXPECTED = 18;
    int CUSTOMER_PHONE = 19;
    int GENERAL_ADDRESS = 20;
    int ORDER_TABLE = 21;
    int ORDER_DESCRIPTION = 22;
    int ORDER_NOTE = 23;
    int ITEMS_HEADER = 24;
    int ITEM = 25;
    int ITEM_ADDITIONS = 26;
    int ITEM_INGREDIENTS = 27;
    int ITEM_NOTE = 28;
    // TOTAL_ITEMS is 29 and LIST_OF_VAT is 30, the reverse of their order in the IntDef list. The
    // list order carries no meaning; only the values do.
    int TOTAL_ITEMS = 29;
    int LIST_OF_VAT = 30;
    int ORDER_SUBTOTAL = 31;
    int ORDER_DELIVERY_FEE = 32;
    int ORDER_ADDITIONAL_CHARGE = 33;
    int ORDER_SERVICE_CHARGE = 34;
    int STORE_VAT = 35;
    int ORDER_TIPS = 36;
    int ORDER_DISCOUNT = 37;
    int ORDER_TOTAL = 38;
    int ORDER_PAYMENT_TYPE = 39;
    int VENUE_THANK_NOTE = 40;
    int COURIER_NAME = 41;
    int COMPANY_NAME = 42;
    int COMPANY_ADDRESS = 43;
    int COMPANY_ID = 44;
    int COMPANY_TAX_NUMBER = 45;
    int CUSTOMER_ADDRESS = 46;
    int CUSTOMER_NOTE = 47;
    int ORDER_PARTNER_SYSTEM_ID = 48;
    int ORDER_PUBLIC_SYSTEM_ID = 49;
    int ITEM_ALLERGENS = 50;
    // ORDER_COUNTER is 51 even though the IntDef list places it later.
    int ORDER_COUNTER = 51;
    int DRIVER_PHONE_NUMBER = 52;
    // ASAP_ORDERS_TIME is 54 but is declared before ORDER_SCHEDULED_DELIVERY_TIME at 53, so
    // declaration order is not numeric order. A new code must be checked against every existing
    // value.
    int ASAP_ORDERS_TIME = 54;
    int ORDER_SCHEDULED_DELIVERY_TIME = 53;
    int ITEM_PARTNER_SYSTEM_ID = 55;

    // The item codes continue at 56 and 57, so 58 is the next unused value after the highest one
    // here.
    int ITEM_BARCODE = 56;
    int ITEM_CODE = 57;
}
