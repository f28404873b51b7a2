/*
 * Source-only IntDef of event codes passed to listeners, spanning data reloads, USB and Bluetooth
 * dialog events, printing results, buffered requests, app update prompts and task results. Codes
 * sit in bands: 2 to 68 for general events, 200 and 201 for printer results, 1000 for an error
 * case and 5000 to 5004 for task steps. Every code is distinct, but numbers are not in declaration
 * order and the general band has gaps at 7 to 9, 12 and 17, so the next free code can't be read
 * off the last line.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Order within this list has no effect on the checked set; a constant left out here would be
 * flagged by lint wherever it is passed as this annotation.
 */
@IntDef({
        ListenerActionType.UPDATE_MENU,
        ListenerActionType.UPDATE_ORDERS,
        ListenerActionType.UPDATE_VENUES,
        ListenerActionType.UPDATE_USERS,
        ListenerActionType.UPDATE_TAGS,
        ListenerActionType.UPDATE_FOOD_TASK_SUCCESS,
        ListenerActionType.RELOAD_LIST,
        ListenerActionType.USB_PERMISSION_PLUG_IN,
        ListenerActionType.USB_PERMISSION_REQUEST,
        ListenerActionType.CHANGE_SCREEN_ORIENTATION,
        ListenerActionType.CHANGE_KEEP_DEVICE_SCREEN_ON,
        ListenerActionType.CONFIGURE_RECEIPT_PRINTER,
        ListenerActionType.PRINT_MASSIVE_PRINTING,
        ListenerActionType.CREATE_BACKUP,
        ListenerActionType.PRINTER_ERROR,
        ListenerActionType.DIALOG_FRAGMENT_USB_ATTACHED,
        ListenerActionType.DIALOG_FRAGMENT_USB_DETACHED,
        ListenerActionType.DIALOG_FRAGMENT_USB_PLUG_IN,
        ListenerActionType.DIALOG_FRAGMENT_USB_REQUEST,
        ListenerActionType.DIALOG_FRAGMENT_BLUETOOTH_ACTION_STATE_CHANGED,
        ListenerActionType.DIALOG_FRAGMENT_BLUETOOTH_ACTION_DISCOVERY_STARTED,
        ListenerActionType.DIALOG_FRAGMENT_BLUETOOTH_ACTION_DISCOVERY_FINISHED,
        ListenerActionType.DIALOG_FRAGMENT_BLUETOOTH_ACTION_BOND_STATE_CHANGED,
        ListenerActionType.DIALOG_FRAGMENT_BLUETOOTH_ACTION_FOUND,
        ListenerActionType.NETWORK_STATE_CHANGED,
        ListenerActionType.UNNOTIFIED_ORDERS_SIZE_UPDATE,
        ListenerActionType.UPDATE_ACCOUNT_SETTINGS,
        ListenerActionType.UPDATE_PAYMENT_TYPES,
        ListenerActionType.CHANGE_HEADER_VISIBILITY,
        ListenerActionType.SET_FULLSCREEN,
        ListenerActionType.DISPLAY_REPORT_PROBLEM_DIALOG,
        ListenerActionType.UPDATE_USER_SETTINGS_FROM_SERVER,
        ListenerActionType.LOCK_APP_IMMEDIATELY,
        ListenerActionType.REFRESH_SIDE_MENU,
        ListenerActionType.BUFFER_REQUEST_INSERTED,
        ListenerActionType.BUFFER_REQUEST_FINISHED,
        ListenerActionType.UPDATE_BUFFERED_REQUESTS_COUNT_STATUS,
        ListenerActionType.DISPLAY_SETTINGS_SECTION,
        ListenerActionType.LOGIN_UPDATE_SIGN_IN_TEXT,

        ListenerActionType.UPDATE_FOOD_TASK_ERROR_REMOVE_LAST_BUFFER_REQUEST,
        ListenerActionType.CANCEL_TASKS_FOR_BUFFER_REQUEST_CONTROLLER,
        ListenerActionType.UPDATE_STOCK_LEVELS,
        ListenerActionType.BARCODE_SCANNER_THROUGH_USB_READ,
        ListenerActionType.LABEL_PRINTER_SUCCESS,
        ListenerActionType.LABEL_PRINTER_FAILED,
        ListenerActionType.LABEL_PRINTER_NOTHING_TO_PRINT,
        ListenerActionType.HIDE_KEYBOARD_AND_SET_FULLSCREEN,
        ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
        ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT,
        ListenerActionType.LABEL_PRINTING_FINISHED,
        ListenerActionType.LABEL_PRINTING_START_RUNNABLE,
        ListenerActionType.LABEL_PRINTING_STOP_RUNNABLE,
        ListenerActionType.LABEL_PRINTING_RESTART_RUNNABLE,
        ListenerActionType.FIREBASE_LOGOUT_USER,
        ListenerActionType.FIREBASE_SEND_REPORT_AUTOMATICALLY,
        ListenerActionType.SWITCH_TO_KITCHEN_STATUS_SCREEN,
        ListenerActionType.API_USER_UPDATE_KITCHEN_STATUS,
        ListenerActionType.UPDATE_SETTINGS_SECTION,
        ListenerActionType.CREATE_IN_APP_REVIEW,
        ListenerActionType.OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION,
        ListenerActionType.OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION_AND_BLOCK_APP,
        ListenerActionType.BLOCK_APP_AND_PROMPT_TO_UPDATE_TO_LATEST_VERSION,
        ListenerActionType.UPDATE_API_USERS,

        ListenerActionType.TASK_GET_UNAUTHORIZED,
        ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_SUCCESS_RESPONSE_AND_START_NEXT_TASK,
        ListenerActionType.TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK,
        ListenerActionType.TASK_POST_DELAYED_REQUEST,
        ListenerActionType.TASK_START_CONFIRM_ORDERS_TASK,
        ListenerActionType.PRINTER_LABEL,
        ListenerActionType.PRINTER_RECEIPT
})
@Retention(RetentionPolicy.SOURCE)
public @interface ListenerActionType
{

    // Codes start at 2; 0 and 1 are unused, so a zero-initialized int matches no event.
    int UPDATE_MENU = 2;
    int UPDATE_ORDERS = 3;
    int UPDATE_VENUES = 4;
    int UPDATE_USERS = 5;
    int UPDATE_TAGS = 6;
    // UPDATE_FOOD_TASK_SUCCESS is 11 and RELOAD_LIST is 10, declared in reverse numeric order.
    int UPDATE_FOOD_TASK_SUCCESS = 11;
    int RELOAD_LIST = 10;
    int USB_PERMISSION_PLUG_IN = 13;
    int USB_PERMISSION_REQUEST = 14;
    int CHANGE_SCREEN_ORIENTATION = 15;
    int CHANGE_KEEP_DEVICE_SCREEN_ON = 16;
    // CONFIGURE_RECEIPT_PRINTER is 19 and PRINT_MASSIVE_PRINTING is 18, again reversed; 17 stays
    // unassigned.
    int CONFIGURE_RECEIPT_PRINTER = 19;
    int PRINT_MASSIVE_PRINTING = 18;
    int CREATE_BACKUP = 20;
    int PRINTER_ERROR = 21;
    // The DIALOG_FRAGMENT codes run 22 to 30 without gaps, four USB events followed by five
    // Bluetooth events.
    int DIALOG_FRAGMENT_USB_ATTACHED = 22;
    int DIALOG_FRAGMENT_USB_DETACHED = 23;
    int DIALOG_FRAGMENT_USB_PLUG_IN = 24;
    int DIALOG_FRAGMENT_USB_REQUEST = 25;
    int DIALOG_FRAGMENT_BLUETOOTH_ACTION_STATE_CHANGED = 26;
    int DIALOG_FRAGMENT_BLUETOOTH_ACTION_DISCOVERY_STARTED = 27;
    int DIALOG_FRAGMENT_BLUETOOTH_ACTION_DISCOVERY_FINISHED = 28;
    int DIALOG_FRAGMENT_BLUETOOTH_ACTION_BOND_STATE_CHANGED = 29;
    int DIALOG_FRAGMENT_BLUETOOTH_ACTION_FOUND = 30;
    int NETWORK_STATE_CHANGED = 31;
    int UNNOTIFIED_ORDERS_SIZE_UPDATE = 32;
    int UPDATE_ACCOUNT_SETTINGS = 33;
    // UPDATE_PAYMENT_TYPES (35) is declared before CHANGE_HEADER_VISIBILITY (34), so finding the
    // highest code needs the whole list.
    int UPDATE_PAYMENT_TYPES = 35;
    int CHANGE_HEADER_VISIBILITY = 34;
    int SET_FULLSCREEN = 36;
    int DISPLAY_REPORT_PROBLEM_DIALOG = 37;
    int UPDATE_USER_SETTINGS_FROM_SERVER = 38;
    int LOCK_APP_IMMEDIATELY = 39;
    int REFRESH_SIDE_MENU = 40;
    // The three buffered request codes take 41 to 43 in a row, while the buffer-related error code
    // UPDATE_FOOD_TASK_ERROR_REMOVE_LAST_BUFFER_REQUEST sits far off at 1000.
    int BUFFER_REQUEST_INSERTED = 41;
    int BUFFER_REQUEST_FINISHED = 42;
    int UPDATE_BUFFERED_REQUESTS_COUNT_STATUS = 43;
    int DISPLAY_SETTINGS_SECTION = 44;
    int LOGIN_UPDATE_SIGN_IN_TEXT = 45;
    int CANCEL_TASKS_FOR_BUFFER_REQUEST_CONTROLLER = 46;
    int UPDATE_STOCK_LEVELS = 47;
    int BARCODE_SCANNER_THROUGH_USB_READ = 48;
    // LABEL_PRINTER_SUCCESS, FAILED and NOTHING_TO_PRINT are 49 to 51, while the same-named
    // LabelPrintingResultType values are 1 to 3, so a result value must be translated, not passed
    // through as an event code.
    int LABEL_PRINTER_SUCCESS = 49;
    int LABEL_PRINTER_FAILED = 50;
    int LABEL_PRINTER_NOTHING_TO_PRINT = 51;
    int HIDE_KEYBOARD_AND_SET_FULLSCREEN = 52;
    int DISPLAY_TOAST_FOR_LABEL = 53;
    int DISPLAY_TOAST_FOR_RECEIPT = 54;
    int LABEL_PRINTING_FINISHED = 55;
    int LABEL_PRINTING_START_RUNNABLE = 56;
    int LABEL_PRINTING_STOP_RUNNABLE = 57;
    int LABEL_PRINTING_RESTART_RUNNABLE = 58;
    int FIREBASE_LOGOUT_USER = 59;
    int FIREBASE_SEND_REPORT_AUTOMATICALLY = 60;
    int SWITCH_TO_KITCHEN_STATUS_SCREEN = 61;
    int API_USER_UPDATE_KITCHEN_STATUS = 62;
    int UPDATE_SETTINGS_SECTION = 63;
    int CREATE_IN_APP_REVIEW = 64;
    int OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION = 65;
    int OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION_AND_BLOCK_APP = 66;
    int BLOCK_APP_AND_PROMPT_TO_UPDATE_TO_LATEST_VERSION = 67;
    // UPDATE_API_USERS at 68 is the highest general code, so a new general event would take 69.
    int UPDATE_API_USERS = 68;
    // PRINTER_LABEL and PRINTER_RECEIPT, at 200 and 201, stay clear of the general band, so it can
    // grow up to 199 without collision.
    int PRINTER_LABEL = 200; //return the result from label printing
    int PRINTER_RECEIPT = 201; //return the result from receipt printing

    // Task codes run 5000 to 5004 without gaps, with TASK_GET_UNAUTHORIZED first.
    int TASK_GET_UNAUTHORIZED = 5000;
    int TASK_RESULT_FINISH_LAST_TASK_FOR_SUCCESS_RESPONSE_AND_START_NEXT_TASK = 5001;
    int TASK_RESULT_FINISH_LAST_TASK_FOR_ERROR_RESPONSE_AND_START_NEXT_TASK = 5002;
    int TASK_POST_DELAYED_REQUEST = 5003;
    int TASK_START_CONFIRM_ORDERS_TASK = 5004;

    //-------------- Error cases --------------
    int UPDATE_FOOD_TASK_ERROR_REMOVE_LAST_BUFFER_REQUEST = 1000;
}
