/*
 * Callbacks from a scanner order-detail dialog: cancel, or report one item together with the order
 * it belongs to.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanOrder;

public interface QaScanScannerOrderDetailDialogListener {

    void onCancel();
    void onReportItem(QaScanOrder order, QaScanItem item);

}
