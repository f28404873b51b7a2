/*
 * Plain mutable bean for one order's print counts: an account id and the order's partner-system id
 * string, one int counter per printed document kind, and two long timestamps. Every field starts
 * at zero or null until its setter is called, and nothing here checks or derives any value.
 */
package com.av.ol.common.models.main;

/**
 * How many times each kind of document (fiscal and non-fiscal receipt, kitchen receipt, label)
 * was printed for one order of the account.
 */
public class PrintingStatus {

    /**
     * Row id and owning account can be set, but this class offers no getter for either.
     */
    private int id;
    private int accountId;
    /**
     * Order identifier kept as a string; null until set.
     */
    private String orderPartnerSystemId;
    /**
     * Each counter starts at 0 for a new object and holds whatever its setter is given; nothing in
     * this class increments it or rejects negative values.
     */
    private int printedTypeFiscalReceipt;
    private int printedTypeNonFiscalReceipt;
    private int printedTypeKitchenReceipt;
    private int printedTypeLabel;
    /**
     * Creation and update times are plain longs; their unit and clock are left to whoever sets
     * them.
     */
    private long createdAt;
    private long updatedAt;

    public void setId(int id) {
        this.id = id;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getOrderPartnerSystemId() {
        return orderPartnerSystemId;
    }

    public void setOrderPartnerSystemId(String orderPartnerSystemId) {
        this.orderPartnerSystemId = orderPartnerSystemId;
    }

    public int getPrintedTypeFiscalReceipt() {
        return printedTypeFiscalReceipt;
    }

    public void setPrintedTypeFiscalReceipt(int printedTypeFiscalReceipt) {
        this.printedTypeFiscalReceipt = printedTypeFiscalReceipt;
    }

    public int getPrintedTypeNonFiscalReceipt() {
        return printedTypeNonFiscalReceipt;
    }

    public void setPrintedTypeNonFiscalReceipt(int printedTypeNonFiscalReceipt) {
        this.printedTypeNonFiscalReceipt = printedTypeNonFiscalReceipt;
    }

    public int getPrintedTypeKitchenReceipt() {
        return printedTypeKitchenReceipt;
    }

    public void setPrintedTypeKitchenReceipt(int printedTypeKitchenReceipt) {
        this.printedTypeKitchenReceipt = printedTypeKitchenReceipt;
    }

    public int getPrintedTypeLabel() {
        return printedTypeLabel;
    }

    public void setPrintedTypeLabel(int printedTypeLabel) {
        this.printedTypeLabel = printedTypeLabel;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
