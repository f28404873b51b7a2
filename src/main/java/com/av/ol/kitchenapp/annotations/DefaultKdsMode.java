/*
 * Source-only StringDef of lowercase mode keys, one per display mode plus USER_SELECTED.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        DefaultKdsMode.QA_SCAN,
        DefaultKdsMode.COOK_AND_PREPARE,
        DefaultKdsMode.PREPARE_AND_PACK,
        DefaultKdsMode.PICK_AND_PACK,
        DefaultKdsMode.GRID_VIEW_ORDER_SUMMARY,
        DefaultKdsMode.USER_SELECTED
})
@Retention(RetentionPolicy.SOURCE)
public @interface DefaultKdsMode {

    String QA_SCAN = "qa_scan";
    String COOK_AND_PREPARE = "cook_and_prepare";
    String PREPARE_AND_PACK = "prepare_and_pack";
    String PICK_AND_PACK = "pick_and_pack";
    String GRID_VIEW_ORDER_SUMMARY = "grid_view_order_summary";
    // Matching is by exact text, so a key read as "QA_SCAN" in upper case would not equal QA_SCAN,
    // which holds "qa_scan".
    String USER_SELECTED = "user_selected";
}
