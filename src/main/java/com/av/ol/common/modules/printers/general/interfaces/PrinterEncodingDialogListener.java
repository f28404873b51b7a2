/*
 * Callback that reports the encoding chosen in a dialog, by its name.
 */
package com.av.ol.common.modules.printers.general.interfaces;

public interface PrinterEncodingDialogListener {

    void selectedEncoding(String encodingName);
}
