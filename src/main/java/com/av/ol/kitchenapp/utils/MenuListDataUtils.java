/*
 * Maps a kitchen menu type value to the string resource used as its list title or history title.
 * Values other than the two named types fall back to the delivery list strings, and a null value
 * throws NullPointerException.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.kitchenapp.R;

public class MenuListDataUtils {

    public static int getKitchenListText(String value) {
        if (value.equals("PICK_AND_PACK")) {
            return R.string.menu_type_pick_and_collect;
        } else if (value.equals("PREP_AND_PACK")) {
            return R.string.menu_type_prep_and_pack;
        }

        return R.string.menu_type_delivery_list;
    }

    public static int getKitchenHistoryListText(String value) {
        if (value.equals("PICK_AND_PACK")) {
            return R.string.menu_type_pick_and_collect_history;
        } else if (value.equals("PREP_AND_PACK")) {
            return R.string.menu_type_prep_and_pack_history;
        }

        return R.string.menu_type_all_delivery_list;
    }
}
