/*
 * Reports the QaScanItem tapped in an issue-report search row.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;

public interface QaScanIssueReportSearchItemRowDialogListener {

    void onSelected(QaScanItem item);

}
