package com.av.ol.common.utils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.av.ol.common.R;

import java.util.ArrayList;
import java.util.List;

public class CommonAnnotationUtils {

    /**
     * Returns a string resource ID for the code, not the text itself, so callers must resolve it
     * with a Context. Only the listed codes get their own description; every other value,
     * including unlisted ones such as 419, 420 or 509, falls back to the general error text.
     * Negative codes share the same int range as HTTP codes, so they must never collide with a
     * real status.
     */
    @StringRes
    public static int getApiResponseDescText(int statusCode){

        /** informational */
        if(statusCode == 100){ return R.string.http_code_100_desc; };
        if(statusCode == 101){ return R.string.http_code_101_desc; };
        if(statusCode == 102){ return R.string.http_code_102_desc; };
        if(statusCode == 103){ return R.string.http_code_103_desc; };

        /** successful */
        if(statusCode == 200){ return R.string.http_code_200_desc; };
        if(statusCode == 201){ return R.string.http_code_201_desc; };
        if(statusCode == 202){ return R.string.http_code_202_desc; };
        if(statusCode == 203){ return R.string.http_code_203_desc; };
        if(statusCode == 204){ return R.string.http_code_204_desc; };
        if(statusCode == 205){ return R.string.http_code_205_desc; };
        if(statusCode == 206){ return R.string.http_code_206_desc; };
        if(statusCode == 207){ return R.string.http_code_207_desc; };
        if(statusCode == 208){ return R.string.http_code_208_desc; };
        if(statusCode == 226){ return R.string.http_code_226_desc; };

        /** redirections */
        if(statusCode == 300){ return R.string.http_code_300_desc; };
        if(statusCode == 301){ return R.string.http_code_301_desc; };
        if(statusCode == 302){ return R.string.http_code_302_desc; };
        if(statusCode == 303){ return R.string.http_code_303_desc; };
        if(statusCode == 304){ return R.string.http_code_304_desc; };
        if(statusCode == 305){ return R.string.http_code_305_desc; };
        if(statusCode == 306){ return R.string.http_code_306_desc; };
        if(statusCode == 307){ return R.string.http_code_307_desc; };
        if(statusCode == 308){ return R.string.http_code_308_desc; };

        /** client errors */
        if(statusCode == 400){ return R.string.http_code_400_desc; };
        if(statusCode == 401){ return R.string.http_code_401_desc; };
        if(statusCode == 402){ return R.string.http_code_402_desc; };
        if(statusCode == 403){ return R.string.http_code_403_desc; };
        if(statusCode == 404){ return R.string.http_code_404_desc; };
        if(statusCode == 405){ return R.string.http_code_405_desc; };
        if(statusCode == 406){ return R.string.http_code_406_desc; };
        if(statusCode == 407){ return R.string.http_code_407_desc; };
        if(statusCode == 408){ return R.string.http_code_408_desc; };
        if(statusCode == 409){ return R.string.http_code_409_desc; };
        if(statusCode == 410){ return R.string.http_code_410_desc; };
        if(statusCode == 411){ return R.string.http_code_411_desc; };
        if(statusCode == 412){ return R.string.http_code_412_desc; };
        if(statusCode == 413){ return R.string.http_code_413_desc; };
        if(statusCode == 414){ return R.string.http_code_414_desc; };
        if(statusCode == 415){ return R.string.http_code_415_desc; };
        if(statusCode == 416){ return R.string.http_code_416_desc; };
        if(statusCode == 417){ return R.string.http_code_417_desc; };
        if(statusCode == 418){ return R.string.http_code_418_desc; };
        // The codes jump from 418 to 421, and 427 and 430 are skipped, so those values reach the
        // general-error fallback at the end.
        if((statusCode == 421)){ return R.string.http_code_421_desc; };
        if((statusCode == 422)){ return R.string.http_code_422_desc; };
        if((statusCode == 423)){ return R.string.http_code_423_desc; };
        if((statusCode == 424)){ return R.string.http_code_424_desc; };
        if((statusCode == 425)){ return R.string.http_code_425_desc; };
        if((statusCode == 426)){ return R.string.http_code_426_desc; };
        if((statusCode == 428)){ return R.string.http_code_428_desc; };
        if((statusCode == 429)){ return R.string.http_code_429_desc; };
        if((statusCode == 431)){ return R.string.http_code_431_desc; };
        if((statusCode == 451)){ return R.string.http_code_451_desc; };

        /** server errors */
        if(statusCode == 500){ return R.string.http_code_500_desc; };
        if(statusCode == 501){ return R.string.http_code_501_desc; };
        if(statusCode == 502){ return R.string.http_code_502_desc; };
        if(statusCode == 503){ return R.string.http_code_503_desc; };
        if(statusCode == 504){ return R.string.http_code_504_desc; };
        if(statusCode == 505){ return R.string.http_code_505_desc; };
        if(statusCode == 506){ return R.string.http_code_506_desc; };
        if(statusCode == 507){ return R.string.http_code_507_desc; };
        if(statusCode == 508){ return R.string.http_code_508_desc; };
        // 509 has no entry and falls through to the general-error fallback.
        if(statusCode == 510){ return R.string.http_code_510_desc; };
        if(statusCode == 511){ return R.string.http_code_511_desc; };

        /**
         * other error codes
         */
        if(statusCode == -1){ return R.string.http_code_general_error; };
        // Codes -1 and below are the app's own failure categories rather than HTTP statuses. -1
        // returns the same resource as the final fallback, so a caller cannot tell -1 apart from
        // an unmapped code by the result.
        if(statusCode == -2){ return R.string.http_code_unknown_host_exception; };
        if(statusCode == -3){ return R.string.http_code_socket_timeout_exception; };
        if(statusCode == -4){ return R.string.http_code_ssl_peer_unverified_exception; };
        if(statusCode == -5){ return R.string.http_code_malformed_url_exception; };
        if(statusCode == -6){ return R.string.http_code_io_exception; };
        if(statusCode == -7){ return R.string.http_code_no_internet_connection; };

        // default fallback value
        return R.string.http_code_general_error;
    }

    /**
     * Get readable column name in string based on column index
     * @param context app context
     * @param columnIndex index of column
     * @return readable string of that column index, "" without context, "---" for unknown index
     */
    public static String getOrdersHistoryColumnNameAsString(
            @Nullable Context context,
            int columnIndex){
        // A null context yields an empty string, not "---". Callers can therefore tell "no
        // context" apart from "unknown index".
        if(context == null) return "";
        // The checks are not in index order, but each index appears exactly once, so their order
        // does not affect the result. Indices 0 through 41 are all mapped, so "---" is returned
        // only for negative values or values above 41. Adding a column means picking an unused
        // index and adding a check here.
        if(columnIndex == 0){ return context.getString(R.string.base_info_order_icon_type); };
        if(columnIndex == 1){ return context.getString(R.string.base_info_customer_address); };
        if(columnIndex == 7){ return context.getString(R.string.base_info_courier_name); };
        if(columnIndex == 12){ return context.getString(R.string.base_info_make_time); };
        if(columnIndex == 23){ return context.getString(R.string.base_info_placed_at); };
        if(columnIndex == 24){ return context.getString(R.string.base_info_finished_at); };
        if(columnIndex == 25){ return context.getString(R.string.base_info_order_payment_type); };
        if(columnIndex == 36){ return context.getString(R.string.base_info_total_price); };
        if(columnIndex == 2){ return context.getString(R.string.base_info_order_gps_position); };
        if(columnIndex == 3){ return context.getString(R.string.base_info_order_type); };
        if(columnIndex == 4){ return context.getString(R.string.base_info_customer_name); };
        if(columnIndex == 5){ return context.getString(R.string.base_info_customer_phone); };
        if(columnIndex == 6){ return context.getString(R.string.base_info_customer_email); };
        if(columnIndex == 26){ return context.getString(R.string.base_info_finishes_date); };
        if(columnIndex == 27){ return context.getString(R.string.base_info_prepared_date); };
        if(columnIndex == 28){ return context.getString(R.string.base_info_skipped_date); };
        if(columnIndex == 29){ return context.getString(R.string.base_info_cancelled_date); };
        if(columnIndex == 8){ return context.getString(R.string.base_info_restaurant_name); };
        if(columnIndex == 9){ return context.getString(R.string.base_info_brand_name); };
        if(columnIndex == 10){ return context.getString(R.string.base_info_order_table); };
        if(columnIndex == 11){ return context.getString(R.string.base_info_tax_id); };
        if(columnIndex == 35){ return context.getString(R.string.base_info_order_additional_charge); };
        if(columnIndex == 30){ return context.getString(R.string.base_info_order_tips); };
        if(columnIndex == 31){ return context.getString(R.string.base_info_order_service_charge); };
        if(columnIndex == 32){ return context.getString(R.string.base_info_order_delivery_fee); };
        if(columnIndex == 33){ return context.getString(R.string.base_info_items_price); };
        if(columnIndex == 34){ return context.getString(R.string.base_info_order_discount); };
        if(columnIndex == 13){ return context.getString(R.string.base_info_order_is_paid); };
        if(columnIndex == 14){ return context.getString(R.string.base_info_order_is_timed); };
        if(columnIndex == 15){ return context.getString(R.string.base_info_order_has_priority); };
        if(columnIndex == 16){ return context.getString(R.string.base_info_customer_is_loyal); };
        if(columnIndex == 17){ return context.getString(R.string.base_info_customer_is_premium); };
        if(columnIndex == 18){ return context.getString(R.string.base_info_customer_is_first_time); };
        if(columnIndex == 19){ return context.getString(R.string.base_info_customer_is_corporate); };
        if(columnIndex == 20){ return context.getString(R.string.base_info_customer_is_problematic); };
        if(columnIndex == 21){ return context.getString(R.string.base_info_customer_is_blacklisted); };
        if(columnIndex == 22){ return context.getString(R.string.base_info_customer_is_subscribed); };
        // Indices 37 to 39 reuse the settings labels for printed identifiers rather than base_info
        // strings.
        if(columnIndex == 37){ return context.getString(R.string.settings_label_print_order_number); };
        if(columnIndex == 38){ return context.getString(R.string.settings_label_print_partner_system_id); };
        if(columnIndex == 39){ return context.getString(R.string.settings_label_print_public_system_id); };
        if(columnIndex == 40){ return context.getString(R.string.base_info_printed_receipt); };
        if(columnIndex == 41){ return context.getString(R.string.base_info_printed_label); };
        return "---";
    }

    /**
     * Get readable text for stock type
     * @param stockFlowType type of stock flow
     * @param context app context
     * @return readable text, or null without context
     */
    public static String getSearchStockTypeToString(
            int stockFlowType,
            @Nullable Context context){
        // Any unknown stockFlowType gives the same text as 0 ("all"). Only a null context returns
        // null.
        if(context != null){
            if(stockFlowType == 0) return context.getString(R.string.search_stock_type_all);
            if(stockFlowType == 1) return context.getString(R.string.search_stock_type_stock_in);
            if(stockFlowType == 2) return context.getString(R.string.search_stock_type_stock_out);
            return context.getString(R.string.search_stock_type_all);
        }
        return null;
    }

    /**
     * Get readable text for order type
     * @param orderType searched order type
     * @param context app context
     * @return readable text, or null without context
     */
    public static String getSearchOrderTypeToString(
            int orderType,
            @Nullable Context context){
        // Values other than 1 to 3 show the "all" text, the same as 0, so a bad value cannot be
        // told apart from a deliberate "all".
        if(context != null){
            if(orderType == 0) return context.getString(R.string.search_order_type_all);
            if(1 == orderType) return context.getString(R.string.search_order_type_deliveries);
            if(2 == orderType) return context.getString(R.string.search_order_type_collections);
            if(3 == orderType) return context.getString(R.string.search_order_type_instore);
            return context.getString(R.string.search_order_type_all);
        }
        return null;
    }

    /**
     * Get readable text for order state
     * @param orderState searched order state
     * @param context app context
     * @return readable text, or null without context
     */
    public static String getSearchOrderStateToString(
            int orderState,
            @Nullable Context context){
        // States 1 to 12 each have their own text. 0 and any value outside 1 to 12 both read as
        // "all states".
        if(context != null){
            if(orderState == 0) return context.getString(R.string.search_order_state_all_states);
            if(1 == orderState) return context.getString(R.string.search_order_state_discounted);
            if(2 == orderState) return context.getString(R.string.search_order_state_cancelled);
            if(3 == orderState) return context.getString(R.string.search_order_state_cancelled_before_leaving_restaurant);
            if(4 == orderState) return context.getString(R.string.search_order_state_cancelled_after_leaving_restaurant);
            if(5 == orderState) return context.getString(R.string.search_order_state_delivered);
            if(6 == orderState) return context.getString(R.string.search_order_state_active);
            if(7 == orderState) return context.getString(R.string.search_order_state_late);
            if(8 == orderState) return context.getString(R.string.search_order_state_on_time);
            if(9 == orderState) return context.getString(R.string.search_order_state_not_cancelled);
            if(10 == orderState) return context.getString(R.string.search_order_state_with_rating);
            if(11 == orderState) return context.getString(R.string.search_order_state_with_rating_comment);
            if(12 == orderState) return context.getString(R.string.search_order_state_not_cashed);
            return context.getString(R.string.search_order_state_all_states);
        }
        return null;
    }

    /**
     * Get printable rows for a ticket type; "receipt" gets the full receipt layout,
     * any other type gets the short layout
     * @param ticketType type of printed ticket
     * @return printable rows in print order
     */
    public static String[] getReceiptDbInfoTypes(String ticketType){
        // A null ticketType throws NullPointerException here. The match is exact and
        // case-sensitive, so "Receipt" gets the short layout.
        if(ticketType.equals("receipt")){ // receipt data
            // List order is print order. Separator keys such as "single_full_line" and
            // "double_line" appear several times, so the result may hold repeated entries and must
            // not be treated as a set.
            List<String> printableReceiptRows = new ArrayList<>();

            // header
            printableReceiptRows.add("restaurant_logo_top");
            printableReceiptRows.add("brand_logo_top");
            printableReceiptRows.add("store_name");
            printableReceiptRows.add("store_address");
            printableReceiptRows.add("store_phone");
            printableReceiptRows.add("store_website");
            printableReceiptRows.add("store_email");
            printableReceiptRows.add("store_vat_number");
            // The separator closes each block. When rows are moved between blocks, their
            // separators have to move with them.
            printableReceiptRows.add("single_full_line");

            // company info for invoices
            printableReceiptRows.add("company_name");
            printableReceiptRows.add("company_address");
            printableReceiptRows.add("company_id");
            printableReceiptRows.add("company_tax_number");
            printableReceiptRows.add("single_full_line");

            // order first info
            printableReceiptRows.add("delivery_collection_store_label");
            printableReceiptRows.add("order_id");
            printableReceiptRows.add("partner_system_id");
            printableReceiptRows.add("public_system_id");
            printableReceiptRows.add("creator_name");
            printableReceiptRows.add("brand_name");
            printableReceiptRows.add("courier_name");
            printableReceiptRows.add("single_full_line");

            // customer info
            printableReceiptRows.add("customer_name");
            printableReceiptRows.add("single_dotted_line");

            // order second info
            printableReceiptRows.add("created_at");
            printableReceiptRows.add("expected");
            printableReceiptRows.add("order_is_timed");
            printableReceiptRows.add("customer_phone");
            printableReceiptRows.add("address");
            printableReceiptRows.add("customer_email");
            printableReceiptRows.add("table");
            printableReceiptRows.add("order_note");
            printableReceiptRows.add("address_note");
            printableReceiptRows.add("customer_note");
            printableReceiptRows.add("note");
            printableReceiptRows.add("double_line");

            // items
            printableReceiptRows.add("items_header");
            printableReceiptRows.add("double_line");
            printableReceiptRows.add("item");
            printableReceiptRows.add("sub_item");
            printableReceiptRows.add("item_additions");
            printableReceiptRows.add("item_ingredients");
            printableReceiptRows.add("item_description");
            printableReceiptRows.add("item_note");
            printableReceiptRows.add("item_allergen");
            printableReceiptRows.add("total_items");
            printableReceiptRows.add("single_full_line");

            // order conclusions
            printableReceiptRows.add("list_of_vat");
            printableReceiptRows.add("subtotal");
            printableReceiptRows.add("delivery_fee");
            printableReceiptRows.add("service_charge");
            printableReceiptRows.add("additional_charge");
            printableReceiptRows.add("store_vat");
            printableReceiptRows.add("tips");
            // The discount rows are read from the account setting on each call, so the same ticket
            // type can yield different lists before and after that setting changes.
            // "discount_reason" is only ever present together with "discount".
            if(CommonAccountsSettingsUtils.printDiscountOnTickets()) {
                printableReceiptRows.add("discount");
                printableReceiptRows.add("discount_reason");
            }
            printableReceiptRows.add("double_line");
            printableReceiptRows.add("total");
            printableReceiptRows.add("double_line");

            // eet info
            if(CommonCountryUtils.isCzechCountry()) {
                // These rows are added only when the country check passes, and they always come
                // after the closing "double_line" of the totals and before "payment_type".
                printableReceiptRows.add("eet_storno_info");
                printableReceiptRows.add("eet_date");
                printableReceiptRows.add("eet_poradove_cislo");
                printableReceiptRows.add("eet_provozovna");
                printableReceiptRows.add("eet_pokladna");
                printableReceiptRows.add("eet_rezim");
                printableReceiptRows.add("eet_dic_poplatnika");
                printableReceiptRows.add("eet_fik");
                printableReceiptRows.add("eet_bkp");
            }

            // final info
            printableReceiptRows.add("payment_type");
            printableReceiptRows.add("order_is_paid");
            printableReceiptRows.add("order_txn_id");
            printableReceiptRows.add("store_thank_note");

            // logo bottom
            printableReceiptRows.add("restaurant_logo_bottom");
            printableReceiptRows.add("brand_logo_bottom");

            // The array is sized to the list. For example, with discounts on and the Czech rows
            // present, it holds 11 more entries than with both off.
            return printableReceiptRows.toArray(new String[0]);
        }

        // common data
        List<String> printableReceiptRows = new ArrayList<>();

        // order first info
        printableReceiptRows.add("restaurant_logo_top");
        // The short layout for every non-"receipt" type has no store or company header, no prices,
        // totals or payment rows, and no separator between the items block and the bottom logos.
        printableReceiptRows.add("brand_logo_top");
        printableReceiptRows.add("delivery_collection_store_label");
        printableReceiptRows.add("order_id");
        printableReceiptRows.add("partner_system_id");
        printableReceiptRows.add("public_system_id");
        // Unlike the receipt, the short layout has no "single_dotted_line" after the customer
        // name, and it omits "order_is_timed" and "table".
        printableReceiptRows.add("customer_name");

        // order second info
        printableReceiptRows.add("created_at");
        printableReceiptRows.add("expected");
        printableReceiptRows.add("customer_phone");
        printableReceiptRows.add("address");
        printableReceiptRows.add("customer_email");
        printableReceiptRows.add("order_note");
        printableReceiptRows.add("address_note");
        printableReceiptRows.add("customer_note");
        printableReceiptRows.add("note");
        printableReceiptRows.add("double_line");

        // items
        printableReceiptRows.add("items_header");
        printableReceiptRows.add("double_line");
        printableReceiptRows.add("item");
        printableReceiptRows.add("sub_item");
        printableReceiptRows.add("item_additions");
        printableReceiptRows.add("item_ingredients");
        printableReceiptRows.add("item_description");
        printableReceiptRows.add("item_note");
        printableReceiptRows.add("item_allergen");
        printableReceiptRows.add("total_items");

        printableReceiptRows.add("restaurant_logo_bottom");
        printableReceiptRows.add("brand_logo_bottom");

        return printableReceiptRows.toArray(new String[0]);
    }

    /**
     * The label layout is fixed and ignores the discount and country settings. Its keys use their
     * own names, for example "order_customer_name" rather than "customer_name" and "single_line"
     * rather than "single_full_line". A key from the receipt lists does not carry over unchanged.
     */
    public static String[] getLabelDbInfoTypes(){

        List<String> printableLabelRows = new ArrayList<>();
        printableLabelRows.add("restaurant_logo_top");
        printableLabelRows.add("brand_logo_top");

        // order
        printableLabelRows.add("order_header");
        printableLabelRows.add("order_type");
        printableLabelRows.add("order_number");
        // This row exists only on labels. Neither receipt layout has a quantity-count row.
        printableLabelRows.add("order_count_in_quantity");
        printableLabelRows.add("order_partner_system_id");
        printableLabelRows.add("order_public_system_id");
        printableLabelRows.add("order_venue_name");
        printableLabelRows.add("order_customer_name");
        printableLabelRows.add("order_customer_phone");
        printableLabelRows.add("order_customer_address");
        printableLabelRows.add("order_customer_email");
        printableLabelRows.add("order_order_note");
        printableLabelRows.add("order_address_note");
        printableLabelRows.add("order_customer_note");
        printableLabelRows.add("order_internal_note");
        printableLabelRows.add("order_time_date_taken");
        printableLabelRows.add("order_time_date_deadline");
        // The same "single_line" key closes both the order block and the items block, so the list
        // holds it twice.
        printableLabelRows.add("single_line");

        // items
        printableLabelRows.add("item_name");
        printableLabelRows.add("item_additions");
        printableLabelRows.add("item_ingredients");
        printableLabelRows.add("item_description");
        printableLabelRows.add("item_note");
        printableLabelRows.add("item_allergen");
        printableLabelRows.add("single_line");

        // order conclusions
        printableLabelRows.add("order_payment_type");
        printableLabelRows.add("order_is_paid");
        printableLabelRows.add("order_total_price");

        printableLabelRows.add("restaurant_logo_bottom");
        printableLabelRows.add("brand_logo_bottom");

        return printableLabelRows.toArray(new String[0]);
    }
}
