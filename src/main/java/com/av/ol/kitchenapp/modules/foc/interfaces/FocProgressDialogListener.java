/*
 * Callback fired once a progress dialog reports that its work is finished.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

public interface FocProgressDialogListener {
    void progressFinished();
}
