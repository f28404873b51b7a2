/*
 * Callback run when an unpause request ends, passing the resume holder with its outcome.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.modules.foc.models.FocResumeApiUserHolder;

public interface FocUnpauseApiUserTaskListener {

    void onFinished(FocResumeApiUserHolder focResumeApiUserHolder);

}
