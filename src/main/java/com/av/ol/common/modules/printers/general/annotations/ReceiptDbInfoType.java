/*
 * Defines the string keys that name each kind of receipt field and gathers them into one
 * lint-checked string type. The keys are grouped as store, company, customer, order, money totals,
 * delivery, item details, logos, QR codes, EET fields and line layout. The annotation can be
 * applied to a String parameter, field or return value, and lint then flags any value that is not
 * one of the listed constants. Because retention is SOURCE, nothing remains at runtime and the
 * values are ordinary Strings.
 */
package com.av.ol.common.modules.printers.general.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lint accepts only the constants named in this list where the annotation is applied, so a new
 * constant must be declared below and also added here before lint treats it as a valid value.
 */
@StringDef({
        ReceiptDbInfoType.STORE_NAME,
        ReceiptDbInfoType.STORE_ADDRESS,
        ReceiptDbInfoType.STORE_PHONE,
        ReceiptDbInfoType.STORE_EMAIL,
        ReceiptDbInfoType.STORE_WEBSITE,
        ReceiptDbInfoType.STORE_THANK_NOTE,
        ReceiptDbInfoType.STORE_VAT_NUMBER,
        ReceiptDbInfoType.STORE_VAT,

        ReceiptDbInfoType.COMPANY_ID,
        ReceiptDbInfoType.COMPANY_NAME,
        ReceiptDbInfoType.COMPANY_ADDRESS,
        ReceiptDbInfoType.COMPANY_TAX_NUMBER,

        ReceiptDbInfoType.ADDRESS_NOTE,

        ReceiptDbInfoType.CUSTOMER_NAME,
        ReceiptDbInfoType.CUSTOMER_PHONE,
        ReceiptDbInfoType.CUSTOMER_EMAIL,
        ReceiptDbInfoType.CUSTOMER_ADDRESS,
        ReceiptDbInfoType.CUSTOMER_NOTE,

        ReceiptDbInfoType.ORDER_ID,
        ReceiptDbInfoType.ORDER_TXN_ID,
        ReceiptDbInfoType.ORDER_PARTNER_SYSTEM_ID,
        ReceiptDbInfoType.ORDER_PUBLIC_SYSTEM_ID,
        ReceiptDbInfoType.ORDER_TABLE,
        ReceiptDbInfoType.ORDER_CREATED_AT,
        ReceiptDbInfoType.ORDER_FINISHES_AT,
        ReceiptDbInfoType.ORDER_TOTAL_PRICE,
        ReceiptDbInfoType.ORDER_NOTE,
        ReceiptDbInfoType.ORDER_IS_PAID,
        ReceiptDbInfoType.ORDER_IS_TIMED,

        ReceiptDbInfoType.DISCOUNT,
        ReceiptDbInfoType.ADDITIONAL_CHARGE,
        ReceiptDbInfoType.SERVICE_CHARGE,
        ReceiptDbInfoType.TIPS,
        ReceiptDbInfoType.SUBTOTAL,
        ReceiptDbInfoType.TOTAL_ITEMS,

        ReceiptDbInfoType.DELIVERY_FEE,
        ReceiptDbInfoType.DELIVERY_COLLECTION_STORE_LABEL,

        ReceiptDbInfoType.DISCOUNT_REASON,
        ReceiptDbInfoType.APPLIED_CREDIT,

        ReceiptDbInfoType.CREATOR_NAME,
        ReceiptDbInfoType.COURIER_NAME,
        ReceiptDbInfoType.PAYMENT_TYPE,

        ReceiptDbInfoType.ITEM_ALLERGEN,
        ReceiptDbInfoType.ITEM_INGREDIENTS,
        ReceiptDbInfoType.ITEM_DESCRIPTION,
        ReceiptDbInfoType.ITEM_ADDITIONS,
        ReceiptDbInfoType.ITEM_NOTE,
        ReceiptDbInfoType.ORDER_NOTE,
        ReceiptDbInfoType.INTERNAL_NOTE,

        ReceiptDbInfoType.RESTAURANT_LOGO_TOP,
        ReceiptDbInfoType.RESTAURANT_LOGO_BOTTOM,
        ReceiptDbInfoType.BRAND_LOGO_TOP,
        ReceiptDbInfoType.BRAND_LOGO_BOTTOM,
        ReceiptDbInfoType.BRAND_NAME,

        ReceiptDbInfoType.LIST_OF_VAT,
        ReceiptDbInfoType.ITEMS_HEADER,

        ReceiptDbInfoType.QR_CODE_WITH_CUSTOM_TEXT,
        ReceiptDbInfoType.ZAPPER_QR_CODE,
        ReceiptDbInfoType.SNAPSCAN_QR_CODE,

        ReceiptDbInfoType.EET_UCTENKOVKA_QR_CODE,
        ReceiptDbInfoType.EET_DIC,
        ReceiptDbInfoType.EET_FIK,
        ReceiptDbInfoType.EET_BKP,
        ReceiptDbInfoType.EET_STORNO_INFO,
        ReceiptDbInfoType.EET_PROVOZOVNA,
        ReceiptDbInfoType.EET_POKLADNA,
        ReceiptDbInfoType.EET_REZIM,
        ReceiptDbInfoType.EET_PORADOVE_CISLO,
        ReceiptDbInfoType.EET_DATE,

        ReceiptDbInfoType.SINGLE_DOTTED_LINE,
        ReceiptDbInfoType.DOUBLE_LINE,
        ReceiptDbInfoType.SINGLE_EMPTY_LINE,
        ReceiptDbInfoType.SINGLE_FULL_LINE,
        ReceiptDbInfoType.SINGLE_NEW_LINE,

        ReceiptDbInfoType.OTHER
})
@Retention(RetentionPolicy.SOURCE)
public @interface ReceiptDbInfoType
{

    // Any string comparison sees the value, not the constant name, so renaming a constant is
    // harmless while editing a value changes which keys it matches. Most values are the lowercase
    // constant name; the exceptions are noted below.
    String STORE_NAME = "store_name";
    String STORE_ADDRESS = "store_address";
    String STORE_PHONE = "store_phone";
    String STORE_EMAIL = "store_email";
    String STORE_WEBSITE = "store_website";
    String STORE_THANK_NOTE = "store_thank_note";
    String STORE_VAT_NUMBER = "store_vat_number";
    String STORE_VAT = "store_vat";

    String COMPANY_ID = "company_id";
    String COMPANY_NAME = "company_name";
    String COMPANY_ADDRESS = "company_address";
    String COMPANY_TAX_NUMBER = "company_tax_number";

    String ADDRESS_NOTE = "address_note";

    String CUSTOMER_NAME = "customer_name";
    String CUSTOMER_PHONE = "customer_phone";
    String CUSTOMER_EMAIL = "customer_email";
    // Unlike the other customer keys, its value is the bare string address.
    String CUSTOMER_ADDRESS = "address";
    String CUSTOMER_NOTE = "customer_note";

    String ORDER_ID = "order_id";
    String ORDER_TXN_ID = "order_txn_id";
    // These two values drop the order_ prefix, becoming partner_system_id and public_system_id.
    String ORDER_PARTNER_SYSTEM_ID = "partner_system_id";
    String ORDER_PUBLIC_SYSTEM_ID = "public_system_id";
    // Table, total price, created-at and finishes-at also drop the order_ prefix, and finishes-at
    // uses the different word expected.
    String ORDER_TABLE = "table";
    String ORDER_TOTAL_PRICE = "total";
    String ORDER_CREATED_AT = "created_at";
    String ORDER_FINISHES_AT = "expected";
    String ORDER_NOTE = "order_note";
    String ORDER_IS_PAID = "order_is_paid";
    String ORDER_IS_TIMED = "order_is_timed";

    String DISCOUNT = "discount";
    String ADDITIONAL_CHARGE = "additional_charge";
    String SERVICE_CHARGE = "service_charge";
    String SUBTOTAL = "subtotal";
    String TIPS = "tips";
    String TOTAL_ITEMS = "total_items";

    String DELIVERY_FEE = "delivery_fee";
    String DELIVERY_COLLECTION_STORE_LABEL = "delivery_collection_store_label";

    String DISCOUNT_REASON = "discount_reason";
    String APPLIED_CREDIT = "applied_credit";

    String CREATOR_NAME = "creator_name";
    String COURIER_NAME = "courier_name";
    String PAYMENT_TYPE = "payment_type";

    String ITEM_ALLERGEN = "item_allergen";
    String ITEM_INGREDIENTS = "item_ingredients";
    String ITEM_DESCRIPTION = "item_description";
    String ITEM_ADDITIONS = "item_additions";
    String ITEM_NOTE = "item_note";
    // INTERNAL_NOTE uses the bare value note, which is distinct from item_note, order_note and
    // customer_note.
    String INTERNAL_NOTE = "note";

    // Logo keys come as top and bottom pairs for the restaurant and the brand.
    String RESTAURANT_LOGO_TOP = "restaurant_logo_top";
    String RESTAURANT_LOGO_BOTTOM = "restaurant_logo_bottom";
    String BRAND_LOGO_TOP = "brand_logo_top";
    String BRAND_LOGO_BOTTOM = "brand_logo_bottom";
    String BRAND_NAME = "brand_name";

    String LIST_OF_VAT = "list_of_vat";
    String ITEMS_HEADER = "items_header";

    String QR_CODE_WITH_CUSTOM_TEXT = "qr_code_with_custom_text";
    String ZAPPER_QR_CODE = "zapper_qr_code";
    String SNAPSCAN_QR_CODE = "snapscan_qr_code";

    String EET_UCTENKOVKA_QR_CODE = "eet_uctenkovka_qr_code";
    // Its value carries the suffix _poplatnika beyond the constant name.
    String EET_DIC = "eet_dic_poplatnika";
    String EET_FIK = "eet_fik";
    String EET_BKP = "eet_bkp";
    String EET_STORNO_INFO = "eet_storno_info";
    String EET_PROVOZOVNA = "eet_provozovna";
    String EET_POKLADNA = "eet_pokladna";
    String EET_REZIM = "eet_rezim";
    String EET_PORADOVE_CISLO = "eet_poradove_cislo";
    String EET_DATE = "eet_date";

    // ITEM and SUB_ITEM are not in the StringDef list above, so lint reports them wherever the
    // annotation is checked.
    String ITEM = "item";
    String SUB_ITEM = "sub_item";

    String SINGLE_DOTTED_LINE = "single_dotted_line";
    String DOUBLE_LINE = "double_line";
    String SINGLE_EMPTY_LINE = "single_empty_line";
    String SINGLE_FULL_LINE = "single_full_line";
    String SINGLE_NEW_LINE = "single_new_line";

    String OTHER = "other";

}
