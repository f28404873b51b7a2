/*
 * Callback that reports the code table chosen in a dialog, as an int type.
 */
package com.av.ol.common.modules.printers.general.interfaces;

public interface PrinterCodeTableDialogListener {

    void selectedCodeTable(int codeTableType);
}
