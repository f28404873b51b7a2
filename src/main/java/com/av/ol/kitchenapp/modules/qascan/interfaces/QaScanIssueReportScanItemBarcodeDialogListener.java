/*
 * Callbacks for the item-barcode step of an issue report: back, cancel, or the resulting model.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;

public interface QaScanIssueReportScanItemBarcodeDialogListener {

    void onBack();
    void onCancel();
    void onResult(QaScanIssueReportModel item);

}
