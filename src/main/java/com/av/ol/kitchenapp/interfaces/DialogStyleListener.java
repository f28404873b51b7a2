/*
 * Two methods: loadPrintStyleByType returns a PrintStyle for a type string, and savePrintStyle
 * receives a PrintStyle.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;

public interface DialogStyleListener {
    PrintStyle loadPrintStyleByType(String type);

    void savePrintStyle(PrintStyle printStyle);
}
