/*
 * Source-only IntDef of fields for a printed label, order fields and item fields mixed, numbered 0
 * to 19 with no gaps.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        LabelInfo.ORDER_TYPE,
        LabelInfo.ORDER_NUMBER,
        LabelInfo.ORDER_PARTNER_SYSTEM_ID,
        LabelInfo.ORDER_VENUE_NAME,
        LabelInfo.ORDER_CUSTOMER_ADDRESS,
        LabelInfo.ORDER_CUSTOMER_NAME,
        LabelInfo.ORDER_TIME_DATE_TAKEN,
        LabelInfo.ORDER_TIME_DATE_DEADLINE,
        LabelInfo.ITEM_NAME,
        LabelInfo.ITEM_ADDITIONS,
        LabelInfo.ITEM_INGREDIENTS,
        LabelInfo.ITEM_DESCRIPTION,
        LabelInfo.ITEM_NOTE,
        LabelInfo.ORDER_IS_PAID,
        LabelInfo.ORDER_PAYMENT_TYPE,
        LabelInfo.ORDER_TOTAL_PRICE,
        LabelInfo.ORDER_HEADER,
        LabelInfo.ORDER_COUNT_IN_QUANTITY,
        LabelInfo.ORDER_PUBLIC_SYSTEM_ID,
        LabelInfo.ITEM_ALLERGENS,
        LabelInfo.SINGLE_LINE
})
@Retention(RetentionPolicy.SOURCE)
public @interface LabelInfo
{

    int ORDER_TYPE = 0;
    int ORDER_NUMBER = 1;
    int ORDER_PARTNER_SYSTEM_ID = 2;
    int ORDER_VENUE_NAME = 3;
    int ORDER_CUSTOMER_ADDRESS = 4;
    int ORDER_CUSTOMER_NAME = 5;
    int ORDER_TIME_DATE_TAKEN = 6;
    int ORDER_TIME_DATE_DEADLINE = 7;
    int ITEM_NAME = 8;
    int ITEM_ADDITIONS = 9;
    int ITEM_INGREDIENTS = 10;
    int ITEM_DESCRIPTION = 11;
    int ITEM_NOTE = 12;
    int ORDER_IS_PAID = 13;
    int ORDER_PAYMENT_TYPE = 14;
    int ORDER_TOTAL_PRICE = 15;
    int ORDER_HEADER = 16;
    int ORDER_COUNT_IN_QUANTITY = 17;
    int ORDER_PUBLIC_SYSTEM_ID = 18;
    // ITEM_ALLERGENS takes 19 after ORDER_PUBLIC_SYSTEM_ID at 18, so order and item fields are
    // interleaved by number; grouping must go by constant, not by range.
    int ITEM_ALLERGENS = 19;
    // SINGLE_LINE sits at 100, apart from the 0 to 19 run, and differs from
    // LabelVisualizationInfo.SINGLE_LINE, which is 1, so the two are not interchangeable though
    // they share a name.
    int SINGLE_LINE = 100;
}
