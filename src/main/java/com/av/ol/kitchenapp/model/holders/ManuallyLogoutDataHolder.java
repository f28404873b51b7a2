/*
 * Holds two label printing flags captured for a manual logout: whether printing is in progress and
 * whether labels are ready to print.
 */
package com.av.ol.kitchenapp.model.holders;

public class ManuallyLogoutDataHolder {

    private final boolean isPrintingLabel;
    private final boolean hasReadyForPrintLabels;

    public ManuallyLogoutDataHolder(boolean isPrintingLabel, boolean hasReadyForPrintLabels) {
        this.isPrintingLabel = isPrintingLabel;
        this.hasReadyForPrintLabels = hasReadyForPrintLabels;
    }

    public boolean isPrintingLabel() {
        return isPrintingLabel;
    }

    public boolean hasReadyForPrintLabels() {
        return hasReadyForPrintLabels;
    }
}
