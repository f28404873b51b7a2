package com.av.ol.common.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.av.ol.common.R;
import com.av.ol.common.modules.printers.general.models.holders.LabelImagePrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.LabelPrintStyleInfo;
import java.util.Date;

/**
 * Silences the inspection that would otherwise suggest narrowing the visibility of these public
 * static methods.
 */
@SuppressWarnings("WeakerAccess")
public class CommonAnnotationUtils {

    /**
     * Builds the sample text shown for one receipt info type. Types are matched with equals, so
     * the match is exact and case-sensitive, and dbInfoType must not be null. Each type gets its
     * own resource, apart from the literal, timestamp and combined entries noted below.
     */
    @NonNull
    public static String getReceiptDbInfoTypeTutorialName(@Nullable Context context, @NonNull String dbInfoType, @Nullable String prefix, @Nullable String postfix) {
        // Stays "" for an unrecognised type. In that case the result is just prefix plus postfix,
        // since unknown types get no indentation.
        @NonNull String name = "";

        // Without a context the result is "", and the prefix, indentation and postfix are all
        // skipped.
        if(context == null) {
            return name;
        }

        if(dbInfoType.equals("store_name")) {
            name = context.getString(R.string.receipt_info_tutorial_store_name);
        } else if(dbInfoType.equals("store_address")) {
            name = context.getString(R.string.receipt_info_tutorial_store_address);
        } else if(dbInfoType.equals("store_phone")) {
            name = context.getString(R.string.receipt_info_tutorial_store_phone);
        } else if(dbInfoType.equals("store_website")) {
            name = context.getString(R.string.receipt_info_tutorial_store_website);
        } else if(dbInfoType.equals("store_email")) {
            name = context.getString(R.string.receipt_info_tutorial_store_email);
        } else if(dbInfoType.equals("store_vat_number")) {
            name = context.getString(R.string.receipt_info_tutorial_store_vat_number);
        } else if(dbInfoType.equals("delivery_collection_store_label")) {
            name = context.getString(R.string.receipt_info_tutorial_delivery_collection_store_label);
        } else if(dbInfoType.equals("order_id")) {
            name = context.getString(R.string.receipt_info_tutorial_order_id);
        } else if(dbInfoType.equals("partner_system_id")) {
            name = context.getString(R.string.receipt_info_tutorial_partner_system_id);
        } else if(dbInfoType.equals("public_system_id")) {
            name = context.getString(R.string.receipt_info_tutorial_public_system_id);
        } else if(dbInfoType.equals("creator_name")) {
            name = context.getString(R.string.receipt_info_tutorial_creator_name);
        } else if(dbInfoType.equals("brand_name")) {
            // This is the only entry that is not read from string resources, so it prints the same
            // literal in every locale.
            name = "Demo Kitchen";
        } else if(dbInfoType.equals("customer_name")) {
            name = context.getString(R.string.receipt_info_tutorial_customer_name);
        } else if(dbInfoType.equals("eet_poradove_cislo")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_poradove_cislo);
        } else if(dbInfoType.equals("eet_provozovna")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_provozovna);
        } else if(dbInfoType.equals("eet_pokladna")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_pokladna);
        } else if(dbInfoType.equals("eet_rezim")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_rezim);
        } else if(dbInfoType.equals("eet_dic_poplatnika")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_dic);
        } else if(dbInfoType.equals("eet_fik")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_fik);
        } else if(dbInfoType.equals("eet_bkp")) {
            name = context.getString(R.string.receipt_info_tutorial_eet_bkp);
        } else if(dbInfoType.equals("eet_storno_info")) {
            name = context.getString(R.string.receipt_info_eet_storno_info);
        } else if(dbInfoType.equals("eet_date")) {
            // Appends the time at the moment of the call, so two calls for the same type can
            // return different text. "created_at" and "expected" below behave the same way.
            name = context.getString(R.string.receipt_eet_datum_cas) + ": " + CommonDateTimeUtils.getDateTimeLongFormatter().format(new Date());
        } else if(dbInfoType.equals("created_at")) {
            name = context.getString(R.string.receipt_info_tutorial_created) + ": " + CommonDateTimeUtils.getDateTimeLongFormatter().format(new Date());
        } else if(dbInfoType.equals("expected")) {
            name = context.getString(R.string.receipt_info_tutorial_expected) + ": " + CommonDateTimeUtils.getDateTimeLongFormatter().format(new Date());
        } else if(dbInfoType.equals("customer_phone")) {
            name = context.getString(R.string.receipt_info_tutorial_customer_phone);
        } else if(dbInfoType.equals("customer_email")) {
            name = context.getString(R.string.receipt_info_tutorial_customer_email);
        } else if(dbInfoType.equals("address")) {
            name = context.getString(R.string.receipt_info_tutorial_address);
        } else if(dbInfoType.equals("table")) {
            name = context.getString(R.string.receipt_info_tutorial_table);
        } else if(dbInfoType.equals("order_note")) {
            name = context.getString(R.string.receipt_info_tutorial_order_note);
        } else if(dbInfoType.equals("address_note")) {
            name = context.getString(R.string.receipt_info_tutorial_address_note);
        } else if(dbInfoType.equals("customer_note")) {
            name = context.getString(R.string.receipt_info_tutorial_customer_note);
        } else if(dbInfoType.equals("note")) {
            name = context.getString(R.string.receipt_info_tutorial_note);
        } else if(dbInfoType.equals("items_header")) {
            name = context.getString(R.string.receipt_info_tutorial_items_header);
        } else if(dbInfoType.equals("item")) {
            name = context.getString(R.string.receipt_info_tutorial_item);
        } else if(dbInfoType.equals("sub_item")) {
            name = context.getString(R.string.receipt_info_tutorial_sub_item);
        } else if(dbInfoType.equals("item_additions")) {
            name = context.getString(R.string.receipt_info_tutorial_item_additions);
        } else if(dbInfoType.equals("item_ingredients")) {
            name = context.getString(R.string.receipt_info_tutorial_item_ingredients);
        } else if(dbInfoType.equals("item_description")) {
            name = context.getString(R.string.label_tutorial_item_description);
        } else if(dbInfoType.equals("item_note")) {
            name = context.getString(R.string.receipt_info_tutorial_item_note);
        } else if(dbInfoType.equals("item_allergen")) {
            // Joins two resources with ": ", so both strings must exist in every locale for the
            // line to read correctly.
            name = context.getString(R.string.label_allergen) + ": " + context.getString(R.string.label_tutorial_item_allergen);
        } else if(dbInfoType.equals("total_items")) {
            name = context.getString(R.string.receipt_info_tutorial_total_items);
        } else if(dbInfoType.equals("list_of_vat")) {
            name = context.getString(R.string.receipt_info_tutorial_list_of_vat);
        } else if(dbInfoType.equals("subtotal")) {
            name = context.getString(R.string.receipt_info_tutorial_subtotal);
        } else if(dbInfoType.equals("delivery_fee")) {
            name = context.getString(R.string.receipt_info_tutorial_delivery_fee);
        } else if(dbInfoType.equals("additional_charge")) {
            name = context.getString(R.string.receipt_info_tutorial_additional_charge);
        } else if(dbInfoType.equals("service_charge")) {
            name = context.getString(R.string.receipt_info_tutorial_service_charge);
        } else if(dbInfoType.equals("store_vat")) {
            name = context.getString(R.string.receipt_info_tutorial_store_vat);
        } else if(dbInfoType.equals("tips")) {
            name = context.getString(R.string.receipt_info_tutorial_tips);
        } else if(dbInfoType.equals("discount")) {
            name = context.getString(R.string.receipt_info_tutorial_discount);
        } else if(dbInfoType.equals("discount_reason")) {
            name = context.getString(R.string.receipt_info_tutorial_discount_reason);
        } else if(dbInfoType.equals("applied_credit")) {
            name = context.getString(R.string.receipt_info_tutorial_applied_credit);
        } else if(dbInfoType.equals("total")) {
            name = context.getString(R.string.receipt_info_tutorial_total);
        } else if(dbInfoType.equals("payment_type")) {
            name = context.getString(R.string.receipt_info_tutorial_payment_type);
        } else if(dbInfoType.equals("courier_name")) {
            name = context.getString(R.string.receipt_info_tutorial_courier_name);
        } else if(dbInfoType.equals("company_name")) {
            name = context.getString(R.string.receipt_info_tutorial_company_name);
        } else if(dbInfoType.equals("company_address")) {
            name = context.getString(R.string.receipt_info_tutorial_company_address);
        } else if(dbInfoType.equals("company_id")) {
            name = context.getString(R.string.receipt_info_tutorial_company_id);
        } else if(dbInfoType.equals("company_tax_number")) {
            name = context.getString(R.string.receipt_info_tutorial_company_tax_number);
        } else if(dbInfoType.equals("store_thank_note")) {
            name = context.getString(R.string.receipt_info_tutorial_venue_thank_note);
        } else if(dbInfoType.equals("order_is_paid")) {
            name = context.getString(R.string.printer_label_info_is_paid);
        } else if(dbInfoType.equals("order_is_timed")) {
            name = context.getString(R.string.base_info_order_is_timed);
        } else if(dbInfoType.equals("order_txn_id")) {
            name = context.getString(R.string.receipt_info_tutorial_txn_id);
        }

        if(prefix != null) {
            name = prefix + name;
        }

        // Indentation is added after the prefix, so it lands in front of the prefix, and the
        // postfix goes on last. For type "item", name "Pizza", prefix "* " and postfix "!", the
        // result is "1   * Pizza!".
        name = addAdditionalPrefixSpacing(dbInfoType, name);

        if(postfix != null) {
            name += postfix;
        }

        return name;
    }

    /**
     * Indents a sample line by its depth under an item. "item" gets the 4-character lead "1   ",
     * "sub_item" gets 6 spaces, and the five per-item detail types get 8 spaces. Every other type,
     * including unknown ones, is returned unchanged. Because the leads grow from 4 to 6 to 8, sub
     * and detail lines sit further right than their item.
     */
    @NonNull
    private static String addAdditionalPrefixSpacing(@NonNull String dbInfoType, @NonNull String name) {
        String spacing = "";
        if(dbInfoType.equals("item")) {
            spacing = "1   ";
        } else if(dbInfoType.equals("sub_item")) {
            spacing = "      ";
        } else if(dbInfoType.equals("item_additions") ||
                dbInfoType.equals("item_ingredients") ||
                dbInfoType.equals("item_description") ||
                dbInfoType.equals("item_note") ||
                dbInfoType.equals("item_allergen")) {
            // A new per-item detail type only gets this 8-space indent if it is added to the
            // condition above.
            spacing = "        ";
        }

        return spacing + name;
    }

    /**
     * Returns the second sample string for the types that have one, such as the items header,
     * items and the totals block. The context parameter is not annotated, but null is handled and
     * gives "".
     */
    @NonNull
    public static String getReceiptDbInfoTypeTutorialSecondName(Context context, @NonNull String dbInfoType, @NonNull String receiptType) {
        if(context == null) {
            return "";
        }

        // Kitchen receipts never get a second string, whatever the type. This check runs before
        // any type is looked at.
        if(receiptType.equals("kitchen_receipt")) {
            return "";
        }

        if(dbInfoType.equals("items_header")) {
            return context.getString(R.string.receipt_info_tutorial_items_header_2);
        } else if(dbInfoType.equals("item")) {
            return context.getString(R.string.receipt_info_tutorial_item_2);
        } else if(dbInfoType.equals("list_of_vat")) {
            return context.getString(R.string.receipt_info_tutorial_list_of_vat_2);
        } else if(dbInfoType.equals("subtotal")) {
            return context.getString(R.string.receipt_info_tutorial_subtotal_2);
        } else if(dbInfoType.equals("delivery_fee")) {
            return context.getString(R.string.receipt_info_tutorial_delivery_fee_2);
        } else if(dbInfoType.equals("additional_charge")) {
            return context.getString(R.string.receipt_info_tutorial_additional_charge_2);
        } else if(dbInfoType.equals("service_charge")) {
            return context.getString(R.string.receipt_info_tutorial_service_charge_2);
        } else if(dbInfoType.equals("store_vat")) {
            return context.getString(R.string.receipt_info_tutorial_store_vat_2);
        } else if(dbInfoType.equals("tips")) {
            return context.getString(R.string.receipt_info_tutorial_tips_2);
        } else if(dbInfoType.equals("discount")) {
            return context.getString(R.string.receipt_info_tutorial_discount_2);
        } else if(dbInfoType.equals("applied_credit")) {
            return context.getString(R.string.receipt_info_tutorial_discount_2);
        } else if(dbInfoType.equals("total")) {
            return context.getString(R.string.receipt_info_tutorial_total_2);
        }

        // Every type not listed above, including unknown ones, has no second string.
        return "";
    }

    /**
     * Shorthand for the four-argument form with no prefix and no postfix.
     */
    @NonNull
    public static String getLabelInfoToString(@Nullable Context context, @NonNull String dbInfoType) {
        return getLabelInfoToString(context, dbInfoType, null, null);
    }

    @NonNull
    public static String getLabelInfoToString(@Nullable Context context, @NonNull String dbInfoType, @Nullable String prefix, @Nullable String postfix) {
        if(context == null) {
            return "";
        }

        @NonNull String name;

        if(dbInfoType.equals("order_type")) {
            name = context.getString(R.string.settings_label_print_order_type);
        } else if(dbInfoType.equals("order_number")) {
            name = context.getString(R.string.settings_label_print_order_number);
        } else if(dbInfoType.equals("order_header")) {
            name = context.getString(R.string.printer_label_customization_print_order_header);
        } else if(dbInfoType.equals("order_count_in_quantity")) {
            name = context.getString(R.string.printer_label_customization_print_order_count_in_quantity);
        } else if(dbInfoType.equals("order_partner_system_id")) {
            name = context.getString(R.string.settings_label_print_partner_system_id);
        } else if(dbInfoType.equals("order_public_system_id")) {
            name = context.getString(R.string.settings_label_print_public_system_id);
        } else if(dbInfoType.equals("order_venue_name")) {
            name = context.getString(R.string.settings_label_print_venue_name);
        } else if(dbInfoType.equals("order_customer_address")) {
            name = context.getString(R.string.settings_label_print_customer_address);
        } else if(dbInfoType.equals("order_customer_name")) {
            name = context.getString(R.string.settings_label_print_customer_name);
        } else if(dbInfoType.equals("order_time_date_taken")) {
            name = context.getString(R.string.settings_label_print_time_date_taken);
        } else if(dbInfoType.equals("order_time_date_deadline")) {
            name = context.getString(R.string.settings_label_print_time_date_deadline);
        } else if(dbInfoType.equals("item_additions")) {
            name = context.getString(R.string.settings_label_print_additions);
        } else if(dbInfoType.equals("item_ingredients")) {
            name = context.getString(R.string.settings_label_print_ingredients);
        } else if(dbInfoType.equals("item_description")) {
            name = context.getString(R.string.settings_label_print_description);
        } else if(dbInfoType.equals("item_note")) {
            name = context.getString(R.string.settings_label_print_note);
        } else if(dbInfoType.equals("item_name")) {
            name = context.getString(R.string.base_info_item_name);
        } else if(dbInfoType.equals("item_allergen")) {
            name = context.getString(R.string.settings_label_print_allergen);
        } else if(dbInfoType.equals("order_is_paid")) {
            name = context.getString(R.string.settings_label_print_is_paid);
        } else if(dbInfoType.equals("order_payment_type")) {
            name = context.getString(R.string.settings_label_print_payment_type);
        } else if(dbInfoType.equals("order_total_price")) {
            name = context.getString(R.string.settings_label_print_total_price);
        } else if(dbInfoType.equals("order_customer_phone")) {
            name = context.getString(R.string.base_info_customer_phone);
        } else if(dbInfoType.equals("order_customer_email")) {
            name = context.getString(R.string.base_info_customer_email);
        } else if(dbInfoType.equals("order_order_note")) {
            name = context.getString(R.string.base_info_order_note);
        } else if(dbInfoType.equals("order_address_note")) {
            name = context.getString(R.string.receipt_info_address_note);
        } else if(dbInfoType.equals("order_customer_note")) {
            name = context.getString(R.string.base_info_customer_note);
        } else if(dbInfoType.equals("order_internal_note")) {
            name = context.getString(R.string.receipt_info_internal_note);
        } else if(dbInfoType.equals("restaurant_logo_top")) {
            name = context.getString(R.string.printer_setting_logo_option_logo_restaurant);
        } else if(dbInfoType.equals("restaurant_logo_bottom")) {
            name = context.getString(R.string.printer_setting_logo_option_logo_restaurant);
        } else if(dbInfoType.equals("brand_logo_top")) {
            name = context.getString(R.string.printer_setting_logo_option_logo_brand);
        } else if(dbInfoType.equals("brand_logo_bottom")) {
            name = context.getString(R.string.printer_setting_logo_option_logo_brand);
        } else {
            // Fallback for any type not listed, including misspelled ones.
            name = context.getString(R.string.settings_label_print_order_type);
        }

        // Labels get no indentation; prefix and postfix only wrap the name.
        if(prefix != null) {
            name = prefix + name;
        }
        if(postfix != null) {
            name = name + postfix;
        }

        return name;
    }

    /**
     * Holds the same type-to-string mapping as getLabelInfoToString but returns the resource id,
     * so it needs no Context. The two chains have to list the same types with the same ids, or a
     * label shows different names depending on which method was used.
     */
    @StringRes
    public static int getLabelDbInfoTypeName(@NonNull String dbInfoType) {
        if(dbInfoType.equals("order_type")) {
            return R.string.settings_label_print_order_type;
        } else if(dbInfoType.equals("order_number")) {
            return R.string.settings_label_print_order_number;
        } else if(dbInfoType.equals("order_header")) {
            return R.string.printer_label_customization_print_order_header;
        } else if(dbInfoType.equals("order_count_in_quantity")) {
            return R.string.printer_label_customization_print_order_count_in_quantity;
        } else if(dbInfoType.equals("order_partner_system_id")) {
            return R.string.settings_label_print_partner_system_id;
        } else if(dbInfoType.equals("order_public_system_id")) {
            return R.string.settings_label_print_public_system_id;
        } else if(dbInfoType.equals("order_venue_name")) {
            return R.string.settings_label_print_venue_name;
        } else if(dbInfoType.equals("order_customer_address")) {
            return R.string.settings_label_print_customer_address;
        } else if(dbInfoType.equals("order_customer_name")) {
            return R.string.settings_label_print_customer_name;
        } else if(dbInfoType.equals("order_time_date_taken")) {
            return R.string.settings_label_print_time_date_taken;
        } else if(dbInfoType.equals("order_time_date_deadline")) {
            return R.string.settings_label_print_time_date_deadline;
        } else if(dbInfoType.equals("item_additions")) {
            return R.string.settings_label_print_additions;
        } else if(dbInfoType.equals("item_ingredients")) {
            return R.string.settings_label_print_ingredients;
        } else if(dbInfoType.equals("item_description")) {
            return R.string.settings_label_print_description;
        } else if(dbInfoType.equals("item_note")) {
            return R.string.settings_label_print_note;
        } else if(dbInfoType.equals("item_name")) {
            return R.string.base_info_item_name;
        } else if(dbInfoType.equals("item_allergen")) {
            return R.string.settings_label_print_allergen;
        } else if(dbInfoType.equals("order_is_paid")) {
            return R.string.settings_label_print_is_paid;
        } else if(dbInfoType.equals("order_payment_type")) {
            return R.string.settings_label_print_payment_type;
        } else if(dbInfoType.equals("order_total_price")) {
            return R.string.settings_label_print_total_price;
        } else if(dbInfoType.equals("order_customer_phone")) {
            return R.string.base_info_customer_phone;
        } else if(dbInfoType.equals("order_customer_email")) {
            return R.string.base_info_customer_email;
        } else if(dbInfoType.equals("order_order_note")) {
            return R.string.base_info_order_note;
        } else if(dbInfoType.equals("order_address_note")) {
            return R.string.receipt_info_address_note;
        } else if(dbInfoType.equals("order_customer_note")) {
            return R.string.base_info_customer_note;
        } else if(dbInfoType.equals("order_internal_note")) {
            return R.string.receipt_info_internal_note;
        } else if(dbInfoType.equals("restaurant_logo_top")) {
            return R.string.printer_setting_logo_option_logo_restaurant;
        } else if(dbInfoType.equals("restaurant_logo_bottom")) {
            return R.string.printer_setting_logo_option_logo_restaurant;
        } else if(dbInfoType.equals("brand_logo_top")) {
            return R.string.printer_setting_logo_option_logo_brand;
        } else if(dbInfoType.equals("brand_logo_bottom")) {
            return R.string.printer_setting_logo_option_logo_brand;
        }

        // Unknown types fall back to the order-type string, matching the fallback in
        // getLabelInfoToString.
        return R.string.settings_label_print_order_type;
    }

    /**
     * Returns a newly built default style for a label info type under the given theme. Returns
     * null when either argument is empty or the type is not listed, so callers must handle null.
     * Each call constructs a new object, so changing one result does not affect later calls.
     */
    @Nullable
    public static LabelPrintStyleInfo getLabelDbInfoTypeDefaultStyle(@NonNull String themeId, @NonNull String dbInfoType) {
        // Empty ids are rejected before any type is matched.
        if(CommonStringUtils.isEmpty(themeId) || CommonStringUtils.isEmpty(dbInfoType)) {
            return null;
        }

        if(dbInfoType.equals("order_header")) {
            // The arguments are positional and their meaning is fixed by the LabelPrintStyleInfo
            // constructor. Keep the order when editing. Across the text types, the first of the
            // five numbers is 3 for order-level fields, 2 for item_name, order_is_paid,
            // order_payment_type and order_total_price, and 1 for the per-item detail lines.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, false, false,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_type")) {
            // Only this type and order_count_in_quantity set a non-zero value in the middle
            // numeric slots; both use 2, in different positions.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, false, false,
                    true, false, false, false,
                    3, 0, 2, 0, 1);
        } else if(dbInfoType.equals("order_number")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, false, false,
                    true, false, false, false,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_count_in_quantity")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, false, false,
                    true, false, false, false,
                    3, 0, 0, 2, 1);
        } else if(dbInfoType.equals("order_partner_system_id")) {
            // The order-level text fields from here through order_time_date_deadline share
            // identical arguments. Changing the default for one of them does not change the
            // others.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_public_system_id")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_venue_name")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_customer_address")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_customer_name")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_customer_phone")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_customer_email")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_order_note")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_address_note")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_customer_note")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_internal_note")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_time_date_taken")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_time_date_deadline")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    3, 0, 0, 0, 1);
        } else if(dbInfoType.equals("item_name")) {
            // item_name differs from the item detail types below in the second flag and in the
            // first number, 2 instead of 1.
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, false, true, false,
                    true, false, true, true,
                    2, 0, 0, 0, 1);
        } else if(dbInfoType.equals("item_additions")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    1, 0, 0, 0, 1);
        } else if(dbInfoType.equals("item_ingredients")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    1, 0, 0, 0, 1);
        } else if(dbInfoType.equals("item_description")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    1, 0, 0, 0, 1);
        } else if(dbInfoType.equals("item_note")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    1, 0, 0, 0, 1);
        } else if(dbInfoType.equals("item_allergen")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    1, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_is_paid")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    2, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_payment_type")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    false, true, true, false,
                    true, false, true, true,
                    2, 0, 0, 0, 1);
        } else if(dbInfoType.equals("order_total_price")) {
            return new LabelPrintStyleInfo(
                    themeId, dbInfoType,
                    true, true, true, false,
                    true, false, true, true,
                    2, 0, 0, 0, 1);
        } else if(dbInfoType.equals("restaurant_logo_top") ||
                dbInfoType.equals("brand_logo_top") ||
                dbInfoType.equals("restaurant_logo_bottom") ||
                dbInfoType.equals("brand_logo_bottom")) {
            // Logo types return the image subclass with its own shorter argument list. Callers
            // that need image-specific fields must check the runtime type of the result.
            return new LabelImagePrintStyleInfo(
                    themeId, dbInfoType,
                    false, true,
                    0, 0, 0, 0);
        }

        // Types without a default style, unknown ones included, get null rather than a generic
        // style.
        return null;
    }
}
