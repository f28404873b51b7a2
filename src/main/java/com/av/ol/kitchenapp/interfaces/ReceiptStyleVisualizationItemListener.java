/*
 * Reports which PrintStyleInfo entry in the receipt visualization was clicked.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;

public interface ReceiptStyleVisualizationItemListener {

    public void onItemClick(PrintStyleInfo item);

}
