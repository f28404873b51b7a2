/*
 * Callback that passes the FocPausingReason picked from a reason list item.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.modules.foc.models.FocPausingReason;

public interface FocSelectPausingReasonItemDialogListener {
    void onSelectedReason(FocPausingReason reason);
}
