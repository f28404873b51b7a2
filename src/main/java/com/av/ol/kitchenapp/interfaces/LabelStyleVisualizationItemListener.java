/*
 * Reports which PrintStyleInfo entry in the visualization was clicked.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;

public interface LabelStyleVisualizationItemListener {

    public void onItemClick(PrintStyleInfo item);

}
