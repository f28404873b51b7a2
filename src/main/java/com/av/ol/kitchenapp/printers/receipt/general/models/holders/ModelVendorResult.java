/*
 * Records whether printing succeeded on one printer, identified by vendor type and uid, and may
 * also keep the full PrintResult.
 */
package com.av.ol.kitchenapp.printers.receipt.general.models.holders;

import com.av.ol.common.modules.printers.general.models.holders.PrintResult;
import com.av.ol.kitchenapp.model.holders.PrinterData;

public class ModelVendorResult {

    public int brandType;
    public String uid;
    public boolean success;

    public PrintResult printResult;

    /**
     * Leaves printResult null.
     */
    public ModelVendorResult(int brandType, String uid, boolean success) {
        this.brandType = brandType;
        this.uid = uid;
        this.success = success;
    }

    /**
     * Copies vendor type and uid from the printer and success from the result; a null for either
     * argument throws NullPointerException.
     */
    public ModelVendorResult(PrinterData printerData, PrintResult printResult) {
        brandType = printerData.getVendorType();
        uid = printerData.getUid();
        this.printResult = printResult;
        success = printResult.isSuccess();
    }

    public int getBrandType() {
        return brandType;
    }

    public String getUid() {
        return uid;
    }

    public boolean isSuccess() {
        return success;
    }

    private boolean hasResult() {
        return printResult != null;
    }

}
