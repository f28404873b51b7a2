package com.av.ol.common.interfaces;

/**
 * Called when the user cancels the progress dialog.
 */
public interface ProgressDialogListener {

    void cancelled();

}
