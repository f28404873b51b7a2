package com.av.ol.common.interfaces;

/**
 * Called when the block screen overlay is lifted.
 */
public interface BlockScreenDialogListener {

    void onUnblock();

}
