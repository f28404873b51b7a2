/*
 * Delivers the QaScanIssueReportUploadPhotoResult once an issue-report photo upload ends.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanIssueReportUploadPhotoResult;

public interface QaScanIssueReportUploadPhotoTaskListener {

    void onResult(QaScanIssueReportUploadPhotoResult result);

}
