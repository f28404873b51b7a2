/*
 * String names for the app's top-level screens or modes, from splash and login to QA scan, held as
 * compile-time constants.
 */
package com.av.ol.kitchenapp.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppState {
    String Splash = "Splash";
    String Login = "Login";
    String KitchenList = "KitchenList";
    String HistoryList = "HistoryList";
    String Settings = "Settings";
    /**
     * The constant is named DbViewer, but its value is Debugger, the same string as
     * AnalyticsView.DEBUGGER.
     */
    String DbViewer = "Debugger";
    String PickAndCollect = "PickAndCollect";
    String Timeline = "Timeline";
    String LabelsToPrint = "LabelsToPrint";
    String StockManagement = "StockManagement";
    String KitchenStatus = "KitchenStatus";
    String Helpdesk = "Helpdesk";
    String OrdersHistory = "OrdersHistory";
    String QAScan = "QAScan";
}
