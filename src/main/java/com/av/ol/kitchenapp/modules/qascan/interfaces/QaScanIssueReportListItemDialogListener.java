/*
 * Reports the QaScanDefect picked from an issue-report defect list row.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanDefect;

public interface QaScanIssueReportListItemDialogListener {

    void onSelectedDefect(QaScanDefect defect);

}
