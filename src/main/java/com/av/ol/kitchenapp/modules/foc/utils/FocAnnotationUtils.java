package com.av.ol.kitchenapp.modules.foc.utils;

import com.av.ol.kitchenapp.R;

/**
 * Turns filter type codes into string resource ids. Unknown codes get the same "all" label as code
 * 0.
 */
public class FocAnnotationUtils {
    // 0 = all, 1 = activated, 2 = deactivated
    public static int getDspStatusTypeName(int type) {
        switch (type) {
            case 0: return R.string.kds_foc_all;
            case 1: return R.string.kds_foc_status_activated;
            case 2: return R.string.kds_foc_status_deactivated;
            default: return R.string.kds_foc_all;
        }
    }

    // 0 = all, 1 = online, 2 = offline
    public static int getReefStatusTypeName(int type) {
        switch (type) {
            case 0: return R.string.kds_foc_all;
            case 1: return R.string.kds_foc_status_online;
            case 2: return R.string.kds_foc_status_offline;
            default: return R.string.kds_foc_all;
        }
    }
}
