/*
 * Callback run when the pausing-reason flow ends, passing the pause holder with its result.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.modules.foc.models.FocPauseApiUserHolder;

public interface FocSelectPausingReasonDialogListener {

    void onPausingFinished(FocPauseApiUserHolder pauseApiUserHolder);

}
