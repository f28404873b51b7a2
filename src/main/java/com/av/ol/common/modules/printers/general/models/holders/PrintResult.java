/*
 * Carries the outcome of a print attempt: a success flag and, optionally, the set of IDs of the
 * orders that were printed. The set stays null when only the one-argument constructor is used and
 * the setter is never called.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import java.util.HashSet;

public class PrintResult {
    private boolean isSuccess;
    private HashSet<String> printedOrderPartnerSystemIds;

    public PrintResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public PrintResult(boolean isSuccess, HashSet<String> printedOrderPartnerSystemIds) {
        this.isSuccess = isSuccess;
        this.printedOrderPartnerSystemIds = printedOrderPartnerSystemIds;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    public boolean hasPrintedOrderServerIds() {
        return this.printedOrderPartnerSystemIds != null && !this.printedOrderPartnerSystemIds.isEmpty();
    }

    public HashSet<String> getPrintedServerIds() {
        return this.printedOrderPartnerSystemIds;
    }

    /**
     * Requires a non-null set. After the one-argument constructor with no setter call, this throws
     * NullPointerException, so check hasPrintedOrderServerIds first.
     */
    public int getPrintedSize() {
        return getPrintedServerIds().size();
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setPrintedOrderPartnerSystemId(HashSet<String> printedOrderPartnerSystemIds) {
        this.printedOrderPartnerSystemIds = printedOrderPartnerSystemIds;
    }

}
