/*
 * Callback run when a pause request ends, passing the holder that carries its success flag and
 * response.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.modules.foc.models.FocPauseApiUserHolder;

public interface FocPauseApiUserTaskListener {

    void onFinished(FocPauseApiUserHolder focPauseApiUserHolder);

}
