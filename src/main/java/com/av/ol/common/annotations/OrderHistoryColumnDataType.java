/*
 * Int identifiers for the data shown in order history columns: order and customer details, flags,
 * timestamps, money amounts, identifiers and print status. The 42 values fill 0 to 41 with no gaps
 * or repeats, so the next free number is 42 and a value can index an array of length 42.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ OrderHistoryColumnDataType.ORDER_ICON_TYPE,
    OrderHistoryColumnDataType.CONTENT,
    OrderHistoryColumnDataType.ORDER_GPS_POSITION,
    OrderHistoryColumnDataType.ORDER_TYPE,
    OrderHistoryColumnDataType.CUSTOMER_NAME,
    OrderHistoryColumnDataType.CUSTOMER_PHONE_NUMBER,
    OrderHistoryColumnDataType.CUSTOMER_EMAIL,
    OrderHistoryColumnDataType.COURIER,
    OrderHistoryColumnDataType.BRAND_NAME,
    OrderHistoryColumnDataType.RESTAURANT_NAME,
    OrderHistoryColumnDataType.TABLE_NAME,
    OrderHistoryColumnDataType.TAX_ID,
    OrderHistoryColumnDataType.MAKE_TIME,
    OrderHistoryColumnDataType.ORDER_IS_PAID,

    OrderHistoryColumnDataType.ORDER_IS_TIMED,
    OrderHistoryColumnDataType.ORDER_HAS_PRIORITY,

    OrderHistoryColumnDataType.CUSTOMER_IS_LOYAL,
    OrderHistoryColumnDataType.CUSTOMER_IS_PREMIUM,
    OrderHistoryColumnDataType.CUSTOMER_IS_FIRST_TIME,
    OrderHistoryColumnDataType.CUSTOMER_IS_CORPORATE,
    OrderHistoryColumnDataType.CUSTOMER_IS_PROBLEMATIC,
    OrderHistoryColumnDataType.CUSTOMER_IS_BLACKLISTED,
    OrderHistoryColumnDataType.CUSTOMER_IS_SUBSCRIBED,

    OrderHistoryColumnDataType.PLACED_AT,
    OrderHistoryColumnDataType.FINISHED_AT,
    OrderHistoryColumnDataType.PAYMENT_TYPE,
    OrderHistoryColumnDataType.FINISHES_DATE,
    OrderHistoryColumnDataType.SKIPPED_DATE,
    OrderHistoryColumnDataType.CANCELLED_DATE,
    OrderHistoryColumnDataType.PREPARED_DATE,
    OrderHistoryColumnDataType.TIPS,
    OrderHistoryColumnDataType.SERVICE_CHARGE,
    OrderHistoryColumnDataType.DELIVERY_FEE,
    OrderHistoryColumnDataType.ITEMS_PRICE,
    OrderHistoryColumnDataType.DISCOUNT,
    OrderHistoryColumnDataType.ADDITIONAL_CHARGE,
    OrderHistoryColumnDataType.TOTAL_PRICE,
    OrderHistoryColumnDataType.ORDER_COUNTER,
    OrderHistoryColumnDataType.ORDER_PARTNER_SYSTEM_ID,
    OrderHistoryColumnDataType.ORDER_PUBLIC_SYSTEM_ID,
    OrderHistoryColumnDataType.ORDER_HAS_PRINTED_RECEIPT,
    OrderHistoryColumnDataType.ORDER_HAS_PRINTED_LABEL,
})
public @interface OrderHistoryColumnDataType {
    // ORDER_TYPE is 3 and CONTENT is 1 here, while OrderHistoryColumnType gives ORDER_TYPE 0, so
    // constants with the same name in the two types are not interchangeable.
    int ORDER_ICON_TYPE = 0;
    int CONTENT = 1;
    int ORDER_GPS_POSITION = 2;
    int ORDER_TYPE = 3;
    int CUSTOMER_NAME = 4;
    int CUSTOMER_PHONE_NUMBER = 5;
    int CUSTOMER_EMAIL = 6;
    int COURIER = 7;
    // BRAND_NAME is declared before RESTAURANT_NAME but numbered after it, 9 against 8; the
    // @IntDef list keeps the declaration order, which lint ignores.
    int BRAND_NAME = 9;
    int RESTAURANT_NAME = 8;
    int TABLE_NAME = 10;
    int TAX_ID = 11;
    int MAKE_TIME = 12;
    // Paid, timed, priority and the seven customer flags run without a gap from 13 to 22.
    int ORDER_IS_PAID = 13;
    int ORDER_IS_TIMED = 14;
    int ORDER_HAS_PRIORITY = 15;
    int CUSTOMER_IS_LOYAL = 16;
    int CUSTOMER_IS_PREMIUM = 17;
    int CUSTOMER_IS_FIRST_TIME = 18;
    int CUSTOMER_IS_CORPORATE = 19;
    int CUSTOMER_IS_PROBLEMATIC = 20;
    int CUSTOMER_IS_BLACKLISTED = 21;
    int CUSTOMER_IS_SUBSCRIBED = 22;
    int PLACED_AT = 23;
    int FINISHED_AT = 24;
    int PAYMENT_TYPE = 25;
    // The four date entries take 26 to 29, but PREPARED_DATE, 27, is declared last of them, after
    // SKIPPED_DATE 28 and CANCELLED_DATE 29.
    int FINISHES_DATE = 26;
    int SKIPPED_DATE = 28;
    int CANCELLED_DATE = 29;
    int PREPARED_DATE = 27;
    // Money amounts follow at 30 to 36, then the order counter, two system identifiers and the two
    // printed flags at 37 to 41.
    int TIPS = 30;
    int SERVICE_CHARGE = 31;
    int DELIVERY_FEE = 32;
    int ITEMS_PRICE = 33;
    int DISCOUNT = 34;
    int ADDITIONAL_CHARGE = 35;
    int TOTAL_PRICE = 36;
    int ORDER_COUNTER = 37;
    int ORDER_PARTNER_SYSTEM_ID = 38;
    int ORDER_PUBLIC_SYSTEM_ID = 39;
    int ORDER_HAS_PRINTED_RECEIPT = 40;
    int ORDER_HAS_PRINTED_LABEL = 41;
}
