/*
 * Callbacks for the deliverable step of an issue report: back, cancel, or the filled
 * QaScanIssueReportModel.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;

public interface QaScanIssueReportDeliverableDialogListener {

    void onBack();
    void onCancel();
    void onResult(QaScanIssueReportModel item);

}
