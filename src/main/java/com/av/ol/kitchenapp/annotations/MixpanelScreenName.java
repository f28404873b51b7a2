/*
 * Lists twenty-six screen-name strings and binds them to a source-retained StringDef, so lint
 * rejects a marked String that does not come from this list. The string itself is the value, so
 * its spaces and capitalisation are part of each key.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        // A constant declared below but left out of this array is still a usable String. Lint
        // reports it as invalid wherever the annotation applies, so a new name has to be added in
        // both places.
        MixpanelScreenName.SPLASH_SCREEN,
        MixpanelScreenName.SIGN_USER,
        MixpanelScreenName.KITCHEN_SCREEN,
        MixpanelScreenName.STOCK_MANAGEMENT,
        MixpanelScreenName.ORDERS_HISTORY,
        MixpanelScreenName.TIMELINE,
        MixpanelScreenName.HELPDESK,
        MixpanelScreenName.SETTINGS,
        MixpanelScreenName.DEBUGGER,
        MixpanelScreenName.LABELS_TO_PRINT,
        MixpanelScreenName.KITCHEN_STATUS,
        MixpanelScreenName.KITCHEN_HISTORY,
        MixpanelScreenName.QA_SCAN_ISSUE_REPORT_TAKE_REVIEW,
        MixpanelScreenName.QA_SCAN_ISSUE_REPORT_PHOTO,
        MixpanelScreenName.QA_SCAN_ISSUE_REPORT_DELIVERABLE,
        MixpanelScreenName.QA_SCAN_ISSUE_REPORT_SEARCH_ITEM,
        MixpanelScreenName.QA_SCAN_ISSUE_REPORT_SCAN_ITEM_BARCODE,
        MixpanelScreenName.QA_SCAN_ISSUE_REPORT_LIST,
        MixpanelScreenName.QA_SCAN_SCANNER_ORDER_DETAIL,
        MixpanelScreenName.QA_SCAN_SCANNER_SEARCH_ITEM,
        MixpanelScreenName.QA_SCAN_FILTER_ORDERS,
        MixpanelScreenName.QA_SCAN_LIST_OF_ORDERS,
        MixpanelScreenName.QA_SCAN_OPTION_BOTTOM,
        MixpanelScreenName.QA_SCAN_SCANNER,
        MixpanelScreenName.QA_SCAN_SCANNER_PRINTER_LABELS,
        MixpanelScreenName.QA_SCAN_SELECT_LOCATION
})
public @interface MixpanelScreenName {
    String SPLASH_SCREEN = "Splash screen";
    // Here the value's wording differs from the constant's name: SIGN_USER holds "Sign the user",
    // so a search for "Sign user" will not find the value.
    String SIGN_USER = "Sign the user";
    String KITCHEN_SCREEN = "Kitchen screen";
    String STOCK_MANAGEMENT = "Stock management";
    String ORDERS_HISTORY = "Orders history";
    String TIMELINE = "Timeline";
    String HELPDESK = "Helpdesk";
    String SETTINGS = "Settings";
    String DEBUGGER = "Debugger";
    String LABELS_TO_PRINT = "Labels to print";
    String KITCHEN_STATUS = "Kitchen status";
    String KITCHEN_HISTORY = "Kitchen history";
    // The QA values nest their parts with " - " separators. A prefix match on "QA Scan - Issue
    // report" picks out exactly the six issue-report values, and a match on "QA Scan - " picks out
    // all fourteen QA screens.
    String QA_SCAN_ISSUE_REPORT_TAKE_REVIEW = "QA Scan - Issue report - Take review";
    String QA_SCAN_ISSUE_REPORT_PHOTO = "QA Scan - Issue report - Photo";
    String QA_SCAN_ISSUE_REPORT_DELIVERABLE = "QA Scan - Issue report - Deliverable";
    String QA_SCAN_ISSUE_REPORT_SEARCH_ITEM = "QA Scan - Issue report - Search item";
    String QA_SCAN_ISSUE_REPORT_SCAN_ITEM_BARCODE = "QA Scan - Issue report - Scan item barcode";
    String QA_SCAN_ISSUE_REPORT_LIST = "QA Scan - Issue report - List";
    String QA_SCAN_SCANNER_ORDER_DETAIL = "QA Scan - Scanner order detail";
    String QA_SCAN_SCANNER_SEARCH_ITEM = "QA Scan - Scanner search item";
    String QA_SCAN_FILTER_ORDERS = "QA Scan - Filter orders";
    String QA_SCAN_LIST_OF_ORDERS = "QA Scan - List of orders";
    String QA_SCAN_OPTION_BOTTOM = "QA Scan - Option bottom";
    String QA_SCAN_SCANNER = "QA Scan - Scanner";
    String QA_SCAN_SCANNER_PRINTER_LABELS = "QA Scan - Scanner printer labels";
    String QA_SCAN_SELECT_LOCATION = "QA Scan - Select location";
}
