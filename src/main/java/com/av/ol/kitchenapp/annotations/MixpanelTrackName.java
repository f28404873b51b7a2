/*
 * Declares an annotation type with no elements whose body holds only string constants, one tracked
 * event name each, so callers can write a name such as MixpanelTrackName.LOGIN_USER instead of
 * repeating a literal. With SOURCE retention, any use of the annotation itself is dropped by the
 * compiler. The constants are compile-time constants, so javac copies their text into every class
 * that reads them. Nothing here holds state, runs logic or needs a call order. Each text builds a
 * small hierarchy from segments joined by " - "; for example, "Setting - Grid mode - Number of
 * rows" is three levels deep.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * All events, which are sent via Mixpanel
 */

@Retention(RetentionPolicy.SOURCE)
public @interface MixpanelTrackName {

    /**
     * Interface fields are implicitly public, static and final, and each is set from a literal, so
     * it is inlined at its use sites. An edited value reaches a caller only when that caller is
     * recompiled.
     */
    String GRID_VIEW_SHOW_PREVIOUS_BY_BUTTON = "Grid view - Show previous data by button";

    /**
     * These two grid paging texts differ only in "previous" versus "next", so any split by
     * direction rests on that single word staying intact.
     */
    String GRID_VIEW_SHOW_NEXT_BY_BUTTON = "Grid view - Show next data by button";

    /**
     * This text sits under "Setting - Grid view", while the columns and rows settings below sit
     * under "Setting - Grid mode", so a text filter on one of those phrases does not catch the
     * other.
     */
    String SETTING_GRID_VIEW_NAVIGATION_ARROWS = "Setting - Grid view - Navigation arrows";

    String SETTING_GRID_MODE_NUMBER_OF_COLUMNS = "Setting - Grid mode - Number of columns";

    String SETTING_GRID_MODE_NUMBER_OF_ROWS = "Setting - Grid mode - Number of rows";

    /**
     * "Register renewed Firebase token", further down, does not start with this text, so a prefix
     * match on "Register Firebase token" counts only this event.
     */
    String REGISTER_FIREBASE_TOKEN = "Register Firebase token";

    /**
     * The four tracking toggles share the prefix "Setting - Application tracking - Enable " and
     * differ only in the word that follows (application, API, error, performance).
     */
    String SETTING_APPLICATION_TRACKING_ENABLE_APP_TRACKING = "Setting - Application tracking - Enable application tracking";

    String SETTING_APPLICATION_TRACKING_ENABLE_API_TRACKING = "Setting - Application tracking - Enable API tracking";

    String SETTING_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING = "Setting - Application tracking - Enable error tracking";

    String SETTING_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING = "Setting - Application tracking - Enable performance tracking";

    /**
     * These three texts start with "Food - ", as do the "Skip to prepared state" and "Skip to
     * cooked state" texts further down, so all five fall into one group when split on the first
     * segment.
     */
    String FOOD_RESET_TO_NOTHING = "Food - Reset to nothing state";

    String FOOD_RESET_TO_COOKED = "Food - Reset to cooked state";

    String FOOD_INCREASE_SINGLE = "Food - Increase single time";

    /**
     * This text, the settings restore below it and "Restore default settings" further down all
     * begin with "Restore ", and only the last two end in "settings".
     */
    String RESTORE_DATA_FROM_BACKUP = "Restore data from backup";

    String RESTORE_SETTINGS_FROM_BACKUP = "Restore settings from backup";

    /**
     * The report-issue texts nest four levels deep: "QA Scan - Report issue - <step> - <button>".
     * The step here is "Review issue report", with Submit, Upload photo and Discard as its
     * buttons.
     */
    String QA_SCAN_REPORT_REVIEW_ISSUE_REPORT_SUBMIT_REPORT = "QA Scan - Report issue - Review issue report - Submit report";

    String QA_SCAN_REPORT_REVIEW_ISSUE_REPORT_UPLOAD_PHOTO = "QA Scan - Report issue - Review issue report - Upload photo";

    String QA_SCAN_REPORT_REVIEW_ISSUE_REPORT_DISCARD_REPORT = "QA Scan - Report issue - Review issue report - Discard report";

    /**
     * The text puts this under the "Scan item barcode" step, with "Select manually" as the final
     * segment, which the constant name does not carry.
     */
    String QA_SCAN_REPORT_SCAN_ITEM_BARCODE = "QA Scan - Report issue - Scan item barcode - Select manually";

    String QA_SCAN_REPORT_PHOTO_RETAKE_PHOTO = "QA Scan - Report issue - Take photo - Retake photo";

    String QA_SCAN_REPORT_PHOTO_TAKE_PHOTO = "QA Scan - Report issue - Take photo - Take photo";

    /**
     * In these names LIST stands for the step whose text is "Select defects", and DELIVERABLE for
     * "Is deliverable". To find a step, search by its text rather than by the name.
     */
    String QA_SCAN_REPORT_LIST_NEXT = "QA Scan - Report issue - Select defects - Next";

    String QA_SCAN_REPORT_LIST_CANCEL = "QA Scan - Report issue - Select defects - Cancel";

    String QA_SCAN_REPORT_DELIVERABLE_NEXT = "QA Scan - Report issue - Is deliverable - Next";

    String QA_SCAN_REPORT_DELIVERABLE_CANCEL = "QA Scan - Report issue - Is deliverable - Cancel";

    String QA_SCAN_REPORT_DELIVERABLE_BACK = "QA Scan - Report issue - Is deliverable - Back";

    String QA_SCAN_REPORT_PHOTO_NEXT = "QA Scan - Report issue - Take photo - Next";

    String QA_SCAN_REPORT_PHOTO_CANCEL = "QA Scan - Report issue - Take photo - Cancel";

    String QA_SCAN_REPORT_PHOTO_BACK = "QA Scan - Report issue - Take photo - Back";

    String QA_SCAN_REPORT_LIST_BACK = "QA Scan - Report issue - Select defects - Back";

    /**
     * This text has only two levels, so it does not match the "QA Scan - Report issue - " prefix
     * that the step events share.
     */
    String QA_SCAN_START_REPORTING_ISSUE = "QA Scan - Start reporting issue";

    String QA_SCAN_INCREASE_ITEM = "QA Scan - Increase item";

    String QA_SCAN_SELECT_LOCATION = "QA Scan - Select location";

    String QA_SCAN_DISPLAY_ORDER_DETAIL = "QA Scan - Display order detail";

    String QA_SCAN_MANUALLY_MARK_ARRIVED_ITEM = "QA Scan - Manually mark arrived item";

    String QA_SCAN_MANUALLY_SCAN_ITEM = "QA Scan - Manually scan item";

    String QA_SCAN_FILTER_ORDERS = "QA Scan - Filter orders";

    /**
     * Scanned-barcode events exist for QA Scan, Prep&Pack and Pick&Pack. Only the first segment
     * tells them apart, so that prefix must stay different for each area.
     */
    String QA_SCAN_SCANNED_BARCODE = "QA Scan - Scanned barcode";

    String QA_SCAN_START_SCANNING = "QA Scan - Start scanning";

    String RESTORE_DEFAULT_SETTINGS = "Restore default settings";

    /**
     * Every MANUAL_UPDATE_ text starts with "Manual update " followed by what was refreshed. The
     * rest of the group (tags, venues, API users, couriers, orders, users, user settings, stock
     * management, account settings) appears further down.
     */
    String MANUAL_UPDATE_PAYMENT_TYPES = "Manual update payment types";

    String MANUAL_UPDATE_MENU = "Manual update menu";

    String RATE_APPLICATION = "Rate application";

    /**
     * The VIEW_ texts all begin with "View " and name the screen or dialog that was shown.
     * VIEW_CHANGELOG sits further down.
     */
    String VIEW_UPDATE_TO_NEWER_VERSION = "View update dialog to newer version";

    String VIEW_LIST_OF_PERMISSIONS = "View list of permissions";

    String VIEW_DICTIONARY_OF_TERMS = "View dictionary of terms";

    String VIEW_LIST_OF_LIBRARIES = "View list of libraries";

    String VIEW_HELP_GUIDE = "View help guide";

    String VIEW_OTHER_APPS = "View other apps";

    String VIEW_WARNING_DO_NOT_DISTURB_MODE = "View warning do not disturb mode";

    /**
     * The two VISIT_ texts begin with "Visit ", while SEND_EMAIL uses its own wording.
     */
    String VISIT_WEBSITE = "Visit website";

    String VISIT_PRIVACY_POLICY = "Visit privacy policy";

    String SEND_EMAIL = "Send email";

    /**
     * Within "Customize logos", the per-client and per-brand events nest one level deeper ("Client
     * - ..." and "Brand - ..."), each with a Delete and a Download action.
     */
    String CUSTOMIZE_LOGOS_OPTION_CLIENT_DELETE_LOGO = "Customize logos - Client - Delete logo";

    String CUSTOMIZE_LOGOS_OPTION_CLIENT_DOWNLOAD_LOGO = "Customize logos - Client - Download logo";

    String CUSTOMIZE_LOGOS_OPTION_BRAND_DELETE_LOGO = "Customize logos - Brand - Delete logo";

    String CUSTOMIZE_LOGOS_OPTION_BRAND_DOWNLOAD_LOGO = "Customize logos - Brand - Download logo";

    String CUSTOMIZE_LOGOS_OPTION_DOWNLOAD_ALL_LOGOS = "Customize logos - Download all logos";

    /**
     * This text and the one below read "Customize logos of all restaurants" and "... all brands".
     * Neither contains "Download", so a search for that word in this group finds only the
     * single-logo events and "Download all logos".
     */
    String CUSTOMIZE_LOGOS_OPTION_DOWNLOAD_CLIENTS_LOGOS = "Customize logos - Customize logos of all restaurants";

    String CUSTOMIZE_LOGOS_OPTION_DOWNLOAD_BRANDS_LOGOS = "Customize logos - Customize logos of all brands";

    /**
     * This event sits under "Setting - Logo management", so it is not counted with the texts that
     * begin "Customize logos".
     */
    String SETTING_LOGO_MANAGEMENT_CUSTOMIZE_LOGOS = "Setting - Logo management - Customize logos";

    /**
     * The three kitchen filter texts share "Change filter from kitchen - " and end with the order
     * type. The matching settings below begin "Setting - Filter " instead.
     */
    String FILTER_FROM_KITCHEN_COLLECTION_ORDERS = "Change filter from kitchen - Collection orders";

    String FILTER_FROM_KITCHEN_DELIVERY_ORDERS = "Change filter from kitchen - Delivery orders";

    String FILTER_FROM_KITCHEN_STORE_ORDERS = "Change filter from kitchen - Store orders";

    String SETTING_FILTER_COLLECTION_ORDERS = "Setting - Filter collection orders";

    String SETTING_FILTER_STORE_ORDERS = "Setting - Filter store orders";

    String SETTING_FILTER_DELIVERY_ORDERS = "Setting - Filter delivery orders";

    String SETTING_BRANDS_FILTER = "Setting - Brands filter";

    String MANUAL_UPDATE_TAGS = "Manual update tags";

    String MANUAL_UPDATE_VENUES = "Manual update venues";

    String MANUAL_UPDATE_API_USERS = "Manual update API users";

    String MANUAL_UPDATE_COURIERS = "Manual update couriers";

    String MANUAL_UPDATE_ORDERS = "Manual update orders";

    /**
     * This is a single-level text, with no area prefix such as "Option - " or "Setting - ".
     */
    String CHANGE_PICKUP_TIME = "Change pickup time";

    String MANUAL_UPDATE_USERS = "Manual update users";

    String MANUAL_UPDATE_USER_SETTINGS = "Manual update user settings";

    String MANUAL_UPDATE_STOCK_MANAGEMENT = "Manual update stock management";

    String MANUAL_UPDATE_ACCOUNT_SETTINGS = "Manual update account settings";

    /**
     * Prep&Pack action texts write the area as "Prep&Pack" with no spaces. The settings texts
     * write "Prep & Pack" with spaces, so one text filter does not match both.
     */
    String PREP_PACK_OVERRIDE_BARCODE = "Prep&Pack - Override barcode";

    String PREP_PACK_SCANNED_BARCODE = "Prep&Pack - Scanned barcode";

    /**
     * Camera, camera fast and 2D imager are the three scanner sources named in this area.
     * Pick&Pack repeats the same three under its own prefix.
     */
    String PREP_PACK_CAMERA = "Prep&Pack - Internal camera";

    String PREP_PACK_CAMERA_FAST = "Prep&Pack - Internal camera fast";

    String PREP_PACK_2D_IMAGER = "Prep&Pack - 2D Imager";

    /**
     * The error texts nest under "Display status - Error - ". Every UPC failure below shares the
     * further prefix "... Error - UPC ".
     */
    String PREP_PACK_DISPLAY_STATUS_ERROR_UPC_READER_BROKEN = "Prep&Pack - Display status - Error - UPC reader broken";

    String PREP_PACK_DISPLAY_STATUS_ERROR_UPC_UNREADABLE = "Prep&Pack - Display status - Error - UPC unreadable";

    String PREP_PACK_DISPLAY_STATUS_ERROR_UPC_DOESNT_MATCH = "Prep&Pack - Display status - Error - UPC doesn't match";

    String PREP_PACK_DISPLAY_STATUS_ERROR_UPC_DOESNT_EXIST = "Prep&Pack - Display status - Error - UPC doesn't exist";

    /**
     * The four "with additions" texts differ in the verb that precedes "item with additions"
     * (override, confirm manually packing, confirm manually preparing, confirm). Pick&Pack has no
     * counterpart to them.
     */
    String PREP_PACK_DISPLAY_STATUS_OVERRIDE_BARCODE_ITEM_WITH_ADDITIONS = "Prep&Pack - Display status - Override barcode item with additions";

    String PREP_PACK_DISPLAY_STATUS_CONFIRM_MANUALLY_PACK_ITEM_WITH_ADDITIONS = "Prep&Pack - Display status - Confirm manually packing item with additions";

    String PREP_PACK_DISPLAY_STATUS_CONFIRM_MANUALLY_PREP_ITEM_WITH_ADDITIONS = "Prep&Pack - Display status - Confirm manually preparing item with additions";

    String PREP_PACK_DISPLAY_STATUS_CONFIRM_ITEM_WITH_ADDITIONS = "Prep&Pack - Display status - Confirm item with additions";

    String PREP_PACK_DISPLAY_STATUS_ERROR_MODIFIER_IS_OUT_OF_STOCK = "Prep&Pack - Display status - Error - Modifier is out of stock";

    String PREP_PACK_DISPLAY_STATUS_ERROR_ITEM_IS_OUT_OF_STOCK = "Prep&Pack - Display status - Error - Item is out of stock";

    /**
     * Cancel preparing and cancel packing of modifiers differ only in their last word.
     */
    String PREP_PACK_DISPLAY_STATUS_CANCEL_MODIFIERS_PREPARING = "Prep&Pack - Display status - Cancel modifiers preparing";

    String PREP_PACK_DISPLAY_STATUS_CANCEL_MODIFIERS_PACKING = "Prep&Pack - Display status - Cancel modifiers packing";

    /**
     * The prepared and packed maximum-quantity errors differ only in "prepared" versus "packed".
     * In Pick&Pack, "picked" takes the place of "prepared".
     */
    String PREP_PACK_DISPLAY_STATUS_ERROR_CANT_INCREASE_MAX_PREPARED_QUANTITY = "Prep&Pack - Display status - Error - Can't increase maximum prepared quantity";

    String PREP_PACK_DISPLAY_STATUS_ERROR_CANT_INCREASE_MAX_PACKED_QUANTITY = "Prep&Pack - Display status - Error - Can't increase maximum packed quantity";

    String PREP_PACK_DISPLAY_STATUS_MARK_AS_OUT_OF_STOCK = "Prep&Pack - Display status - Mark as out of stock";

    String PREP_PACK_DISPLAY_STATUS_ERROR_CANT_PACKED_IF_NOT_ALL_PREPARED = "Prep&Pack - Display status - Error - Can't packed if not all prepared";

    /**
     * These two reset texts carry the "Display status - " segment. The resets further down do not,
     * so the four texts are distinct even though each pair ends the same way.
     */
    String PREP_PACK_DISPLAY_STATUS_RESET_FOOD_STATUS_TO_NOT_PACKED = "Prep&Pack - Display status - Reset food status to not packed";

    String PREP_PACK_DISPLAY_STATUS_RESET_FOOD_STATUS_TO_ZERO_STATE = "Prep&Pack - Display status - Reset food status to zero state";

    /**
     * Manual pack and prepare events come as item and modifier pairs, each pair differing only in
     * "item" versus "modifier".
     */
    String PREP_PACK_PACK_MODIFIER_MANUALLY = "Prep&Pack - Pack modifier manually";

    String PREP_PACK_PACK_ITEM_MANUALLY = "Prep&Pack - Pack item manually";

    String PREP_PACK_INCREASE_MODIFIER_STATUS = "Prep&Pack - Increase modifier status";

    String PREP_PACK_PREPARE_MODIFIER_MANUALLY = "Prep&Pack - Prepare modifier manually";

    String PREP_PACK_INCREASE_FOOD_STATUS = "Prep&Pack - Increase food status";

    String PREP_PACK_PREPARE_ITEM_MANUALLY = "Prep&Pack - Prepare item manually";

    /**
     * These resets have no "Display status - " segment, which keeps them apart from the two reset
     * texts of the same ending above.
     */
    String PREP_PACK_RESET_FOOD_STATUS_TO_ZERO_STATE = "Prep&Pack - Reset food status to zero state";

    String PREP_PACK_RESET_FOOD_STATUS_TO_NOT_PACKED = "Prep&Pack - Reset food status to not packed";

    String PREP_PACK_SET_OUT_OF_STOCK_ITEM_UNTIL_TIME = "Prep&Pack - Set out of stock item until time";

    String PREP_PACK_SET_OUT_OF_STOCK_ITEM = "Prep&Pack - Set ouf of stock item";

    /**
     * The Pick&Pack texts mirror the Prep&Pack set but use "picked" where Prep&Pack uses
     * "prepared", and none of them names a modifier or "with additions".
     */
    String PICK_PACK_OVERRIDE_BARCODE = "Pick&Pack - Override barcode";

    String PICK_PACK_SCANNED_BARCODE = "Pick&Pack - Scanned barcode";

    String PICK_PACK_CAMERA = "Pick&Pack - Internal camera";

    String PICK_PACK_CAMERA_FAST = "Pick&Pack - Internal camera fast";

    String PICK_PACK_2D_IMAGER = "Pick&Pack - 2D Imager";

    String PICK_PACK_DISPLAY_STATUS_ERROR_UPC_READER_BROKEN = "Pick&Pack - Display status - Error - UPC reader broken";

    String PICK_PACK_DISPLAY_STATUS_ERROR_UPC_UNREADABLE = "Pick&Pack - Display status - Error - UPC unreadable";

    String PICK_PACK_DISPLAY_STATUS_ERROR_UPC_DOESNT_MATCH = "Pick&Pack - Display status - Error - UPC doesn't match";

    String PICK_PACK_DISPLAY_STATUS_ERROR_UPC_DOESNT_EXIST = "Pick&Pack - Display status - Error - UPC doesn't exist";

    String PICK_PACK_DISPLAY_STATUS_ERROR_ITEM_IS_OUT_OF_STOCK = "Pick&Pack - Display status - Error - Item is out of stock";

    String PICK_PACK_DISPLAY_STATUS_ERROR_CANT_INCREASE_MAX_PICKED_QUANTITY = "Pick&Pack - Display status - Error - Can't increase maximum picked quantity";

    String PICK_PACK_DISPLAY_STATUS_ERROR_CANT_INCREASE_MAX_PACKED_QUANTITY = "Pick&Pack - Display status - Error - Can't increase maximum packed quantity";

    /**
     * Here the error names "picked" where the Prep&Pack counterpart names "prepared"; only the
     * prefix and that word tell the two apart.
     */
    String PICK_PACK_DISPLAY_STATUS_ERROR_CANT_PACKED_IF_NOT_ALL_PICKED = "Pick&Pack - Display status - Error - Can't packed if not all picked";

    String PICK_PACK_DISPLAY_STATUS_MARK_AS_OUT_OF_STOCK = "Pick&Pack - Display status - Mark as out of stock";

    String PICK_PACK_DISPLAY_STATUS_RESET_FOOD_STATUS_TO_NOT_PACKED = "Pick&Pack - Display status - Reset food status to not packed";

    String PICK_PACK_DISPLAY_STATUS_RESET_FOOD_STATUS_TO_ZERO_STATE = "Pick&Pack - Display status - Reset food status to zero state";

    String PICK_PACK_PACK_ITEM_MANUALLY = "Pick&Pack - Pack item manually";

    String PICK_PACK_INCREASE_FOOD_STATUS = "Pick&Pack - Increase food status";

    String PICK_PACK_PICK_ITEM_MANUALLY = "Pick&Pack - Pick item manually";

    String PICK_PACK_RESET_FOOD_STATUS_TO_ZERO_STATE = "Pick&Pack - Reset food status to zero state";

    String PICK_PACK_RESET_FOOD_STATUS_TO_NOT_PACKED = "Pick&Pack - Reset food status to not packed";

    String PICK_PACK_SET_OUT_OF_STOCK_ITEM_UNTIL_TIME = "Pick&Pack - Set out of stock item until time";

    String PICK_PACK_SET_OUT_OF_STOCK_ITEM = "Pick&Pack - Set ouf of stock item";

    /**
     * Both lock-screen events are single-level texts with no area prefix.
     */
    String LOGOUT_FROM_LOCK_SCREEN = "Logout from lock screen";

    String LOCK_THE_APPLICATION = "Lock the application";

    String API_ERROR = "API error";

    /**
     * These two texts begin "Option - ", so they group with the other OPTION_ texts even though
     * the constant names start with KITCHEN_.
     */
    String KITCHEN_OPTION_FORCE_PRINT_LABELS_FOR_PREP_PACK = "Option - Force print labels for Prep & Pack";

    String KITCHEN_OPTION_FORCE_PRINT_LABEL = "Option - Force print label";

    String LOGOUT_USER = "Logout user";

    /**
     * The three validation texts extend "Login user" with " - ", so a prefix match on "Login user"
     * counts all four login events.
     */
    String LOGIN_USER_WRONG_FORMAT_EMAIL = "Login user - Email has wrong format";

    String LOGIN_USER_EMPTY_PASSWORD = "Login user - Empty password";

    String LOGIN_USER_EMPTY_EMAIL = "Login user - Empty email";

    String LOGIN_USER = "Login user";

    /**
     * The stock management texts share "Stock management - ". The two out-of-stock entries differ
     * only in the trailing " time".
     */
    String STOCK_MANAGEMENT_CHANGE_IN_THE_STOCK_STATUS = "Stock management - Change in the stock status";

    String STOCK_MANAGEMENT_SEARCH_BY_FILTER = "Stock management - Search by filter";

    String STOCK_MANAGEMENT_CHANGE_OUT_OF_STOCK_STATUS_TIME = "Stock management - Change out of stock status time";

    String STOCK_MANAGEMENT_CHANGE_OUT_OF_STOCK_STATUS = "Stock management - Change out of stock status";

    String DISPLAY_DIALOG_FOR_UPDATING_MENU = "Display dialog for updating the menu";

    /**
     * "Unpin setting" starts with a capital U and does not begin with "Pin setting", so a
     * case-sensitive prefix match on either text finds only one of the pair.
     */
    String PIN_SETTING = "Pin setting";

    String UNPIN_SETTING = "Unpin setting";

    /**
     * Both history searches share "Orders history - Search by ", ending in "filter" or "ID".
     */
    String ORDERS_HISTORY_SEARCH_BY_FILTER = "Orders history - Search by filter";

    String ORDERS_HISTORY_SEARCH_BY_ID = "Orders history - Search by ID";

    String VIEW_CHANGELOG = "View changelog";

    /**
     * Where the constant name ends in ENABLED, the text ends in "Status". The same holds for the
     * quick collect, label printer, receipt printer, switch app, driver status and QR code custom
     * text switches.
     */
    String SETTING_AUTO_PREPARE_ORDERS_DEFAULT_INTERVAL = "Setting - Auto-prepare orders - Default interval";

    String SETTING_AUTO_PREPARE_ORDERS_ENABLED = "Setting - Auto-prepare orders - Status";

    /**
     * The four QR code texts share "Setting - Print QR code custom text - ", while the constant
     * names use PRINTER_QR_CODE.
     */
    String SETTING_PRINTER_QR_CODE_CUSTOM_TEXT_DIMENSION = "Setting - Print QR code custom text - Dimension";

    String SETTING_PRINTER_QR_CODE_CUSTOM_TEXT_AXIS_X = "Setting - Print QR code custom text - Axis X";

    String SETTING_PRINTER_QR_CODE_CUSTOM_TEXT_VALUE = "Setting - Print QR code custom text - Value";

    String SETTING_PRINTER_QR_CODE_CUSTOM_TEXT_ENABLED = "Setting - Print QR code custom text - Status";

    String NUMBER_OF_RECEIVED_ORDERS = "Number of received orders";

    String SETTING_ROW_STYLE = "Setting - Style of row";

    String SETTING_ROW_FONTS = "Setting - Fonts of row";

    String SETTING_ROW_COLORS = "Setting - Colors of row";

    /**
     * All seven prefix settings share "Setting - Prefix for " and end with the element they apply
     * to.
     */
    String SETTING_PREFIX_FOR_ADDITION = "Setting - Prefix for addition";

    String SETTING_PREFIX_FOR_INGREDIENT = "Setting - Prefix for ingredient";

    String SETTING_PREFIX_FOR_DEAL = "Setting - Prefix for deal";

    String SETTING_PREFIX_FOR_ITEM_DESCRIPTION = "Setting - Prefix for item description";

    String SETTING_PREFIX_FOR_ITEM_NOTE = "Setting - Prefix for item note";

    String SETTING_PREFIX_FOR_ORDER_NOTE = "Setting - Prefix for order note";

    String SETTING_PREFIX_FOR_ITEM = "Setting - Prefix for item";

    /**
     * The Pick & Pack settings write the area with spaces around "&", unlike the "Pick&Pack"
     * action texts above.
     */
    String SETTING_PICK_PACK_BLOCK_FUTURE_ORDERS = "Setting - Pick & Pack - Block future orders";

    String SETTING_PICK_PACK_CODE_TYPES = "Setting - Pick & Pack - Code types";

    String SETTING_PICK_PACK_SCANNING_TYPE = "Setting - Pick & Pack - Scanning type";

    String SETTING_PICK_PACK_SCAN_QUANTITY_TYPE = "Setting - Pick & Pack - Scan quantity type";

    String SETTING_PICK_PACK_SCAN_ITEMS_PARAMETER = "Setting - Pick & Pack - Scan item's parameter";

    String SETTING_PICK_PACK_VIBRATE_FOR_ERRORS = "Setting - Pick & Pack - Vibrate for errors";

    String SETTING_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING = "Setting - Pick & Pack - Type of triggering scanning";

    String SETTING_PREP_PACK_BLOCK_FUTURE_ORDERS = "Setting - Prep & Pack - Block future orders";

    String SETTING_PREP_PACK_SCANNING_TYPE = "Setting - Prep & Pack - Scanning type";

    String SETTING_PREP_PACK_SCAN_QUANTITY_TYPE = "Setting - Prep & Pack - Scan quantity type";

    String SETTING_PREP_PACK_SCAN_ITEMS_PARAMETER = "Setting - Prep & Pack - Scan item's parameter";

    String SETTING_PREP_PACK_VIBRATE_FOR_ERRORS = "Setting - Prep & Pack - Vibrate for errors";

    String SETTING_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING = "Setting - Prep & Pack - Type of triggering scanning";

    /**
     * The settings texts write "QA scan" with a lower-case s, while the action texts write "QA
     * Scan". A case-sensitive filter on one misses the other.
     */
    String SETTING_QA_SCAN_CODE_TYPES = "Setting - QA scan - Code types";

    String SETTING_QA_SCAN_SCANNING_TYPE = "Setting - QA scan - Scanning type";

    String SETTING_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING = "Setting - QA scan - Type of triggering scanning";

    String SETTING_QA_SCAN_VIBRATE_FOR_ERRORS = "Setting - QA scan - Vibrate for errors";

    /**
     * The quick collect settings share "Setting - Quick collect - ". The matching option texts at
     * the end begin "Option - Quick collect - ".
     */
    String SETTING_QUICK_COLLECT_ENABLED = "Setting - Quick collect - Status";

    String SETTING_QUICK_COLLECT_PANEL_WIDTH = "Setting - Quick collect - Panel width";

    String SETTING_QUICK_COLLECT_ORDER_TYPES = "Setting - Quick collect - Order types";

    String SETTING_QUICK_COLLECT_ROW_DESIGN = "Setting - Quick collect - Row design";

    String SETTING_ORDER_NOTE_VISIBILITY = "Setting - Order note visibility";

    String SETTING_ADDITIONAL_DATA_IN_NOTE = "Setting - Additional data in note";

    /**
     * The text begins "Food - Skip to", so it joins the FOOD_ group rather than any kitchen-named
     * group.
     */
    String KITCHEN_FOOD_NEXT_TO_PREPARED = "Food - Skip to prepared state";

    String KITCHEN_FOOD_NEXT_TO_COOKED = "Food - Skip to cooked state";

    /**
     * Timeline filter events start with "Timeline - ". The timeline section setting starts with
     * "Setting - " and does not match that prefix.
     */
    String TIMELINE_FILTER_BY_DATE = "Timeline - Filter by date";

    String TIMELINE_FILTER_BY_TYPE_TURN_OFF = "Timeline - Filter by type - Turn off";

    String TIMELINE_FILTER_BY_TYPE_SPECIFIC = "Timeline - Filter by type - Specific";

    String SETTING_TIMELINE_CHANGE_ENABLE_TIMELINE_SECTION = "Setting - Timeline section - Enable timeline section";

    String SETTING_CHANGE_APPLICATION_DEBUGGING_ENABLE_LOGGING = "Setting - Application debugging - Enable logging";

    String SETTING_LIMIT_FOR_FUTURE_ORDERS = "Setting - Limit for future orders";

    String SETTING_LIMIT_FOR_OLDER_ORDERS = "Setting - Limit for older orders";

    String OPTION_PREVIEW_KITCHEN_RECEIPT = "Option - Preview kitchen receipt";

    /**
     * Order summary settings share "Setting - Order summary - " but are spread through the file
     * (code types, scan item's parameter, print order ID as barcode, panel width).
     */
    String SETTING_ORDER_SUMMARY_CODE_TYPES = "Setting - Order summary - Code types";

    String OPTION_FINISH_ORDER = "Option - Finish order";

    /**
     * The two download texts differ only in "button" versus "swipe".
     */
    String DOWNLOAD_BY_BUTTON = "Download by button";

    String DOWNLOAD_BY_SWIPE = "Download by swipe";

    /**
     * Barcode scanner settings share "Setting - Barcode scanner - ". Status and Code types sit
     * further down.
     */
    String SETTING_BARCODE_SCANNER_HARDWARE_VENDORS = "Setting - Barcode scanner - Hardware vendors";

    String SETTING_BARCODE_SCANNER_SCANNING_TYPES = "Setting - Barcode scanner - Scanning types";

    String SETTING_BARCODE_SCANNER_TEST = "Setting - Barcode scanner - Test";

    String SETTING_ORDERS_HISTORY_SAVE_LAST_SEARCH = "Setting - Orders history - Save last search";

    String SETTING_ORDERS_HISTORY_COLUMNS = "Setting - Orders history - Columns";

    /**
     * The preview options share "Option - Preview ", as does "Option - Preview kitchen receipt"
     * above.
     */
    String OPTION_PREVIEW_RECEIPT = "Option - Preview receipt";

    String OPTION_PREVIEW_LABEL = "Option - Preview label";

    String SETTING_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME = "Setting - Receipt printer - Print deal's content with same name";

    String SETTING_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM = "Setting - Receipt printer - Print sign times to quantity of item";

    String SETTING_DEADLINE_TYPE = "Setting - Deadline type";

    String SETTING_ORDER_TYPES = "Setting - Order types";

    String SETTING_TAGS_FILTER = "Setting - Tags filter";

    String SETTING_FOOD_SUMMARY_HEADER_EXPAND_OPTIONS = "Setting - Food summary - Expand options";

    String SETTING_FOOD_SUMMARY_AMOUNT_OF_COLUMNS = "Setting - Food summary - Amount of columns";

    String SETTING_FOOD_SUMMARY_PANEL_WIDTH = "Setting - Food summary - Panel width";

    String SETTING_FOOD_SUMMARY_SORTING_DATA = "Setting - Food summary - Sorting data";

    /**
     * The label printer texts all use "Setting - Label printer - ", whether the constant name says
     * LABEL_PRINTING or LABEL_PRINTER.
     */
    String SETTING_LABEL_PRINTING_AUTOMATIC_PRINTER_DISCOVERY = "Setting - Label printer - Printer discovery";

    /**
     * Discovery and test print each come with outcome texts that extend the base text with "
     * success" or " failed", so a prefix match on the base text counts those outcomes too.
     */
    String SETTING_LABEL_PRINTING_AUTOMATIC_PRINTER_DISCOVERY_SUCCESS = "Setting - Label printer - Printer discovery success";

    String SETTING_LABEL_PRINTING_BRANDS_FILTER = "Setting - Label printer - Brands filter";

    String SETTING_LABEL_PRINTING_LABEL_CUSTOMIZATION = "Setting - Label printer - Label customization";

    String SETTING_LABEL_PRINTING_LABEL_QUANTITY = "Setting - Label printer - Label quantity";

    String SETTING_LABEL_PRINTING_PRINT_LABEL_MOMENT = "Setting - Label printer - Print label moment";

    String SETTING_LABEL_PRINTING_CONNECTION_TYPE = "Setting - Label printer - Connection type";

    String SETTING_LABEL_PRINTER_BLUETOOTH_ADDRESS = "Setting - Label printer - Bluetooth port";

    String SETTING_LABEL_PRINTER_IP_ADDRESS = "Setting - Label printer - IP address";

    String SETTING_LABEL_PRINTER_TCP_PORT = "Setting - Label printer - TCP port";

    String SETTING_LABEL_PRINTING_ENABLED = "Setting - Label printer - Status";

    String SETTING_LABEL_PRINTING_OFFSET_AXIS_X = "Setting - Label printer - Offset axis X";

    String SETTING_LABEL_PRINTING_OFFSET_AXIS_Y = "Setting - Label printer - Offset axis Y";

    /**
     * The three QR code layout texts nest one level deeper, under "Prep/Pack customize QR code -
     * ".
     */
    String SETTING_LABEL_PRINTING_PREP_AND_PACK_CUSTOMIZE_QR_CODE_X_AXIS = "Setting - Label printer - Prep/Pack customize QR code - X-Axis";

    String SETTING_LABEL_PRINTING_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_WIDTH_SCALING = "Setting - Label printer - Prep/Pack customize QR code - Barcode width scaling";

    String SETTING_LABEL_PRINTING_PREP_AND_PACK_CUSTOMIZE_QR_CODE_BARCODE_HEIGHT = "Setting - Label printer - Prep/Pack customize QR code - Barcode height";

    String SETTING_LABEL_PRINTING_SPEED_OF_PRINTING = "Setting - Label printer - Speed of printing";

    String SETTING_LABEL_PRINTING_MAX_LABEL_WIDTH = "Setting - Label printer - Maximum label width";

    String SETTING_LABEL_PRINTING_PRINTER_LANGUAGE = "Setting - Label printer - Printer language";

    String SETTING_LABEL_PRINTING_TEST_PRINT = "Setting - Label printer - Test print";

    String SETTING_LABEL_PRINTING_TEST_PRINT_SUCCESS = "Setting - Label printer - Test print success";

    String SETTING_LABEL_PRINTING_TEST_PRINT_FAILED = "Setting - Label printer - Test print failed";

    String SETTING_LABEL_PRINTING_RESULT = "Setting - Label printer - Result of printing";

    /**
     * The receipt printer texts share "Setting - Receipt printer - ", with more entries spread
     * elsewhere in the file (deal content, sign times, blank line, receipt design, kitchen receipt
     * design, tags).
     */
    String SETTING_RECEIPT_PRINTER_ENABLED = "Setting - Receipt printer - Status";

    String SETTING_RECEIPT_PRINTER_AUTOPRINT = "Setting - Receipt printer - Autoprint";

    String SETTING_RECEIPT_PRINTER_TEST_PRINT = "Setting - Receipt printer - Test print";

    String SETTING_RECEIPT_PRINTER_CUSTOMIZATION = "Setting - Receipt printer - Customization";

    String SETTING_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE = "Setting - Receipt printer - Print modifiers price";

    String SETTING_INSTALL_OLD_VERSION = "Setting - Install old version";

    String SETTING_CHANGE_SCROLL_LIMITATION_FOR_LIST = "Setting - Behavior of the application - Scroll limitation for the list";

    String SETTING_TIME_SHIFT = "Setting - Time shift";

    /**
     * The switch app list and status texts share "Setting - Switch app - ".
     */
    String SETTING_SWITCH_APP_LIST = "Setting - Switch app - List";

    String SETTING_SWITCH_APP_ENABLED = "Setting - Switch app - Status";

    /**
     * The driver status texts share "Setting - Driver status - ".
     */
    String SETTING_DRIVER_STATUS_DRIVER_FILTER_EVENTS = "Setting - Driver status - Filter events";

    String SETTING_DRIVER_STATUS_COURIER_SORTING_TYPE = "Setting - Driver status - Courier sorting";

    String SETTING_DRIVER_STATUS_COURIER_TIME_TYPE = "Setting - Driver status - Courier time type";

    String SETTING_DRIVER_STATUS_UPDATE_INTERVAL = "Setting - Driver status - Update interval";

    String SETTING_DRIVER_STATUS_ENABLED = "Setting - Driver status - Status";

    String SETTING_DRIVER_STATUS_DISPLAY_STATUS_ICON = "Setting - Driver status - Display status icon";

    String SETTING_DRIVER_STATUS_DRIVER_INITIALS = "Setting - Driver status - Driver initials";

    String SETTING_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM = "Setting - Receipt printer - Print blank line after each item";

    String SETTING_LIST_VIEW_TYPE = "Setting - View type of list";

    String SETTING_TIME_SLOTS_WITH_ORDER_UNTIL = "Setting - Time slots with order until";

    String SETTING_GRID_VIEW_BLOCK_NUMBER_IN_FRONT = "Setting - Grid view - Block number in front";

    String SETTING_GROUP_BY_TIME_SLOTS = "Setting - Group by time slots";

    String SETTING_DISPLAY_ITEM_DESCRIPTION = "Setting - Display item description";

    String SETTING_GRID_VIEW_WITH_CATEGORIES_COLUMNS = "Setting - Grid view with categories - Number of columns";

    String SETTING_ORDER_IDENTIFIER = "Setting - Order identifier";

    String SETTING_LANGUAGE = "Setting - Application language";

    String SETTING_RECEIPT_PRINTER_CUSTOMIZE_RECEIPT_DESIGN = "Setting - Receipt printer - Customize receipt design";

    String SETTING_RECEIPT_PRINTER_CUSTOMIZE_KITCHEN_RECEIPT_DESIGN = "Setting - Receipt printer - Customize kitchen receipt design";

    String SETTING_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT = "Setting - Receipt printer - Apply tags for kitchen receipt";

    /**
     * The refresh interval text has "Internet" as its own segment, but the timeout text reads
     * "Setting - Internet timeout", so a filter on "Setting - Internet - " misses it.
     */
    String SETTING_INTERNET_REFRESH_INTERVAL = "Setting - Internet - Refresh interval";

    String SETTING_INTERNET_TIMEOUT = "Setting - Internet timeout";

    String SETTING_HIDE_ITEMS_WITH_KITCHEN_HIDE_TAG = "Setting - Hide items with kitchen hide tag";

    String SETTING_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER = "Setting - Order summary - Scan item's parameter";

    String SETTING_DISPLAY_BUTTON_FOR_FINISHING_ORDER = "Setting - Display button for finishing order";

    String SETTING_DISPLAY_BUTTON_FOR_PREPARING_ORDER = "Setting - Display button for preparing order";

    /**
     * The number formatting and date/time texts each share a second segment ("Number formatting",
     * "Date/time") and differ in the last one.
     */
    String SETTING_NUMBER_FORMATTING_DECIMAL_SEPARATOR = "Setting - Number formatting - Decimal separator";

    String SETTING_NUMBER_FORMATTING_GROUPING_SEPARATOR = "Setting - Number formatting - Grouping separator";

    String SETTING_DATE_TIME_TIME_SHORT_FORMAT = "Setting - Date/time - Time short format";

    String SETTING_DATE_TIME_TIME_LONG_FORMAT = "Setting - Date/time - Time long format";

    String SETTING_DATE_TIME_DATE_TIME_LONG_FORMAT = "Setting - Date/time - Date time long format";

    String SETTING_DATE_TIME_DATE_TIME_FORMAT = "Setting - Date/time - Date time format";

    String SETTING_DATE_TIME_DATE_SHORT_FORMAT = "Setting - Date/time - Date short format";

    String SETTING_DATE_TIME_DATE_LONG_FORMAT = "Setting - Date/time - Date long format";

    /**
     * The display toggles share "Setting - Display ", and each ends with what is shown.
     */
    String SETTING_DISPLAY_PICKUP_TIME = "Setting - Display pickup time";

    String SETTING_DISPLAY_RESTAURANT_NAME = "Setting - Display restaurant name";

    String SETTING_DISPLAY_BRAND_NAME = "Setting - Display brand name";

    String SETTING_DISPLAY_LOCK_SCREEN_ICON = "Setting - Display lock screen icon";

    String SETTING_DISPLAY_DELIVERY_ID = "Setting - Display delivery ID";

    String SETTING_DISPLAY_CREATOR_NAME = "Setting - Display creator name";

    String SETTING_ORDER_SUMMARY_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPT = "Setting - Order summary - Print order ID as barcode on receipt";

    /**
     * The new-order alert settings use the forms "Setting - <kind> for new orders" or "Setting -
     * Alarm for new orders - ...".
     */
    String SETTING_NEW_ORDERS_TEXT_INFO = "Setting - Text info for new orders";

    String SETTING_NEW_ORDERS_NOTIFICATION = "Setting - Notification for new orders";

    String SETTING_NEW_ORDERS_SOUND_ALERT = "Setting - Sound alert for new orders";

    String SETTING_BARCODE_SCANNER_ENABLED = "Setting - Barcode scanner - Status";

    String SETTING_NEW_ORDERS_ALARM_STATUS = "Setting - Alarm for new orders - Status";

    String SETTING_NEW_ORDERS_ALARM_TEST = "Setting - Alarm for new orders - Test";

    String SETTING_DISPLAY_SCROLLBAR = "Setting - Display scrollbar";

    String SETTING_APP_TEXT_SIZE = "Setting - Application text size";

    String SETTING_DISPLAY_BOTTOM_TIME_BAR = "Setting - Show bottom time bar";

    String SETTING_TEXT_SIZE_IN_LIST = "Setting - Text size in list";

    String SETTING_SCREEN_ORIENTATION = "Setting - Screen orientation";

    String SETTING_ORDER_SUMMARY_PANEL_WIDTH = "Setting - Order summary - Panel width";

    String SETTING_BARCODE_SCANNER_CODE_TYPES = "Setting - Barcode scanner - Code types";

    String SETTING_PREP_PACK_PRINT_UPC_CODE_ON_LABEL = "Setting - Prep & Pack - Print UPC code on label";

    /**
     * The constant names with KDS in them carry no KDS segment in their texts, which sit directly
     * under "Setting - ".
     */
    String SETTING_KDS_WARNING_COLORS = "Setting - Warning colors";

    String SETTING_DISPLAY_UNFINISHED_ORDER_BUTTONS = "Setting - Display unfinished order buttons";

    String SETTING_PREP_PACK_CODE_TYPES = "Setting - Prep & Pack - Code types";

    /**
     * This text has "State Setting" as its second segment, followed by "Profile".
     */
    String SETTING_STATE_CHANGE_PROFILE = "Setting - State Setting - Profile";

    String SETTING_KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS = "Setting - Enable grouping of future orders";

    String SETTING_KDS_NAME_VS_SHORT_NAME = "Setting - Name vs. short name";

    String SETTING_KDS_SHOW_TITLE_HEADER = "Setting - Show title header";

    String SETTING_MAXIMUM_ORDERS_TO_DISPLAY = "Setting - Maximum orders to display";

    String SETTING_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES = "Setting - Display statistics header for zero values";

    String SETTING_DISPLAY_STATISTICS_HEADER = "Setting - Display statistics header";

    String SETTING_KEEP_SCREEN_ON = "Setting - Keep screen ON";

    String SETTING_PIN_FUNCTIONALITY = "Setting - Pin functionality";

    /**
     * The reset and cancel order texts begin "Option - ", matching the other OPTION_ events.
     */
    String OPTION_RESET_ORDER = "Option - Reset order";

    String OPTION_CANCEL_ORDER = "Option - Cancel order";

    /**
     * The lifecycle texts share "Application " plus what happened, and each has a single level.
     */
    String APPLICATION_ENTER_FOREGROUND = "Application enter foreground";

    String APPLICATION_EXCEPTION = "Application exception";

    String APPLICATION_ENTER_BACKGROUND = "Application enter background";

    String APPLICATION_WAS_KILLED = "Application was killed";

    /**
     * This text cannot be matched by the prefix "Register Firebase token", because "renewed" sits
     * between those words.
     */
    String REGISTER_RENEWED_FIREBASE_TOKEN = "Register renewed Firebase token";

    String GOOGLE_PLAY_SERVICES_EXCEPTION = "Google Play Services exception";

    String SEND_LOG_REPORT = "Send log report";

    String OPTION_PRINT_RECEIPT = "Option - Print receipt";

    /**
     * The three quick collect actions share "Option - Quick collect - " and differ only in the
     * final segment.
     */
    String OPTION_QUICK_COLLECT_COLLECT_ORDER = "Option - Quick collect - Collect order";

    String OPTION_QUICK_COLLECT_REVERT_FOODS = "Option - Quick collect - Revert foods";

    String OPTION_QUICK_COLLECT_SHOW_IN_POS = "Option - Quick collect - Show in POS";
}
