package com.av.ol.common.interfaces;

/**
 * Called after the number format setting has really changed.
 */
public interface NumberFormatterDialogListener {

    void numberFormatChanged();

}
