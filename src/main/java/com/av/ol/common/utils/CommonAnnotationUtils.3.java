package com.av.ol.common.utils;

import android.content.Context;

import com.av.ol.common.R;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptImagePrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintStyleInfo;

/**
 * Maps each receipt row type key to its default print style and to its label string resource. The
 * two methods match keys separately. A new key needs a branch in both, or its style comes back
 * null and its label falls back to the store name.
 */
public class CommonAnnotationUtils {

    /**
     * Returns null when id or type is empty (as CommonStringUtils.isEmpty judges it) or when type
     * matches no branch, so callers must handle null. Matching is exact and case-sensitive.
     */
    public static ReceiptPrintStyleInfo getReceiptDbInfoTypeDefaultStyle(final String id, final String type) {
        if (CommonStringUtils.isEmpty(id) || CommonStringUtils.isEmpty(type)) {
            return null;
        }

        // Others
        if (type.equals("other")) {
            // "other" has a style here but no label branch in getReceiptDbInfoTypeName.
            return new ReceiptPrintStyleInfo(id, type, false, false, false, false, false, true, true, false,
                    2, 0, 0, 1, 1);
        }

        // Store info
        else if (type.equals("store_name")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    2, 0, 0, 1, 1);
        }
        else if (type.equals("store_address")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("store_phone")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    2, 0, 0, 1, 1);
        }
        else if (type.equals("store_website")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("store_email")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("store_vat_number")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("delivery_collection_store_label")) {
            // Same flags as the other store rows. Only the third number is 2 instead of 0, like
            // the money adjustment rows further down.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    2, 0, 2, 1, 1);
        }

        // Global info
        else if (type.equals("order_id")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    2, 0, 0, 1, 1);
        }
        else if (type.equals("partner_system_id")) {
            // Differs from order_id only in the first flag being false. The other rows with a
            // false first flag follow the same pattern against their neighbours.
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    2, 0, 0, 1, 1);
        }
        else if (type.equals("public_system_id")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    2, 0, 0, 1, 1);
        }
        else if (type.equals("creator_name")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("brand_name")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("customer_name")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    2, 0, 0, 1, 1);
        }
        else if (type.equals("eet_storno_info")) {
            // The EET rows share one style. The fourth number is 0 here, not the 1 used by the
            // store and order info rows.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("eet_date")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("eet_poradove_cislo")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("eet_provozovna")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("eet_pokladna")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("eet_rezim")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("eet_dic_poplatnika")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("eet_fik")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("eet_bkp")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("created_at")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("expected")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }

        // Delivery info
        else if (type.equals("customer_phone")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("customer_email")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("address")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    2, 0, 0, 1, 1);
        }

        // Table info
        else if (type.equals("table")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    2, 0, 0, 1, 1);
        }

        // Notes
        else if (type.equals("order_note")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("address_note")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("customer_note")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("note")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }

        // Items header
        else if (type.equals("items_header")) {
            // Items header and the rows after it have the sixth flag false, where the info rows
            // above have it true.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    1, 0, 0, 0, 1);
        }

        // Order items
        else if (type.equals("item")) {
            // Item, sub_item and item_note use the longer constructor overload, which takes two
            // more booleans and four more trailing values. Item and sub_item are identical.
            // Item_note differs only in its first flag (false) and in 5 where they have 2.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, true, true, true,
                    1, 0, 0, 0, 1, -1, 2, null, null);
        }
        else if (type.equals("sub_item")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, true, true, true,
                    1, 0, 0, 0, 1, -1, 2, null, null);
        }
        else if (type.equals("item_additions")) {
            // Additions, ingredients, description and allergen use the short overload. They differ
            // from the item rows in omitting the two extra flags and the four trailing values.
            // Among these four, description and allergen have the first flag false.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, true,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("item_ingredients")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, true,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("item_description")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, false, true, true,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("item_note")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, false, true, true, true, true,
                    1, 0, 0, 0, 1, -1, 5, null, null);
        }
        else if (type.equals("item_allergen")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, false, true, true,
                    1, 0, 0, 0, 1);
        }

        // Money totals
        else if (type.equals("total_items")) {
            // Total_items keeps the sixth flag true like the info rows. List_of_vat and the money
            // rows after it set it false.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("list_of_vat")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("subtotal")) {
            // Subtotal, delivery fee and the other charge, tip, discount and credit rows carry 2
            // as the third number. Total instead carries 2 as the first number and 0 as the third.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    1, 0, 2, 0, 1);
        }
        else if (type.equals("delivery_fee")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    1, 0, 2, 0, 1);
        }
        else if (type.equals("additional_charge")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    1, 0, 2, 0, 1);
        }
        else if (type.equals("service_charge")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    1, 0, 2, 0, 1);
        }

        else if (type.equals("store_vat")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    1, 0, 0, 0, 1);
        }
        else if (type.equals("tips")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    1, 0, 2, 0, 1);
        }
        else if (type.equals("discount")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    1, 0, 2, 0, 1);
        }
        else if (type.equals("discount_reason")) {
            // Discount_reason keeps the sixth flag true, unlike the discount amount rows around
            // it, while still sharing their 2 in the third number.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 2, 0, 1);
        }
        else if (type.equals("applied_credit")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    1, 0, 2, 0, 1);
        }
        else if (type.equals("total")) {
            // Total differs from subtotal only in the first and third numbers: 2, 0, 0 here
            // against 1, 0, 2 there.
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, false, true, false,
                    2, 0, 0, 0, 1);
        }
        else if (type.equals("payment_type")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }

        // Thank note
        else if (type.equals("store_thank_note")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }

        // Global info
        else if (type.equals("courier_name")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("company_name")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("company_address")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("company_id")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("company_tax_number")) {
            return new ReceiptPrintStyleInfo(id, type, true, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("order_is_paid")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("order_is_timed")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }
        else if (type.equals("order_txn_id")) {
            return new ReceiptPrintStyleInfo(id, type, false, true, true, true, true, true, true, false,
                    1, 0, 0, 1, 1);
        }

        // Logos
        else if (type.equals("restaurant_logo_top")) {
            // Logo rows return ReceiptImagePrintStyleInfo. The declared return type means this is
            // a ReceiptPrintStyleInfo subtype, so callers that need its own fields must check the
            // runtime type first.
            return new ReceiptImagePrintStyleInfo(id, type, false, true,
                    0, 0, 0, 0);
        }
        else if (type.equals("restaurant_logo_bottom")) {
            return new ReceiptImagePrintStyleInfo(id, type, false, true,
                    0, 0, 0, 0);
        }
        else if (type.equals("brand_logo_top")) {
            return new ReceiptImagePrintStyleInfo(id, type, false, true,
                    0, 0, 0, 0);
        }
        else if (type.equals("brand_logo_bottom")) {
            return new ReceiptImagePrintStyleInfo(id, type, false, true,
                    0, 0, 0, 0);
        }

        // Unmatched type, including any key that differs only in case.
        return null;
    }

    /**
     * Unlike the style lookup, this has no empty or null guard, so a null type throws
     * NullPointerException at the first equals call. Any key without a branch gets the store name
     * label rather than an error.
     */
    public static int getReceiptDbInfoTypeName(final String type) {

        // Store info
        if (type.equals("store_name")) {
            return R.string.receipt_info_store_name;
        }
        else if (type.equals("store_address")) {
            return R.string.receipt_info_store_address;
        }
        else if (type.equals("store_phone")) {
            return R.string.receipt_info_store_phone;
        }
        else if (type.equals("store_website")) {
            return R.string.receipt_info_store_website;
        }
        else if (type.equals("store_email")) {
            return R.string.receipt_info_store_email;
        }
        else if (type.equals("store_vat_number")) {
            return R.string.receipt_info_store_vat_number;
        }
        else if (type.equals("delivery_collection_store_label")) {
            return R.string.receipt_info_delivery_collection_store_label;
        }

        // Global info
        else if (type.equals("order_id")) {
            return R.string.receipt_info_order_id;
        }
        else if (type.equals("partner_system_id")) {
            // A few keys use settings, printer or base labels instead of receipt_info ones.
            // Renaming one of those resources affects this lookup too.
            return R.string.settings_label_print_partner_system_id;
        }
        else if (type.equals("public_system_id")) {
            return R.string.settings_label_print_public_system_id;
        }
        else if (type.equals("creator_name")) {
            return R.string.receipt_info_creator_name;
        }
        else if (type.equals("brand_name")) {
            return R.string.receipt_info_brand_name;
        }
        else if (type.equals("customer_name")) {
            return R.string.receipt_info_customer_name;
        }
        else if (type.equals("eet_poradove_cislo")) {
            return R.string.receipt_info_eet_poradove_cislo;
        }
        else if (type.equals("eet_provozovna")) {
            return R.string.receipt_info_eet_provozovna;
        }
        else if (type.equals("eet_pokladna")) {
            return R.string.receipt_info_eet_pokladna;
        }
        else if (type.equals("eet_rezim")) {
            return R.string.receipt_info_eet_rezim;
        }
        else if (type.equals("eet_dic_poplatnika")) {
            // The key is eet_dic_poplatnika but the resource name is receipt_info_eet_dic, so
            // searching by key will not find this resource.
            return R.string.receipt_info_eet_dic;
        }
        else if (type.equals("eet_fik")) {
            return R.string.receipt_info_eet_fik;
        }
        else if (type.equals("eet_bkp")) {
            return R.string.receipt_info_eet_bkp;
        }
        else if (type.equals("eet_date")) {
            return R.string.receipt_info_eet_date;
        }
        else if (type.equals("eet_storno_info")) {
            return R.string.receipt_info_eet_storno_info;
        }
        else if (type.equals("created_at")) {
            // The key created_at maps to receipt_info_created, not a resource with the same
            // suffix.
            return R.string.receipt_info_created;
        }
        else if (type.equals("expected")) {
            return R.string.receipt_info_expected;
        }

        // Delivery info
        else if (type.equals("customer_phone")) {
            return R.string.receipt_info_customer_phone;
        }
        else if (type.equals("customer_email")) {
            return R.string.receipt_info_customer_email;
        }
        else if (type.equals("address")) {
            return R.string.receipt_info_address;
        }

        // Table info
        else if (type.equals("table")) {
            return R.string.receipt_info_table;
        }

        // Notes
        else if (type.equals("order_note")) {
            return R.string.receipt_info_order_note;
        }
        else if (type.equals("address_note")) {
            return R.string.receipt_info_address_note;
        }
        else if (type.equals("customer_note")) {
            return R.string.receipt_info_customer_note;
        }
        else if (type.equals("note")) {
            // The key "note" maps to the internal note label, not a generic note resource.
            return R.string.receipt_info_internal_note;
        }

        // Items header
        else if (type.equals("items_header")) {
            return R.string.receipt_info_items_header;
        }

        // Order items
        else if (type.equals("item")) {
            return R.string.receipt_info_item;
        }
        else if (type.equals("sub_item")) {
            return R.string.receipt_info_sub_item;
        }
        else if (type.equals("item_additions")) {
            return R.string.receipt_info_item_additions;
        }
        else if (type.equals("item_ingredients")) {
            return R.string.receipt_info_item_ingredients;
        }
        else if (type.equals("item_description")) {
            return R.string.settings_label_print_description;
        }
        else if (type.equals("item_note")) {
            return R.string.receipt_info_item_note;
        }
        else if (type.equals("item_allergen")) {
            return R.string.settings_label_print_allergen;
        }

        // Money totals
        else if (type.equals("total_items")) {
            return R.string.receipt_info_total_items;
        }
        else if (type.equals("list_of_vat")) {
            return R.string.receipt_info_list_of_vat;
        }
        else if (type.equals("subtotal")) {
            return R.string.receipt_info_subtotal;
        }
        else if (type.equals("delivery_fee")) {
            return R.string.receipt_info_delivery_fee;
        }
        else if (type.equals("additional_charge")) {
            return R.string.receipt_info_additional_charge;
        }
        else if (type.equals("service_charge")) {
            return R.string.receipt_info_service_charge;
        }

        else if (type.equals("store_vat")) {
            return R.string.receipt_info_store_vat;
        }
        else if (type.equals("tips")) {
            return R.string.receipt_info_tips;
        }
        else if (type.equals("discount")) {
            return R.string.receipt_info_discount;
        }
        else if (type.equals("discount_reason")) {
            return R.string.receipt_info_discount_reason;
        }
        else if (type.equals("applied_credit")) {
            return R.string.receipt_info_applied_credit;
        }
        else if (type.equals("total")) {
            return R.string.receipt_info_total;
        }
        else if (type.equals("payment_type")) {
            return R.string.receipt_info_payment_type;
        }

        // Thank note
        else if (type.equals("store_thank_note")) {
            // The key store_thank_note maps to a venue-named resource.
            return R.string.receipt_info_venue_thank_note;
        }

        // Global info
        else if (type.equals("courier_name")) {
            return R.string.receipt_info_courier_name;
        }
        else if (type.equals("company_name")) {
            return R.string.receipt_info_company_name;
        }
        else if (type.equals("company_address")) {
            return R.string.receipt_info_company_address;
        }
        else if (type.equals("company_id")) {
            return R.string.receipt_info_company_id;
        }
        else if (type.equals("company_tax_number")) {
            return R.string.receipt_info_company_tax_number;
        }
        else if (type.equals("order_is_paid")) {
            return R.string.printer_label_info_is_paid;
        }
        else if (type.equals("order_is_timed")) {
            return R.string.base_info_order_is_timed;
        }
        else if (type.equals("order_txn_id")) {
            // Order_txn_id maps to base_info_tax_id.
            return R.string.base_info_tax_id;
        }

        // Logos
        else if (type.equals("restaurant_logo_top")) {
            // Top and bottom logos of the same kind share one label, so the label alone does not
            // tell them apart.
            return R.string.printer_setting_logo_option_logo_restaurant;
        }
        else if (type.equals("restaurant_logo_bottom")) {
            return R.string.printer_setting_logo_option_logo_restaurant;
        }
        else if (type.equals("brand_logo_top")) {
            return R.string.printer_setting_logo_option_logo_brand;
        }
        else if (type.equals("brand_logo_bottom")) {
            return R.string.printer_setting_logo_option_logo_brand;
        }

        // Fallback for every unmatched key, "other" included, which does have a default style
        // above but no label of its own here.
        return R.string.receipt_info_store_name;
    }

    /**
     * Convenience overload that passes null for the two trailing arguments of the four-argument
     * form.
     */
    public static String getReceiptDbInfoTypeTutorialName(final Context context, final String receiptDbInfoType) {
        return getReceiptDbInfoTypeTutorialName(context, receiptDbInfoType, null, null);
    }

}
