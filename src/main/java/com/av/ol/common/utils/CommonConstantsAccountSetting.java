/*
 * Holds string constants used as keys for stored preferences, account and user credentials,
 * account-level feature settings, and payment or fiscal integrations. The class has no methods and
 * no state; callers read these fields and pass the strings wherever a key is needed. Every field
 * is a static final String set from a literal, so Java treats it as a compile-time constant and
 * copies the literal into each class that uses it; a changed value reaches a caller only after
 * that caller is recompiled. Credential keys use upper-case strings, while account setting keys
 * use lower snake case.
 */
package com.av.ol.common.utils;

/**
 * Common Settings for Account
 */
public class CommonConstantsAccountSetting {

    //Preferences
    public static final String PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY = "PREFERENCES_ACCOUNT_SETTINGS_ROOT_KEY";
    /**
     * Three separate preference names are declared together. Each differs from the others only by
     * its string, so giving two of them the same value would make them one key.
     */
    public static final String PREFERENCES_ACCOUNT_SETTINGS_KEY = "PREFERENCES_ACCOUNT_SETTINGS_KEY";
    public static final String PREFERENCES_APPLICATION_KEY = "PREFERENCES_APPLICATION_KEY";

    //Account credentials
    public static final String KEY_SETTINGS_ACCOUNT_ID = "COMMON_ACCOUNT_ID";
    /**
     * The credential values carry a COMMON_ prefix and are upper case. That keeps them apart from
     * the lower-case setting keys further down, which never use that prefix.
     */
    public static final String KEY_SETTINGS_ACCOUNT_EMAIL = "COMMON_ACCOUNT_EMAIL";
    public static final String KEY_SETTINGS_ACCOUNT_PASSWORD = "COMMON_ACCOUNT_PASSWORD";
    public static final String KEY_SETTINGS_ACCOUNT_PIN = "COMMON_ACCOUNT_PIN";
    public static final String KEY_SETTINGS_ACCOUNT_NAME = "COMMON_ACCOUNT_NAME";
    public static final String KEY_SETTINGS_ACCOUNT_TOKEN = "COMMON_ACCOUNT_TOKEN";

    /**
     * The value repeats the constant's own name instead of the COMMON_USER_ form used by the user
     * ID, names and token keys. The user email and user PIN keys follow this same pattern, so a
     * check on the COMMON_USER_ prefix would match four of the seven user keys but not these
     * three.
     */
    public static final String KEY_SETTINGS_USER_PASSWORD = "KEY_SETTINGS_USER_PASSWORD";
    public static final String KEY_SETTINGS_USER_ID = "COMMON_USER_ID";
    public static final String KEY_SETTINGS_USER_EMAIL = "KEY_SETTINGS_USER_EMAIL";
    public static final String KEY_SETTINGS_USER_FIRST_NAME = "COMMON_USER_FIRST_NAME";
    public static final String KEY_SETTINGS_USER_LAST_NAME = "COMMON_USER_LAST_NAME";
    public static final String KEY_SETTINGS_USER_TOKEN = "COMMON_USER_TOKEN";
    public static final String KEY_SETTINGS_USER_PIN = "KEY_SETTINGS_USER_PIN";

    /**
     * This key has its own value, distinct from the account token and user token keys, so the
     * three tokens are three separate entries.
     */
    public static final String KEY_SETTINGS_FIREBASE_TOKEN = "COMMON_FIREBASE_TOKEN";

    /**
     * This is the only credential-group key holding a flag rather than an identity value. It still
     * uses the COMMON_ prefix form.
     */
    public static final String KEY_SETTINGS_IS_REEF_ACCOUNT = "COMMON_IS_REEF_ACCOUNT";

    //Account settings
    public static final String KEY_SETTINGS_APPLICATION_VERSION_NAME = "version_name";
    /**
     * The version name and version code keys are separate strings. They can hold two different
     * values side by side.
     */
    public static final String KEY_SETTINGS_APPLICATION_VERSION_CODE = "version_code";

    public static final String KEY_SETTINGS_GEOCODING_PROVIDER = "geocoding_provider";
    public static final String KEY_SETTINGS_COUNTRY_CODE = "country_code";
    public static final String KEY_SETTINGS_LOCALE = "locale";
    /**
     * The value is just "currency" rather than following the constant name, so searching the code
     * for "currency_symbol" will not find this key's string. The placement key on the next line
     * does use the longer form.
     */
    public static final String KEY_SETTINGS_CURRENCY_SYMBOL = "currency";
    public static final String KEY_SETTINGS_CURRENCY_PLACEMENT = "currency_placement";
    /**
     * The value is the single word "automation", without the "is_enabled" wording of the constant
     * name.
     */
    public static final String KEY_SETTINGS_AUTOMATION_IS_ENABLED = "automation";
    /**
     * The value adds "has_" and "by_dispatcher" to what the constant name says. Use the constant
     * rather than retyping the string.
     */
    public static final String KEY_SETTINGS_ENABLED_ORDER_CANCELLATION = "has_enabled_order_cancellation_by_dispatcher";
    public static final String KEY_SETTINGS_DISABLED_DELIVERY_FEE_ENTERING = "has_disabled_delivery_fee_entering";
    public static final String KEY_SETTINGS_CASH_MANAGEMENT_WARNING = "cash_management_warning";
    public static final String KEY_SETTINGS_OUT_OF_STOCK_CONFIRMATION = "out_of_stock_confirmation";

    /**
     * The keys from here to the partner system ID key are flags that limit what a cashier or
     * driver is shown. Each has a value that spells out its constant name in lower case.
     */
    public static final String KEY_SETTINGS_HAS_LIMITED_VISIBILITY_FOR_CASHIER = "has_limited_visibility_for_cashier";
    public static final String KEY_SETTINGS_CAN_SET_PAYMENT_TYPE = "can_set_payment_type";
    public static final String KEY_SETTINGS_HAS_HIDDEN_CUSTOMER_NAME_FROM_DRIVER = "has_hidden_customer_name_from_driver";
    public static final String KEY_SETTINGS_HAS_HIDDEN_CUSTOMER_EMAIL_FROM_DRIVER = "has_hidden_customer_email_from_driver";
    public static final String KEY_SETTINGS_HAS_HIDDEN_CUSTOMER_PHONE_NUMBER_FROM_DRIVER = "has_hidden_customer_phone_number_from_driver";
    public static final String KEY_SETTINGS_HAS_HIDDEN_PARTNER_SYSTEM_ID_FROM_DRIVER = "has_hidden_partner_system_id_from_driver";

    /**
     * The KDS keys from here through the time slot interval key share the "_kds" suffix in most
     * values. The clock-without-photo key sits in this block but has no such suffix.
     */
    public static final String KEY_SETTINGS_DISPLAY_ORDERS_HISTORY_IN_KDS = "display_orders_history_in_kds";
    public static final String KEY_SETTINGS_DISPLAY_STOCK_MANAGEMENT_IN_KDS = "display_stock_management_in_kds";
    public static final String KEY_SETTINGS_HAS_RECEIPT_PRINTING_IN_KDS_ENABLED = "has_receipt_printing_in_kds_enabled";
    public static final String KEY_SETTINGS_CAN_ACCEPT_ORDERS_FROM_KDS = "can_accept_orders_from_kds";
    public static final String KEY_SETTINGS_CAN_CANCEL_ORDERS_FROM_KDS = "can_cancel_orders_from_kds";
    public static final String KEY_SETTINGS_CAN_REVERT_ORDERS_FROM_KDS = "can_revert_orders_from_kds";
    public static final String KEY_SETTINGS_CAN_SHIFT_TIME_FOR_KDS = "can_shift_time_for_kds";
    public static final String KEY_SETTINGS_CAN_FINISH_ORDERS_FROM_KDS = "can_finish_orders_from_kds";
    public static final String KEY_SETTINGS_CAN_RESET_ORDERS_FROM_KDS = "can_reset_orders_from_kds";
    public static final String KEY_SETTINGS_CAN_DELAY_COURIER_FROM_KDS = "can_delay_courier_from_kds";
    public static final String KEY_SETTINGS_CAN_SHIFT_PICKUP_TIME_FOR_TIMESLOT_IN_KDS = "can_shift_pickup_time_for_timeslot_in_kds";
    public static final String KEY_SETTINGS_CAN_FINISH_COLLECTION_ORDERS_FROM_KDS = "can_finish_collection_orders_from_kds";
    public static final String KEY_SETTINGS_CAN_FINISH_DELIVERY_ORDERS_FROM_KDS = "can_finish_delivery_orders_from_kds";
    public static final String KEY_SETTINGS_CAN_CLOCK_WITHOUT_PHOTO = "can_clock_without_photo";
    /**
     * The value is kept exactly as the constant name, lower case, including the short "hbr"
     * segment.
     */
    public static final String KEY_SETTINGS_USE_HBR_TIME_SLOT_INTERVAL_IN_KDS = "use_hbr_time_slot_interval_in_kds";

    public static final String KEY_SETTINGS_USE_DEFAULT_DELIVERY_FEE = "use_default_delivery_fee";
    /**
     * There are nine help guide link keys in total, here and a few lines down. Each one differs
     * only by the app suffix after "help_guide_link_for_mobile_".
     */
    public static final String KEY_SETTINGS_HELP_GUIDE_LINK_FOR_MOBILE_POS = "help_guide_link_for_mobile_pos";
    public static final String KEY_SETTINGS_HELP_GUIDE_LINK_FOR_MOBILE_KDS = "help_guide_link_for_mobile_kds";
    public static final String KEY_SETTINGS_HELP_GUIDE_LINK_FOR_MOBILE_HR = "help_guide_link_for_mobile_hr";
    public static final String KEY_SETTINGS_HELP_GUIDE_LINK_FOR_MOBILE_DRIVER = "help_guide_link_for_mobile_driver";
    public static final String KEY_SETTINGS_HELP_GUIDE_LINK_FOR_MOBILE_CUSTOMER_DISPLAY_SYSTEM = "help_guide_link_for_mobile_customer_display_system";
    public static final String KEY_SETTINGS_HELP_GUIDE_LINK_FOR_MOBILE_LAUNCHER = "help_guide_link_for_mobile_launcher";

    public static final String KEY_SETTINGS_CAN_DRIVER_CALL_CUSTOMER = "can_driver_call_customer";
    public static final String KEY_SETTINGS_HAS_CHAT_BETWEEN_COURIER_AND_CUSTOMER = "has_chat_between_courier_and_customer";
    /**
     * The strategy keys, this one and the swapping strategy key, name a choice rather than an
     * on/off flag. Their values are plain snake case like the flags.
     */
    public static final String KEY_SETTINGS_MODIFIERS_STRATEGY = "modifiers_strategy";

    public static final String KEY_SETTINGS_HELP_GUIDE_LINK_FOR_MOBILE_INVENTORY_MANAGEMENT = "help_guide_link_for_mobile_inventory_management";
    public static final String KEY_SETTINGS_HELP_GUIDE_LINK_FOR_MOBILE_BOXTRACKER = "help_guide_link_for_mobile_boxtracker";
    public static final String KEY_SETTINGS_HELP_GUIDE_LINK_FOR_MOBILE_CALLER_ID = "help_guide_link_for_mobile_caller_id";

    /**
     * These nine review keys line up one-to-one with the nine help guide link suffixes: inventory
     * management, boxtracker, caller ID, customer display system, KDS, POS, HR, driver and
     * launcher.
     */
    public static final String KEY_SETTINGS_CAN_REQUEST_FOR_REVIEW_FOR_MOBILE_INVENTORY_MANAGEMENT = "can_request_for_review_for_mobile_inventory_management";
    public static final String KEY_SETTINGS_CAN_REQUEST_FOR_REVIEW_FOR_MOBILE_BOXTRACKER = "can_request_for_review_for_mobile_boxtracker";
    public static final String KEY_SETTINGS_CAN_REQUEST_FOR_REVIEW_FOR_MOBILE_CALLER_ID = "can_request_for_review_for_mobile_caller_id";
    public static final String KEY_SETTINGS_CAN_REQUEST_FOR_REVIEW_FOR_MOBILE_CUSTOMER_DISPLAY_SYSTEM = "can_request_for_review_for_mobile_customer_display_system";
    public static final String KEY_SETTINGS_CAN_REQUEST_FOR_REVIEW_FOR_MOBILE_KDS = "can_request_for_review_for_mobile_kds";
    public static final String KEY_SETTINGS_CAN_REQUEST_FOR_REVIEW_FOR_MOBILE_POS = "can_request_for_review_for_mobile_pos";
    public static final String KEY_SETTINGS_CAN_REQUEST_FOR_REVIEW_FOR_MOBILE_HR = "can_request_for_review_for_mobile_hr";
    public static final String KEY_SETTINGS_CAN_REQUEST_FOR_REVIEW_FOR_MOBILE_DRIVER = "can_request_for_review_for_mobile_driver";
    public static final String KEY_SETTINGS_CAN_REQUEST_FOR_REVIEW_FOR_MOBILE_LAUNCHER = "can_request_for_review_for_mobile_launcher";

    /**
     * This is distinct from the later key that forces vehicle selection when starting a delivery.
     * Both can be set independently.
     */
    public static final String KEY_SETTINGS_FORCE_DRIVER_SELECT_VEHICLE_AFTER_LOGIN = "force_driver_select_vehicle_after_login";
    /**
     * The value is a short token that does not spell out the constant name. This field is the only
     * link between the two, so renaming the constant is harmless, but changing the string changes
     * the key itself.
     */
    public static final String KEY_SETTINGS_HAS_FORCE_CLOSE_OF_ORDERS_BEFORE_CREATING_DAILY_REPORT_V1 = "has_fcoobcdr";

    public static final String KEY_SETTINGS_CAN_FINISH_STORE_ORDERS_FROM_KDS = "can_finish_store_orders_from_kds";
    public static final String KEY_SETTINGS_CAN_OFFER_MEALS_TO_DEAL_OPTION = "can_offer_meals_to_deal_option";
    public static final String KEY_SETTINGS_DEFAULT_SERVICE_CHARGE = "default_service_charge";
    public static final String KEY_SETTINGS_HAS_ADDITIONAL_CHARGE = "has_additional_charge";
    /**
     * This closes the account settings block. The keys after the next heading are integration
     * settings, still in lower snake case.
     */
    public static final String KEY_SETTINGS_ENABLE_NON_FISCAL_PRINTING = "enable_non_fiscal_printing";

    //Integrations
    public static final String KEY_SETTINGS_INTEGRATION_BULGARIAN_FISCAL_ENABLED = "integration_bulgarian_fiscal_enabled";
    public static final String KEY_SETTINGS_INTEGRATION_EET_ENABLED = "integration_eet_enabled";
    public static final String KEY_SETTINGS_INTEGRATION_EKASA_ENABLED = "integration_ekasa_enabled";
    /**
     * Unlike the flags around it, this key names a value, a cash register code, used alongside the
     * eKasa enabled flag.
     */
    public static final String KEY_SETTINGS_INTEGRATION_EKASA_CASH_REGISTER_CODE = "integration_ekasa_cash_register_code";
    public static final String KEY_SETTINGS_INTEGRATION_GREEK_FISCAL_ENABLED = "integration_greek_fiscal_enabled";
    public static final String KEY_SETTINGS_INTEGRATION_ITALIAN_FISCAL_ENABLED = "integration_italian_fiscal_enabled";
    public static final String KEY_SETTINGS_INTEGRATION_RUSSIAN_FISCAL_ENABLED = "integration_russian_fiscal_enabled";
    public static final String KEY_SETTINGS_INTEGRATION_IZETTLE_ENABLED = "integration_izettle_enabled";
    public static final String KEY_SETTINGS_INTEGRATION_SUMUP_ENABLED = "integration_sumup_enabled";
    public static final String KEY_SETTINGS_INTEGRATION_SNAPSCAN_ENABLED = "integration_snapscan_enabled";
    /**
     * SnapScan has three keys: the enabled flag above, this API key, and the merchant ID below.
     */
    public static final String KEY_SETTINGS_INTEGRATION_SNAPSCAN_API_KEY = "integration_snapscan_api_key";
    public static final String KEY_SETTINGS_INTEGRATION_SNAPSCAN_MERCHANT_ID = "integration_snapscan_merchant_id";
    public static final String KEY_SETTINGS_INTEGRATION_ZAPPER_ENABLED = "integration_zapper_enabled";
    /**
     * Zapper has seven keys: the enabled flag plus merchant ID, merchant name, site ID, POS key,
     * POS secret and POS signature. They all share the "integration_zapper_" prefix.
     */
    public static final String KEY_SETTINGS_INTEGRATION_ZAPPER_MERCHANT_ID = "integration_zapper_merchant_id";
    public static final String KEY_SETTINGS_INTEGRATION_ZAPPER_MERCHANT_NAME = "integration_zapper_merchant_name";
    public static final String KEY_SETTINGS_INTEGRATION_ZAPPER_SITE_ID = "integration_zapper_site_id";
    public static final String KEY_SETTINGS_INTEGRATION_ZAPPER_POS_KEY = "integration_zapper_pos_key";
    public static final String KEY_SETTINGS_INTEGRATION_ZAPPER_POS_SECRET = "integration_zapper_pos_secret";
    public static final String KEY_SETTINGS_INTEGRATION_ZAPPER_POS_SIGNATURE = "integration_zapper_pos_signature";

    public static final String KEY_SETTINGS_HAS_BLIND_REPORTS = "has_blind_reports";
    /**
     * This value is another short token, and it differs from the similar token used by the
     * force-close key above. They are two separate keys, so neither setting reads the other's
     * stored value.
     */
    public static final String KEY_SETTINGS_HAS_AUTOMATICALLY_CLOSE_ORDERS_BEFORE_CREATING_DAILY_REPORT = "has_facobcdr";

    /**
     * The driver inactivity settings are four keys: two interval keys and two on/off keys. The
     * interval key here and the one three lines down have different values, so they store separate
     * numbers.
     */
    public static final String KEY_SETTINGS_LOGOUT_INTERVAL_AFTER_NOTIFIED_DRIVER_ABOUT_INACTIVITY = "logout_interval_after_notified_driver_about_inactivity";
    public static final String KEY_SETTINGS_CAN_LOGOUT_DRIVER_AFTER_INACTIVITY = "can_logout_driver_after_inactivity";

    public static final String KEY_SETTINGS_LOGOUT_INTERVAL_AFTER_INACTIVITY_FOR_DRIVER = "logout_interval_after_inactivity_for_driver";
    public static final String KEY_SETTINGS_NOTIFY_DRIVER_ABOUT_INACTIVITY = "notify_driver_about_inactivity";

    public static final String KEY_SETTINGS_CAN_DISPLAY_TIPS_ON_TICKETS = "can_display_tips_on_tickets";

    public static final String KEY_SETTINGS_USE_DELIVERY_AREAS_TO_ASSIGN_ORDERS = "use_delivery_areas_to_assign_orders";
    public static final String KEY_SETTINGS_CAN_DISABLE_START_DELIVERY_FOR_NOT_PREPARED_ORDERS = "can_disable_start_delivery_for_not_prepared_orders";

    /**
     * A single key holds the credentials value for this integration rather than splitting it into
     * several keys as the payment integrations do.
     */
    public static final String KEY_SETTINGS_SMARTFORM_CREDENTIALS = "smartform_credentials";

    public static final String KEY_SETTINGS_HAS_TIME_SLOTS = "has_time_slots";
    /**
     * The three time slot sub-keys each extend the base "has_time_slots" value with a suffix. Each
     * is a distinct string that callers read separately from the base key.
     */
    public static final String KEY_SETTINGS_HAS_TIME_SLOTS_AUTOREJECT = "has_time_slots_autoreject";
    public static final String KEY_SETTINGS_HAS_TIME_SLOTS_AUTOASSIGN = "has_time_slots_autoassign";
    public static final String KEY_SETTINGS_HAS_TIME_SLOTS_WITH_ORDER_UNTIL = "has_time_slots_with_order_until";

    /**
     * The "_with_pin" keys here and nearby each name one action: creating an order, applying a
     * discount or additional charge, cancelling an order, or finishing delivery orders. Opening
     * the cash drawer is a separate "_with_pin" key further down.
     */
    public static final String KEY_SETTINGS_CREATE_ORDER_WITH_PIN = "create_order_with_pin";
    public static final String KEY_SETTINGS_APPLY_DISCOUNT_WITH_PIN = "apply_discount_with_pin";
    public static final String KEY_SETTINGS_APPLY_ADDITIONAL_CHARGE_WITH_PIN = "apply_additional_charge_with_pin";
    public static final String KEY_SETTINGS_CANCEL_ORDER_WITH_PIN = "cancel_order_with_pin";
    public static final String KEY_SETTINGS_CAN_DRIVER_SKIP_ORDER = "can_driver_skip_order";
    /**
     * This differs from the after-login vehicle key declared earlier. One value names login and
     * this one names starting delivery.
     */
    public static final String KEY_SETTINGS_FORCE_DRIVER_SELECT_VEHICLE_DURING_STARTING_DELIVERY = "force_driver_select_vehicle_during_starting_delivery";
    public static final String KEY_SETTINGS_FINISH_DELIVERY_ORDERS_WITH_PIN = "finish_delivery_orders_with_pin";
    public static final String KEY_SETTINGS_SWAPPING_STRATEGY = "swapping_strategy";

    public static final String KEY_SETTINGS_CAN_DISABLE_START_DELIVERY_FOR_NOT_PICKED_UP_ORDERS = "can_disable_start_delivery_for_not_picked_up_orders";

    /**
     * This pairs with the scanning-on-delivery-start key near the end. The two values differ only
     * in "complete" versus "start".
     */
    public static final String KEY_SETTINGS_HAS_SCANNING_ON_DELIVERY_COMPLETE = "has_scanning_on_delivery_complete";

    public static final String KEY_SETTINGS_HAS_ENABLED_TEAM_SECTION_IN_DRIVER = "has_enabled_team_section_in_driver";
    public static final String KEY_SETTINGS_CAN_DISPLAY_TIMELINE_SECTION_IN_DRIVER = "can_display_timeline_section_in_driver";
    public static final String KEY_SETTINGS_CAN_DISPLAY_HISTORY_SECTION_IN_DRIVER = "can_display_history_section_in_driver";
    public static final String KEY_SETTINGS_CAN_DISPLAY_TRACKER_SECTION_IN_DRIVER = "can_display_tracker_section_in_driver";

    public static final String KEY_SETTINGS_CAN_DISPLAY_ORDER_ITEMS_FOR_DRIVER = "can_display_order_items_for_driver";
    public static final String KEY_SETTINGS_CAN_DISPLAY_NAVIGATION_OPTIONS_FOR_DRIVER = "can_display_navigation_options_for_driver";

    /**
     * This print-sorting key and the ordered-items sorting key a few lines down are different
     * strings. Setting one does not affect the other.
     */
    public static final String KEY_SETTINGS_PRINT_ITEMS_SORTED_ALPHABETICALLY = "print_items_sorted_alphabetically";
    public static final String KEY_SETTINGS_SHOW_COLLECTION_ORDERS_TAB = "show_collection_orders_tab";
    public static final String KEY_SETTINGS_SHOW_DELIVERY_ORDERS_TAB = "show_delivery_orders_tab";
    public static final String KEY_SETTINGS_ENABLE_WHATSAPP_BUTTON = "enable_whatsapp_button";
    public static final String KEY_SETTINGS_ENABLE_COMPLAINTS_BUTTON = "enable_complaints_button";
    public static final String KEY_SETTINGS_SORT_ORDERED_ITEMS_ALPHABETICALLY = "sort_ordered_items_alphabetically";

    public static final String KEY_SETTINGS_STACK_ADDED_ITEMS_FROM_TOP = "stack_added_items_from_top";

    /**
     * This is the third of the order tab keys, after the collection and delivery tab keys above.
     * Each has its own value.
     */
    public static final String KEY_SETTINGS_SHOW_STORE_ORDERS_TAB = "show_store_orders_tab";
    public static final String KEY_SETTINGS_HAS_MANUALLY_BARCODE_ENABLED_FOR_SCANNING_IN_DRIVER = "has_manually_barcode_enabled_for_scanning_in_driver";
    public static final String KEY_SETTINGS_HAS_VISIBLE_BARCODE_FOR_SCANNING_IN_DRIVER = "has_visible_barcode_for_scanning_in_driver";
    public static final String KEY_SETTINGS_SHOW_GOODBYE_MESSAGE = "show_goodbye_message";
    public static final String KEY_SETTINGS_SHOW_WELCOME_MESSAGE = "show_welcome_message";

    public static final String KEY_SETTINGS_CAN_FINISH_STORE_ORDER_ONLY_IF_ORDER_IS_PAID = "can_finish_store_order_only_if_order_is_paid";
    public static final String KEY_SETTINGS_SHOW_ITEMS_TAB_FOR_STORE_ORDERS = "show_items_tab_for_store_orders";
    public static final String KEY_SETTINGS_SHOW_CUSTOMER_NAME_BELOW_ORDER_IN_GRID = "show_customer_name_below_order_in_grid";
    /**
     * The value says "details_inputs", while the constant name says "DETAIL". Match on the
     * constant, not on text built from its name.
     */
    public static final String KEY_SETTINGS_SHOW_CUSTOMER_DETAIL_FOR_STORE_ORDERS = "show_customer_details_inputs_for_store_orders";

    /**
     * The removal time key and the time info update key are both POS settings, and the value names
     * this.
     */
    public static final String KEY_SETTINGS_TIME_TO_REMOVE_OLD_ORDERS_FROM_POS = "time_to_remove_old_orders_from_pos";
    public static final String KEY_SETTINGS_UPDATE_TIME_INFO_FOR_POS = "update_time_info_for_pos";

    public static final String KEY_SETTINGS_CAN_SWITCH_SLIDER_FOR_BUTTON_IN_DRIVER = "can_switch_slider_for_button_in_driver";

    public static final String KEY_SETTINGS_PRINT_ALLERGENS_ON_LABELS = "print_allergens_on_labels";
    public static final String KEY_SETTINGS_PRINT_PAID_STATUS_ON_LABELS = "print_paid_status_on_labels";

    public static final String KEY_SETTINGS_PRINT_DISCOUNT_ON_TICKETS = "print_discount_on_tickets";
    public static final String KEY_SETTINGS_CAN_PLACE_EMPTY_ORDERS = "can_place_empty_orders";
    public static final String KEY_SETTINGS_ENABLE_PAYMENTS = "enable_payments";

    public static final String KEY_SETTINGS_SHOW_PRINT_STATUS = "show_print_status";
    /**
     * This swap key is separate from the swapping strategy key above. One is a yes/no key and the
     * other names a strategy.
     */
    public static final String KEY_SETTINGS_CAN_SWAP_MODIFIERS = "can_swap_modifiers";
    public static final String KEY_SETTINGS_PRINT_CUSTOMER_ADDRESS_AND_ADDRESS_DETAILS_JOINED = "print_customer_address_and_address_details_joined";
    public static final String KEY_SETTINGS_PRINT_CUSTOMER_NAME_BY_ORDER_TYPE = "print_customer_name_by_order_type";
    public static final String KEY_SETTINGS_HAS_QA_SCANNING = "has_qa_scanning";
    /**
     * The service charge type key is separate from the default service charge key in the account
     * settings block. Callers read the type and the default under two different strings.
     */
    public static final String KEY_SETTINGS_SERVICE_CHARGE_TYPE = "service_charge_type";
    public static final String KEY_SETTINGS_CAN_OFFER_UPSELL_MEALS_TO_DEAL_OPTION = "can_offer_upsell_meals_to_deal_option";
    /**
     * This is the one "_with_pin" key for cash handling. It sits beside the cash management key
     * below, which has its own value and is distinct from the cash management warning key.
     */
    public static final String KEY_SETTINGS_OPEN_CASH_DRAWER_MANUALLY_WITH_PIN = "open_cash_drawer_manually_with_pin";
    public static final String KEY_SETTINGS_SHOW_TENDER_DIALOG_FOR_STORE_ORDERS = "show_tender_dialog_for_store_orders";
    public static final String KEY_SETTINGS_HAS_CASH_MANAGEMENT = "has_cash_management";

    public static final String KEY_SETTINGS_ORDER_CODE_VERIFICATION = "order_code_verification";
    public static final String KEY_SETTINGS_ORDER_IMAGE_VERIFICATION = "order_image_verification";

    /**
     * The value starts with "enable_" while the constant name says "HAS_ENABLED". The string is
     * the key that callers actually pass.
     */
    public static final String KEY_SETTINGS_HAS_ENABLED_ORDER_PARKING = "enable_order_parking";
    /**
     * The value starts with "has_", not "show_" as in the constant name.
     */
    public static final String KEY_SETTINGS_SHOW_ITEM_CODE_SEARCH = "has_item_code_search";
    /**
     * The value starts with "has_", not "show_" as in the constant name.
     */
    public static final String KEY_SETTINGS_SHOW_DEFAULT_VAT_ON_TOP_OF_ORDER_PRICE = "has_default_vat_on_top_of_order_price";

    /**
     * The start-of-delivery scanning key pairs with the on-complete key above. The two values
     * differ only in their last word.
     */
    public static final String KEY_SETTINGS_HAS_SCANNING_ON_DELIVERY_START = "has_scanning_on_delivery_start";

    public static final String KEY_SETTINGS_PREFER_NAVIGATION_FOR_ADDRESS_FOR_DRIVER = "prefer_navigation_for_address_for_driver";

    public static final String KEY_SETTINGS_HAS_STOCK_LEVEL_INFORMATION_ENABLED = "has_stock_level_information_enabled";

    /**
     * The KDS synchronisation flag sits apart from the KDS block above and does not end in the
     * "_kds" suffix.
     */
    public static final String KEY_SETTINGS_HAS_KDS_SETTINGS_SYNCHRONIZED = "has_kds_settings_synchronized";

    /**
     * This stock level calculations key and the stock level information key above are two separate
     * strings. Each can be read on its own.
     */
    public static final String KEY_SETTINGS_HAS_STOCK_LEVEL_CALCULATIONS_ENABLED = "has_stock_level_calculations_enabled";
}
