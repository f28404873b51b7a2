/*
 * Models one line of a QA scan: an order item with its expected unit count, how many units have
 * been scanned, an optional status string and a three-state deliverable flag. Count checks
 * (wasScanned, canBeIncreased) and status checks (isScanned, isMissing, hasDefectStatus) are
 * combined by canReportIssue, canMarkArrivedItem and canDisplayMenuOptions to decide which actions
 * apply. State changes through increaseScanned, through the two apply methods that set SCANNED and
 * deliverable, and through the two update methods that copy status and deliverable from a report
 * or update model.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;

import timber.log.Timber;

public class QaScanItem {
    /**
     * Local row id, set only through setId; the full constructor leaves it at 0 and toString
     * leaves it out.
     */
    private int id;
    private int orderId;
    private int itemId;
    /**
     * Neither this position nor allItemsCount is set by the full constructor; both stay 0 until
     * their setters run.
     */
    private int itemInOrderPos;
    private int allItemsCount;
    private String barcode;
    private String title;
    private String orderCounter;
    private String orderPartnerSystemId;
    private int totalItems;
    private int scannedItems;
    private String status;
    /**
     * Boxed so that null means unknown; hasDeliverable, isDeliverable and isNotDeliverable treat
     * null as neither true nor false.
     */
    private Boolean deliverable;
    private String partnerSystemId;

    public QaScanItem() {
    }

    public QaScanItem(int orderId,
                      String orderCounter,
                      String orderPartnerSystemId,
                      int itemId,
                      String barcode,
                      String title,
                      int totalItems,
                      int scannedItems,
                      String status,
                      Boolean deliverable,
                      String partnerSystemId) {

        this.orderId = orderId;
        this.itemId = itemId;
        this.barcode = barcode;
        this.title = title;
        this.orderCounter = orderCounter;
        this.orderPartnerSystemId = orderPartnerSystemId;
        this.totalItems = totalItems;
        this.scannedItems = scannedItems;
        this.status = status;
        this.deliverable = deliverable;
        this.partnerSystemId = partnerSystemId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getPartnerSystemId() {
        return partnerSystemId;
    }

    public int getScannedItems() {
        return scannedItems;
    }

    /**
     * Complement of canBeIncreased: with totalItems 3, a scanned count of 2 gives false, and one
     * increaseScanned call makes it true. A totalItems of 0 counts as fully scanned from the
     * start.
     */
    public boolean wasScanned() {
        return getScannedItems() >= getTotalItems();
    }

    public boolean canBeIncreased() {
        return getScannedItems() < getTotalItems();
    }

    /**
     * True only while units remain and no status of any kind is set, so a SCANNED or defect status
     * blocks further increases even when the counts are short.
     */
    public boolean canBeIncreasedOrHasNotStatus() {
        return canBeIncreased() && !hasStatus();
    }

    public boolean hasStatus() {
        return !CommonStringUtils.isEmpty(status);
    }

    /**
     * Gives the same result as hasDefectStatus.
     */
    private boolean wasReported() {
        return !CommonStringUtils.isEmpty(status) && !status.equals("SCANNED");
    }

    public boolean isScanned() {
        return !CommonStringUtils.isEmpty(status) && status.equals("SCANNED");
    }

    public boolean isMissing() {
        return !CommonStringUtils.isEmpty(status) && status.equals("MISSING");
    }

    /**
     * Any non-empty status other than SCANNED counts as a defect, for example MISSING; the
     * comparison is case-sensitive, so a lowercase scanned would also count as a defect.
     */
    public boolean hasDefectStatus() {
        return !CommonStringUtils.isEmpty(status) && !status.equals("SCANNED");
    }

    public int getTotalItems() {
        return totalItems;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A title of Soup and a barcode of 123 give "Soup (123)"; a null field prints as null.
     */
    public String getTitleWithBarcode() {
        return title + " (" + barcode + ")";
    }


    public String getOrderCounter() {
        return orderCounter;
    }

    public String getOrderPartnerSystemId() {
        return orderPartnerSystemId;
    }

    public int getItemInOrderPos() {
        return itemInOrderPos;
    }

    public int getAllItemsCount() {
        return allItemsCount;
    }

    public void setAllItemsCount(int allItemsCount) {
        this.allItemsCount = allItemsCount;
    }

    public void setItemInOrderPos(int itemInOrderPos) {
        this.itemInOrderPos = itemInOrderPos;
    }

    public boolean hasDeliverable() {
        return deliverable != null;
    }

    public boolean isDeliverable() {
        return hasDeliverable() && this.deliverable;
    }

    public boolean isNotDeliverable() {
        return hasDeliverable() && !this.deliverable;
    }

    public boolean hasBarcode() {
        return !CommonStringUtils.isEmpty(barcode);
    }

    public boolean hasTitle() {
        return !CommonStringUtils.isEmpty(title);
    }

    public boolean hasOrderCounter() {
        return !CommonStringUtils.isEmpty(orderCounter);
    }

    public boolean hasOrderPartnerSystemId() {
        return !CommonStringUtils.isEmpty(orderPartnerSystemId);
    }

    public boolean hasPartnerSystemId() {
        return !CommonStringUtils.isEmpty(partnerSystemId);
    }

    /**
     * Returns false when either side is null or empty, then compares the trimmed values ignoring
     * case, so " ab12 " matches "AB12". Each comparison is logged at debug level.
     */
    public boolean isSameBarcode(String barcode) {
        if (!hasBarcode() || CommonStringUtils.isEmpty(barcode)) {
            return false;
        }

        Timber.d("isSameBarcode " + barcode + " <-> " + getBarcode());

        return barcode.trim().equalsIgnoreCase(getBarcode().trim());
    }

    /**
     * Has no upper bound, so the scanned count can pass totalItems; after that wasScanned stays
     * true.
     */
    public void increaseScanned() {
        this.scannedItems = scannedItems + 1;
    }

    public boolean canMarkArrivedItem() {
        return !wasScanned();
    }

    public boolean canPrintLabel() {
        return true;
    }

    public boolean canPreviewLabel() {
        return false;
    }

    public boolean canDisplayPreviewImageMenu() {
        return false;
    }

    /**
     * Any one permitted action enables the menu. Because canPrintLabel returns true, this method
     * returns true at the first check.
     */
    public boolean canDisplayMenuOptions() {
        if (canPrintLabel()) {
            return true;
        }

        if (canPreviewLabel()) {
            return true;
        }

        if (canReportIssue()) {
            return true;
        }

        if (canDisplayPreviewImageMenu()) {
            return true;
        }

        if (canMarkArrivedItem()) {
            return true;
        }

        return false;
    }

    /**
     * Reporting is refused once a defect status exists or once all units are scanned. An item
     * whose status is SCANNED but whose counts are short can still be reported.
     */
    public boolean canReportIssue() {
        if (hasDefectStatus()) {
            return false;
        }

        return !wasScanned();
    }

    /**
     * Sets SCANNED without checking the counts, which makes isScanned and hasStatus true and
     * canBeIncreasedOrHasNotStatus false.
     */
    public void applyScannedStatusIfAllScanned() {
        this.status = "SCANNED";
    }

    /**
     * Sets deliverable to true without checking the counts.
     */
    public void applyDeliverableIfAllScanned() {
        this.deliverable = true;
    }

    /**
     * The status becomes the defect key from the report, so it reads as a defect status unless
     * that key is SCANNED; the deliverable flag is replaced as well.
     */
    public void updateScannedItemForReport(QaScanIssueReportModel issueReportModel) {
        this.status = issueReportModel.getDefect().getKey();
        this.deliverable = issueReportModel.isDeliverable();
    }

    /**
     * Overwrites both status and deliverable with the update model's values, so an empty status
     * turns every status check false again.
     */
    public void updateScannedItemForUpdateItemModel(QaScanUpdateItem updateItemModel) {
        this.status = updateItemModel.getStatus();
        this.deliverable = updateItemModel.isDeliverable();
    }

    /**
     * A prefix of Order and a counter of 12 give "Order 12".
     */
    public String getOrderCounterWithPrefix(String prefix) {
        return prefix + " " + getOrderCounter();
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrderCounter(String orderCounter) {
        this.orderCounter = orderCounter;
    }

    public void setOrderPartnerSystemId(String orderPartnerSystemId) {
        this.orderPartnerSystemId = orderPartnerSystemId;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setScannedItems(int scannedItems) {
        this.scannedItems = scannedItems;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDeliverable(Boolean deliverable) {
        this.deliverable = deliverable;
    }

    public void setPartnerSystemId(String partnerSystemId) {
        this.partnerSystemId = partnerSystemId;
    }

    @NonNull
    @Override
    public String toString() {
        return "QaScanItem{" +
                "orderId=" + orderId +
                ", itemId=" + itemId +
                ", barcode='" + barcode + '\'' +
                ", title='" + title + '\'' +
                ", itemInOrderPos='" + itemInOrderPos + '\'' +
                ", allItemsCount='" + allItemsCount + '\'' +
                ", orderCounter='" + orderCounter + '\'' +
                ", orderPartnerSystemId='" + orderPartnerSystemId + '\'' +
                ", totalItems=" + totalItems +
                ", scannedItems=" + scannedItems +
                ", status='" + status + '\'' +
                ", deliverable=" + deliverable +
                ", partnerSystemId='" + partnerSystemId + '\'' +
                '}';
    }
}
