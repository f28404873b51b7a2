/*
 * Source-only IntDef of list item action ids numbered 0 to 19 without gaps, covering printing,
 * previews, stock changes, order cancel and reset, scanner choice and pinning.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
    ListItemType.PRINT_LABEL,
    ListItemType.PRINT_LABELS,
    ListItemType.RESET_STATE,
    ListItemType.PRINT_RECEIPT,
    ListItemType.PRINT_KITCHEN_RECEIPT,
    ListItemType.DISPLAY_LABEL,
    ListItemType.PREVIEW_RECEIPT,
    ListItemType.PREVIEW_KITCHEN_RECEIPT,
    ListItemType.CHANGE_OUT_OF_STOCK,
    ListItemType.CHANGE_OUT_OF_STOCK_UNTIL_TIME,
    ListItemType.PRINT_FISCAL_RECEIPT,
    ListItemType.PRINT_COPY_OF_FISCAL_RECEIPT,
    ListItemType.PRINT_STORNO_FOR_FISCAL_RECEIPT,
    ListItemType.CANCEL_ORDER,
    ListItemType.RESET_ORDER,
    ListItemType.BARCODE_SCANNER_EXTERNAL_BARCODE_SCANNER,
    ListItemType.BARCODE_SCANNER_SCANNING_THROUGH_CAMERA,
    ListItemType.PICK_PACK_ORDER,
    ListItemType.PREP_PACK_ORDER,
    ListItemType.ORDER_SUMMARY_PIN_ORDER_TO_LEFT_VIEW
})
@Retention(RetentionPolicy.SOURCE)
public @interface ListItemType
{

    // Each id is a compile-time int copied into its callers, so renumbering one needs every user
    // recompiled and changes the meaning of any copy already stored as a number.
    int PRINT_LABEL = 0;
    int PRINT_LABELS = 1;
    int RESET_STATE = 2;
    int PRINT_RECEIPT = 3;
    int PRINT_KITCHEN_RECEIPT = 4;
    int DISPLAY_LABEL = 5;
    int PREVIEW_RECEIPT = 6;
    int PREVIEW_KITCHEN_RECEIPT = 7;
    int CHANGE_OUT_OF_STOCK = 8;
    int CHANGE_OUT_OF_STOCK_UNTIL_TIME = 9;
    int PRINT_FISCAL_RECEIPT = 10;
    int PRINT_COPY_OF_FISCAL_RECEIPT = 11;
    int PRINT_STORNO_FOR_FISCAL_RECEIPT = 12;
    int CANCEL_ORDER = 13;
    int RESET_ORDER = 14;
    int BARCODE_SCANNER_EXTERNAL_BARCODE_SCANNER = 15;
    int BARCODE_SCANNER_SCANNING_THROUGH_CAMERA = 16;

    //----------- QuickCollect -----------
    int PICK_PACK_ORDER = 17;
    // PICK_PACK_ORDER and PREP_PACK_ORDER, 17 and 18, have no range of their own; their ids follow
    // straight on from 16, so the next free id after the pin action is 20.
    int PREP_PACK_ORDER = 18;
    //------------------------------------

    int ORDER_SUMMARY_PIN_ORDER_TO_LEFT_VIEW = 19;
}
