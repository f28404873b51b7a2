/*
 * Callbacks for the review step of an issue report: back, cancel, or success with the model.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;

public interface QaScanIssueReportTakeReviewDialogListener {

    void onBack();
    void onCancel();
    void onReviewSuccessfully(QaScanIssueReportModel item);

}
