/*
 * Source-only IntDef of menu entries and layout markers.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
    MenuType.KITCHEN_LIST,
    MenuType.KITCHEN_HISTORY_LIST,
    MenuType.ORDERS_HISTORY,
    MenuType.QA_SCAN,
    MenuType.PICK_AND_COLLECT,
    MenuType.TIMELINE,
    MenuType.STOCK_MANAGEMENT,
    MenuType.SETTINGS,
    MenuType.REPORT_PROBLEM,
    MenuType.LABELS_TO_PRINT,
    MenuType.HELPDESK,
    MenuType.DEBUGGER,
    MenuType.LOGOUT,
    MenuType.KITCHEN_STATUS,
    MenuType.UNKNOWN,
    MenuType.MENU_HEADER,
    MenuType.BOTTOM_DELIMITER,
})
@Retention(RetentionPolicy.SOURCE)
public @interface MenuType
{
    // Entries take 1 to 14, but the IntDef list gives them in another order; QA_SCAN is 3 yet
    // listed fourth, so list position and value differ.
    int KITCHEN_LIST = 1;
    int KITCHEN_HISTORY_LIST = 2;
    int QA_SCAN = 3;
    int TIMELINE = 4;
    int ORDERS_HISTORY = 5;
    int STOCK_MANAGEMENT = 6;
    int SETTINGS = 7;
    int PICK_AND_COLLECT = 8;
    int DEBUGGER = 9;
    int HELPDESK = 10;
    int LABELS_TO_PRINT = 11;
    int REPORT_PROBLEM = 12;
    int LOGOUT = 13;
    int KITCHEN_STATUS = 14;
    // UNKNOWN is -1, and MENU_HEADER and BOTTOM_DELIMITER at 100 and 200 stay apart from the entry
    // range, so a check such as value > 0 && value < 100 picks out real entries only.
    int UNKNOWN = -1;
    int MENU_HEADER = 100;
    int BOTTOM_DELIMITER = 200;
}
