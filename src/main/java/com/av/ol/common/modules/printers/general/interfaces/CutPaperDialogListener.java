/*
 * Callback that returns the paper cut type picked in a dialog, as an int.
 */
package com.av.ol.common.modules.printers.general.interfaces;

public interface CutPaperDialogListener {
    void selectedType(int type);
}
