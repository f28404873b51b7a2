/*
 * Names the integer codes for prep/pack dialog messages. The codes fall into groups: scanned UPC
 * alerts, state and reset prompts, manual prep or pack confirmations, stock and quantity limits,
 * and modifier or addition prompts. The annotation lets lint check that an int marked with it
 * holds one of these codes, and source retention means it is gone after compiling.
 */
package com.av.ol.kitchenapp.modules.preppack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every constant declared below is listed here, so a new code must be added both as a field and to
 * this list, or lint will treat uses of it as an unknown value.
 */
@IntDef({
        PrepPackDialogInfoType.UPC_READER_BROKEN,
        PrepPackDialogInfoType.UPC_ITEM_DOESNT_MATCH,
        PrepPackDialogInfoType.UPC_MODIFIER_DOESNT_MATCH,
        PrepPackDialogInfoType.UPC_ITEM_DOESNT_MATCH_CONFIRM,
        PrepPackDialogInfoType.UPC_MODIFIER_DOESNT_MATCH_CONFIRM,
        PrepPackDialogInfoType.UPC_UNREADABLE,
        PrepPackDialogInfoType.UPC_DOESNT_EXIST,

        PrepPackDialogInfoType.CANT_PACKED_IF_NOT_ALL_PREPARED,
        PrepPackDialogInfoType.RESET_STATE_TO_ZERO_STATE,
        PrepPackDialogInfoType.RESET_STATE_TO_NOT_PACKED,

        PrepPackDialogInfoType.CONFIRM_ITEM_MANUALLY_PREP,
        PrepPackDialogInfoType.CONFIRM_MODIFIER_MANUALLY_PREP,
        PrepPackDialogInfoType.CONFIRM_ITEM_MANUALLY_PACK,
        PrepPackDialogInfoType.CONFIRM_MODIFIER_MANUALLY_PACK,
        PrepPackDialogInfoType.ITEM_IS_OUT_OF_STOCK,
        PrepPackDialogInfoType.MODIFIER_IS_OUT_OF_STOCK,
        PrepPackDialogInfoType.MARK_ITEM_AS_OUT_OF_STOCK,
        PrepPackDialogInfoType.MARK_MODIFIER_AS_OUT_OF_STOCK,
        PrepPackDialogInfoType.CANT_INCREASE_MAX_PREPARED_QUANTITY,
        PrepPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY,

        PrepPackDialogInfoType.CANCEL_MODIFIERS_PREPARING,
        PrepPackDialogInfoType.CANCEL_MODIFIERS_PACKING,
        PrepPackDialogInfoType.CONFIRM_ITEM_WITH_ADDITIONS,
        PrepPackDialogInfoType.OVERRIDE_BARCODE_ITEM_WITH_ADDITIONS,
        PrepPackDialogInfoType.CONFIRM_MANUALLY_PREP_ITEM_WITH_ADDITIONS,
        PrepPackDialogInfoType.CONFIRM_MANUALLY_PACK_ITEM_WITH_ADDITIONS,
})
@Retention(RetentionPolicy.SOURCE)
public @interface PrepPackDialogInfoType {
    // Scanned UPC Alerts
    int UPC_READER_BROKEN = 6;
    // Codes run without gaps from 6 through 31, each used once, so the next free code is 32.
    int UPC_ITEM_DOESNT_MATCH = 7;
    int UPC_MODIFIER_DOESNT_MATCH = 8;
    int UPC_ITEM_DOESNT_MATCH_CONFIRM = 9;
    int UPC_MODIFIER_DOESNT_MATCH_CONFIRM = 10;
    int UPC_UNREADABLE = 11;
    int UPC_DOESNT_EXIST = 12;

    int CANT_PACKED_IF_NOT_ALL_PREPARED = 13;
    int RESET_STATE_TO_ZERO_STATE = 14;
    int RESET_STATE_TO_NOT_PACKED = 15;

    // Manual confirmations come in item and modifier pairs for prep and for pack, matching the
    // item and modifier pairs in the UPC group.
    int CONFIRM_ITEM_MANUALLY_PREP = 16;
    int CONFIRM_MODIFIER_MANUALLY_PREP = 17;
    int CONFIRM_ITEM_MANUALLY_PACK = 18;
    int CONFIRM_MODIFIER_MANUALLY_PACK = 19;

    int ITEM_IS_OUT_OF_STOCK = 20;
    int MODIFIER_IS_OUT_OF_STOCK = 21;
    int MARK_ITEM_AS_OUT_OF_STOCK = 22;
    int MARK_MODIFIER_AS_OUT_OF_STOCK = 23;
    int CANT_INCREASE_MAX_PREPARED_QUANTITY = 24;
    int CANT_INCREASE_MAX_PACKED_QUANTITY = 25;

    int CANCEL_MODIFIERS_PREPARING = 26;
    int CANCEL_MODIFIERS_PACKING = 27;
    int CONFIRM_ITEM_WITH_ADDITIONS = 28;
    int OVERRIDE_BARCODE_ITEM_WITH_ADDITIONS = 29;
    int CONFIRM_MANUALLY_PREP_ITEM_WITH_ADDITIONS = 30;
    int CONFIRM_MANUALLY_PACK_ITEM_WITH_ADDITIONS = 31;
}
