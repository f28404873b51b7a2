/*
 * PascalCase screen name strings for analytics, one per view, kept as compile-time constants.
 * SOURCE retention keeps the annotation out of class files.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnalyticsView {
    /**
     * Several values match AppState strings exactly (Settings, Timeline, LabelsToPrint,
     * StockManagement, KitchenStatus, Helpdesk, OrdersHistory, Debugger). Kitchen and History
     * differ from AppState's KitchenList and HistoryList.
     */
    String SPLASH_SCREEN = "SplashScreen";
    String SIGNIN = "SignIn";
    String KITCHEN = "Kitchen";
    String HISTORY = "History";
    String SETTINGS = "Settings";
    String DEBUGGER = "Debugger";
    String LABELS_TO_PRINT = "LabelsToPrint";
    String STOCK_MANAGEMENT = "StockManagement";
    String KITCHEN_STATUS = "KitchenStatus";
    String HELPDESK = "Helpdesk";
    String ORDERS_HISTORY = "OrdersHistory";
    String TIMELINE = "Timeline";
    // QA SCAN
    String QA_SCAN_FILTER_ORDERS = "QaScanFilterOrders";
    /**
     * QA scan values mix QaScan and QAScan prefixes, and QA_SCAN_SCANNER_PRINT_LABELS holds
     * QaScanScannerPrinterLabels, so search by exact value rather than by constant name.
     */
    String QA_SCAN_ISSUE_REPORT_DELIVERABLE = "QaScanIssueReportDeliverable";
    String QA_SCAN_ISSUE_REPORT_LIST = "QaScanIssueReportList";
    String QA_SCAN_ISSUE_REPORT_PHOTO = "QaScanIssueReportPhoto";
    String QA_SCAN_ISSUE_REPORT_SCAN_ITEM_BARCODE = "QaScanIssueReportScanItemBarcode";
    String QA_SCAN_ISSUE_REPORT_SEARCH_ITEM = "QaScanIssueReportSearchItem";
    String QA_SCAN_ISSUE_REPORT_TAKE_REVIEW = "QaScanIssueReportTakeReview";
    String QA_SCAN_LIST_OF_ORDERS = "QAScanListOfOrders";
    String QA_SCAN_OPTION_BOTTOM = "QaScanOptionBottom";
    String QA_SCAN_SCANNER = "QAScanScanner";
    String QA_SCAN_SCANNER_ORDER_DETAIL = "QaScanScannerOrderDetail";
    String QA_SCAN_SCANNER_PRINT_LABELS = "QaScanScannerPrinterLabels";
    String QA_SCAN_SCANNER_SEARCH_ITEM = "QaScanScannerSearchItem";
    String QA_SCAN_SELECT_LOCATION = "QAScanSelectLocation";
}
