/*
 * String command names checked by lint through @StringDef, covering app shutdown and reports,
 * logout, clearing buffered requests, receipt and label print buffers, disabling printers, store
 * update prompts and an in-app review prompt. Each constant's value is its own name, so the text
 * and the identifier stay identical.
 */
package com.av.ol.common.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({ FirebaseGeneralInfoType.KILL_APPLICATION,
        FirebaseGeneralInfoType.SEND_REPORT,

        FirebaseGeneralInfoType.LOGOUT_USER,

        FirebaseGeneralInfoType.CLEAR_FIRST_BUFFERED_REQUEST,
        FirebaseGeneralInfoType.CLEAR_ALL_BUFFERED_REQUESTS,

        FirebaseGeneralInfoType.CLEAR_BUFFERED_RECEIPTS_TO_PRINT,
        FirebaseGeneralInfoType.CLEAR_BUFFERED_LABELS_TO_PRINT,

        FirebaseGeneralInfoType.SET_BUFFERED_RECEIPTS_TO_PRINT_AS_PRINTED,
        FirebaseGeneralInfoType.SET_BUFFERED_LABELS_TO_PRINT_AS_PRINTED,

        FirebaseGeneralInfoType.DISABLE_RECEIPT_PRINTERS,
        FirebaseGeneralInfoType.DISABLE_LABEL_PRINTERS,

        FirebaseGeneralInfoType.OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION,
        FirebaseGeneralInfoType.OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION_AND_BLOCK_APP,
        FirebaseGeneralInfoType.BLOCK_APP_AND_PROMPT_TO_UPDATE_TO_LATEST_VERSION,

        FirebaseGeneralInfoType.PROMPT_TO_CREATE_IN_APP_REVIEW,
})
public @interface FirebaseGeneralInfoType {
    // Because these are Strings, received values must be compared with equals; == matches only
    // when both sides are the same interned instance, such as two identical literals.
    String KILL_APPLICATION = "KILL_APPLICATION";
    String SEND_REPORT = "SEND_REPORT";

    String LOGOUT_USER = "LOGOUT_USER";

    String CLEAR_FIRST_BUFFERED_REQUEST = "CLEAR_FIRST_BUFFERED_REQUEST";
    String CLEAR_ALL_BUFFERED_REQUESTS = "CLEAR_ALL_BUFFERED_REQUESTS";

    // Receipt and label entries come in matching pairs, here and in the next two groups, so a new
    // print target needs one constant per group, in this interface and in the @StringDef list.
    String CLEAR_BUFFERED_RECEIPTS_TO_PRINT = "CLEAR_BUFFERED_RECEIPTS_TO_PRINT";
    String CLEAR_BUFFERED_LABELS_TO_PRINT = "CLEAR_BUFFERED_LABELS_TO_PRINT";

    String SET_BUFFERED_RECEIPTS_TO_PRINT_AS_PRINTED = "SET_BUFFERED_RECEIPTS_TO_PRINT_AS_PRINTED";
    String SET_BUFFERED_LABELS_TO_PRINT_AS_PRINTED= "SET_BUFFERED_LABELS_TO_PRINT_AS_PRINTED";

    String DISABLE_RECEIPT_PRINTERS = "DISABLE_RECEIPT_PRINTERS";
    String DISABLE_LABEL_PRINTERS = "DISABLE_LABEL_PRINTERS";

    // Lint treats these three update variants as unrelated values, so any ranking among them is up
    // to the code that handles them.
    String OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION = "OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION";
    String OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION_AND_BLOCK_APP = "OPEN_STORE_TO_UPDATE_TO_LATEST_VERSION_AND_BLOCK_APP";
    String BLOCK_APP_AND_PROMPT_TO_UPDATE_TO_LATEST_VERSION = "BLOCK_APP_AND_PROMPT_TO_UPDATE_TO_LATEST_VERSION";

    String PROMPT_TO_CREATE_IN_APP_REVIEW = "PROMPT_TO_CREATE_IN_APP_REVIEW";
}
