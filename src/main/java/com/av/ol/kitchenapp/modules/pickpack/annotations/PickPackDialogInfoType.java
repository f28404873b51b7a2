/*
 * Lists the kinds of dialog the pick-pack screens can show as int constants, checked by lint
 * through IntDef and dropped after compilation because the retention is SOURCE.
 */
package com.av.ol.kitchenapp.modules.pickpack.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PickPackDialogInfoType.UPC_READER_BROKEN,
        PickPackDialogInfoType.UPC_DOESNT_MATCH,
        PickPackDialogInfoType.UPC_DOESNT_MATCH_CONFIRM,
        PickPackDialogInfoType.UPC_UNREADABLE,
        PickPackDialogInfoType.UPC_DOESNT_EXIST,
        PickPackDialogInfoType.CANT_PACKED_IF_NOT_ALL_PICKED,
        PickPackDialogInfoType.RESET_STATE_TO_ZERO_STATE,
        PickPackDialogInfoType.RESET_STATE_TO_NOT_PACKED,
        PickPackDialogInfoType.CONFIRM_MANUALLY_PICK,
        PickPackDialogInfoType.CONFIRM_MANUALLY_PACK,
        PickPackDialogInfoType.ITEM_IS_OUT_OF_STOCK,
        PickPackDialogInfoType.MARK_AS_OUT_OF_STOCK,
        PickPackDialogInfoType.CANT_INCREASE_MAX_PICKED_QUANTITY,
        PickPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY,
})
@Retention(RetentionPolicy.SOURCE)
public @interface PickPackDialogInfoType {
    // Values run from 6 through 19 with no gaps or repeats. A new constant needs a value not used
    // here and an entry in the IntDef list above, or lint rejects it wherever the annotation is
    // used.
    int UPC_READER_BROKEN = 6;
    int UPC_DOESNT_MATCH = 7;
    int UPC_DOESNT_MATCH_CONFIRM = 8;
    int UPC_UNREADABLE = 9;
    int UPC_DOESNT_EXIST = 10;
    int CANT_PACKED_IF_NOT_ALL_PICKED = 11;
    int RESET_STATE_TO_ZERO_STATE = 12;
    int RESET_STATE_TO_NOT_PACKED = 13;
    int CONFIRM_MANUALLY_PICK = 14;
    int CONFIRM_MANUALLY_PACK = 15;
    int ITEM_IS_OUT_OF_STOCK = 16;
    int MARK_AS_OUT_OF_STOCK = 17;
    int CANT_INCREASE_MAX_PICKED_QUANTITY = 18;
    int CANT_INCREASE_MAX_PACKED_QUANTITY = 19;
}
