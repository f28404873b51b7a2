/*
 * Issue-report item search callbacks: go back, or return the chosen QaScanItem.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItem;

public interface QaScanIssueReportSearchItemDialogListener {

    void onBack();
    void onSelected(QaScanItem item);

}
