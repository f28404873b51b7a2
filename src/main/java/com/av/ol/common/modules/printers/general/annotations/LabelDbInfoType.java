/*
 * Declares the string keys allowed for label data, which lint checks where the annotation is
 * applied. Source retention means the annotation is gone after compiling, so a string read at
 * runtime is never checked against this set. Each value is the constant's name in lower case, so a
 * stored key matches its constant by equals().
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Type of database info. A data that can be used to fill a label.
 */
@StringDef({
        // All 31 constants declared below are listed here in alphabetical order; lint flags a
        // constant outside this list.
        LabelDbInfoType.BRAND_LOGO_BOTTOM,
        LabelDbInfoType.BRAND_LOGO_TOP,
        LabelDbInfoType.ITEM_ADDITIONS,
        LabelDbInfoType.ITEM_ALLERGEN,
        LabelDbInfoType.ITEM_DESCRIPTION,
        LabelDbInfoType.ITEM_INGREDIENTS,
        LabelDbInfoType.ITEM_NAME,
        LabelDbInfoType.ITEM_NOTE,
        LabelDbInfoType.ORDER_ADDRESS_NOTE,
        LabelDbInfoType.ORDER_COUNT_IN_QUANTITY,
        LabelDbInfoType.ORDER_CUSTOMER_ADDRESS,
        LabelDbInfoType.ORDER_CUSTOMER_EMAIL,
        LabelDbInfoType.ORDER_CUSTOMER_NAME,
        LabelDbInfoType.ORDER_CUSTOMER_NOTE,
        LabelDbInfoType.ORDER_CUSTOMER_PHONE,
        LabelDbInfoType.ORDER_HEADER,
        LabelDbInfoType.ORDER_INTERNAL_NOTE,
        LabelDbInfoType.ORDER_IS_PAID,
        LabelDbInfoType.ORDER_NUMBER,
        LabelDbInfoType.ORDER_ORDER_NOTE,
        LabelDbInfoType.ORDER_PARTNER_SYSTEM_ID,
        LabelDbInfoType.ORDER_PAYMENT_TYPE,
        LabelDbInfoType.ORDER_PUBLIC_SYSTEM_ID,
        LabelDbInfoType.ORDER_TIME_DATE_DEADLINE,
        LabelDbInfoType.ORDER_TIME_DATE_TAKEN,
        LabelDbInfoType.ORDER_TOTAL_PRICE,
        LabelDbInfoType.ORDER_TYPE,
        LabelDbInfoType.ORDER_VENUE_NAME,
        LabelDbInfoType.RESTAURANT_LOGO_BOTTOM,
        LabelDbInfoType.RESTAURANT_LOGO_TOP,
        LabelDbInfoType.SINGLE_LINE
})
@Retention(RetentionPolicy.SOURCE)
public @interface LabelDbInfoType {
    // Twenty keys with the order_ prefix come first.
    String ORDER_NUMBER                 = "order_number";
    String ORDER_CUSTOMER_NAME          = "order_customer_name";
    String ORDER_CUSTOMER_PHONE         = "order_customer_phone";
    String ORDER_CUSTOMER_EMAIL         = "order_customer_email";
    String ORDER_VENUE_NAME             = "order_venue_name";
    String ORDER_TIME_DATE_DEADLINE     = "order_time_date_deadline";
    String ORDER_TIME_DATE_TAKEN        = "order_time_date_taken";
    String ORDER_IS_PAID                = "order_is_paid";
    String ORDER_TOTAL_PRICE            = "order_total_price";
    String ORDER_PARTNER_SYSTEM_ID      = "order_partner_system_id";
    String ORDER_PUBLIC_SYSTEM_ID       = "order_public_system_id";
    String ORDER_PAYMENT_TYPE           = "order_payment_type";
    String ORDER_CUSTOMER_ADDRESS       = "order_customer_address";
    String ORDER_TYPE                   = "order_type";
    String ORDER_COUNT_IN_QUANTITY      = "order_count_in_quantity";
    String ORDER_CUSTOMER_NOTE          = "order_customer_note";
    String ORDER_INTERNAL_NOTE          = "order_internal_note";
    String ORDER_HEADER                 = "order_header";
    String ORDER_ORDER_NOTE             = "order_order_note";
    String ORDER_ADDRESS_NOTE           = "order_address_note";
    // Four logo keys follow, each with a top and a bottom variant for both restaurant and brand.
    String RESTAURANT_LOGO_TOP          = "restaurant_logo_top";
    String RESTAURANT_LOGO_BOTTOM       = "restaurant_logo_bottom";
    String BRAND_LOGO_TOP               = "brand_logo_top";
    String BRAND_LOGO_BOTTOM            = "brand_logo_bottom";
    // Six keys with the item_ prefix follow.
    String ITEM_NAME                    = "item_name";
    String ITEM_NOTE                    = "item_note";
    String ITEM_ALLERGEN                = "item_allergen";
    String ITEM_ADDITIONS               = "item_additions";
    String ITEM_INGREDIENTS             = "item_ingredients";
    String ITEM_DESCRIPTION             = "item_description";
    // A string, unlike the int SINGLE_LINE of LabelVisualizationInfo and
    // PreviewVisualizationRowType, so the two cannot be swapped for each other.
    String SINGLE_LINE                  = "single_line";
}
