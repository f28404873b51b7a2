/*
 * Callbacks for the issue-report photo step: back, cancel, or the updated QaScanIssueReportModel.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportModel;

public interface QaScanIssueReportPhotoDialogListener {

    void onBack();
    void onCancel();
    void onResult(QaScanIssueReportModel item);

}
