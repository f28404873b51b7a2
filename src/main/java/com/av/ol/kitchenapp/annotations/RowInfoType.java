/*
 * Int codes for twenty kinds of displayed row information, from order notes to the restaurant
 * name, held to this set by a source-only IntDef. Values run from 0 to 19 without gaps in
 * declaration order, so a new kind would take 20.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        RowInfoType.ORDER_NOTE,
        RowInfoType.DEAL_NAME,
        RowInfoType.DEAL_NOTE,
        RowInfoType.FOOD_NAME,
        RowInfoType.FOOD_NOTE,
        RowInfoType.ADDITIONS,
        RowInfoType.INGREDIENTS,
        RowInfoType.FUTURE_ORDERS_INFO,
        RowInfoType.DELIVERY_ORDER,
        RowInfoType.COLLECTION_ORDER,
        RowInfoType.STORE_ORDER,
        RowInfoType.DRIVER,
        RowInfoType.BLOCK_BACKGROUND,
        RowInfoType.FOOD_DESCRIPTION,
        RowInfoType.BRAND_NAME,
        RowInfoType.CREATOR_NAME,
        RowInfoType.PICKUP_TIME,
        RowInfoType.ALARM_FOR_NEW_ORDERS_BACKGROUND,
        RowInfoType.ALARM_FOR_NEW_ORDERS_TEXT,
        RowInfoType.RESTAURANT_NAME
})
public @interface RowInfoType {
    int ORDER_NOTE = 0;
    int DEAL_NAME = 1;
    int DEAL_NOTE = 2;
    int FOOD_NAME = 3;
    int FOOD_NOTE = 4;
    int ADDITIONS = 5;
    int INGREDIENTS = 6;
    int FUTURE_ORDERS_INFO = 7;
    int DELIVERY_ORDER = 8;
    int COLLECTION_ORDER = 9;
    int STORE_ORDER = 10;
    int DRIVER = 11;
    int BLOCK_BACKGROUND = 12;
    int FOOD_DESCRIPTION = 13;
    int BRAND_NAME = 14;
    int CREATOR_NAME = 15;
    int PICKUP_TIME = 16;
    // The new-order alarm has two members, a background code (17) and a text code (18), much as
    // BLOCK_BACKGROUND (12) is separate from the text kinds.
    int ALARM_FOR_NEW_ORDERS_BACKGROUND = 17;
    int ALARM_FOR_NEW_ORDERS_TEXT = 18;
    int RESTAURANT_NAME = 19;
}
