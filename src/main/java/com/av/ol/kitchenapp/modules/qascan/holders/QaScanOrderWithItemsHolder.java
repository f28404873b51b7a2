/*
 * Pairs an order with its item list and derives order-level summaries, either by summing each
 * item's scanned and expected counts or by combining the items' deliverable flags. The list is
 * held by reference, so changes made to the items elsewhere show up in these summaries on the next
 * call.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import androidx.annotation.StringRes;

import com.av.ol.kitchenapp.R;

import java.util.ArrayList;

public class QaScanOrderWithItemsHolder {
    private final ArrayList<QaScanItem> qaScanItems;
    private final QaScanOrder qaScanOrder;

    public QaScanOrderWithItemsHolder(QaScanOrder qaScanOrder, ArrayList<QaScanItem> qaScanItems) {
        this.qaScanOrder = qaScanOrder;
        this.qaScanItems = qaScanItems;
    }

    public ArrayList<QaScanItem> getQaScanItems() {
        return qaScanItems;
    }

    public QaScanOrder getQaScanOrder() {
        return qaScanOrder;
    }

    public boolean hasItems() {
        return qaScanItems != null && !qaScanItems.isEmpty();
    }

    /**
     * Sums over all items: items at 2 of 3 and 1 of 1 give "3/4". A null or empty list gives
     * "0/0".
     */
    public String getItemsStatus() {
        if (hasItems()) {
            int totalScanned = 0;
            int totalItems = 0;
            for (QaScanItem qaScanItem : qaScanItems) {
                totalScanned = totalScanned + qaScanItem.getScannedItems();
                totalItems = totalItems + qaScanItem.getTotalItems();
            }

            return totalScanned + "/" + totalItems;
        }

        return "0/0";
    }

    /**
     * True only while the scanned sum is below the expected sum; with no items it is false.
     */
    public boolean isRemainingInfoType() {
        if (hasItems()) {
            int totalScanned = 0;
            int totalItems = 0;
            for (QaScanItem qaScanItem : qaScanItems) {
                totalScanned = totalScanned + qaScanItem.getScannedItems();
                totalItems = totalItems + qaScanItem.getTotalItems();
            }

            return totalScanned < totalItems;
        }

        return false;
    }

    public boolean hasOrder() {
        return qaScanOrder != null;
    }

    /**
     * Uses exact equality, so with no items it is true. An over-scan such as 5 of 4 makes both
     * this method and isRemainingInfoType false.
     */
    public boolean isScannedInfoType() {
        if (hasItems()) {
            int totalScanned = 0;
            int totalItems = 0;
            for (QaScanItem qaScanItem : qaScanItems) {
                totalScanned = totalScanned + qaScanItem.getScannedItems();
                totalItems = totalItems + qaScanItem.getTotalItems();
            }

            return totalScanned == totalItems;
        }

        return true;
    }

    private String printItems() {
        if (hasItems()) {
            StringBuilder stringBuilder = new StringBuilder();

            for (QaScanItem qaScanItem : qaScanItems) {
                stringBuilder.append("\n").append(qaScanItem.toString());
            }

            return stringBuilder.toString();
        }

        return "IS NULL";
    }

    /**
     * Items with a null deliverable flag are skipped, and a single false makes the order not
     * deliverable. If every item's flag is null the order counts as deliverable, but a null or
     * empty list gives not deliverable.
     */
    @StringRes
    public int getOrderCondition() {
        if (hasItems()) {
            boolean deliverableCheck = true;
            for (QaScanItem qaScanItem : qaScanItems) {
                if (qaScanItem.hasDeliverable()) {
                    deliverableCheck = deliverableCheck && qaScanItem.isDeliverable();
                }
            }

            if (deliverableCheck) {
                return R.string.kds_qa_scan_status_deliverable;
            }
        }

        return R.string.kds_qa_scan_status_not_deliverable;
    }
}
