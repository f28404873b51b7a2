/*
 * Maps numeric FOC kitchen filter types to the string resource ids used as their display labels.
 */
package com.av.ol.kitchenapp.modules.foc.utils;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusDspStatusType;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusReefStatusType;

public class FocAnnotationUtils {
    // 0 = all, 1 = activated, 2 = deactivated
    public static int getDspStatusTypeName(int type) {
        switch (type) {
            case FocKitchenStatusDspStatusType.ALL: return R.string.kds_foc_all;
            case FocKitchenStatusDspStatusType.ACTIVATED: return R.string.kds_foc_status_activated;
            case FocKitchenStatusDspStatusType.DEACTIVATED: return R.string.kds_foc_status_deactivated;
            default: return R.string.kds_foc_all;
        }
    }

    // 0 = all, 1 = online, 2 = offline
    public static int getReefStatusTypeName(int type) {
        switch (type) {
            case FocKitchenStatusReefStatusType.ALL: return R.string.kds_foc_all;
            case FocKitchenStatusReefStatusType.ONLINE: return R.string.kds_foc_status_online;
            case FocKitchenStatusReefStatusType.OFFLINE: return R.string.kds_foc_status_offline;
            default: return R.string.kds_foc_all;
        }
    }
}
