/*
 * Describes one print request: the option to run, an optional single printer uid, and whether to
 * keep only enabled and autoprint printers. It may also name a single order, given as an Order or
 * by partner system id, and can skip the mass printing check. Each constructor sets a subset of
 * these and the rest keep their defaults, so callers read the only* and is* queries. The two
 * printer filters stay changeable through setters after construction.
 */
package com.av.ol.kitchenapp.printers.receipt.general.models.holders;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.OptionType;
import com.av.ol.kitchenapp.model.main.Order;

public class PrinterInputTask {

    /**
     * Both filters default to true and the skip flag to false; only the constructors taking the
     * two booleans, or the setters, change the filters.
     */
    private boolean onlyEnabled = true;
    private boolean onlyAutoprint = true;
    private boolean skipMassivePrintingCheck = false;
    // For mass receipt printing for one order.
    private String specificOrderPartnerSystemId;
    private Order specificOrder;
    private int optionType;
    private String printerUid;


    public PrinterInputTask(int optionType) {
        this.optionType = optionType;
    }

    public PrinterInputTask(int optionType, String printerUid) {
        this.optionType = optionType;
        this.printerUid = printerUid;
    }

    public PrinterInputTask(int optionType, String printerUid, boolean onlyEnabled, boolean onlyAutoprint) {
        this.optionType = optionType;
        this.printerUid = printerUid;
        this.onlyEnabled = onlyEnabled;
        this.onlyAutoprint = onlyAutoprint;
    }

    public PrinterInputTask(int optionType, String printerUid, boolean onlyEnabled, boolean onlyAutoprint, Order specificOrder) {
        this.optionType = optionType;
        this.printerUid = printerUid;
        this.onlyEnabled = onlyEnabled;
        this.onlyAutoprint = onlyAutoprint;
        this.specificOrder = specificOrder;
    }

    public PrinterInputTask(int optionType, String printerUid, boolean onlyEnabled, boolean onlyAutoprint, String specificOrderPartnerSystemId) {
        this.optionType = optionType;
        this.printerUid = printerUid;
        this.onlyEnabled = onlyEnabled;
        this.onlyAutoprint = onlyAutoprint;
        this.specificOrderPartnerSystemId = specificOrderPartnerSystemId;
    }

    /**
     * Leaves printerUid and both order selectors null.
     */
    public PrinterInputTask(int optionType, boolean skipMassivePrintingCheck) {
        this.optionType = optionType;
        this.skipMassivePrintingCheck = skipMassivePrintingCheck;
    }

    public int getOptionType() {
        return optionType;
    }

    /**
     * True for the fiscal and non-fiscal receipt options only; labels are checked by
     * isPrintingLabels, and other option types match neither.
     */
    public boolean isPrintingReceipts() {
        return optionType == OptionType.PRINTER_PRINT_FISCAL_RECEIPT || optionType == OptionType.PRINTER_PRINT_NON_FISCAL_RECEIPT;
    }

    public boolean isPrintingLabels() {
        return optionType == OptionType.PRINTER_PRINT_LABEL;
    }

    public boolean skipMassivePrintingCheck() {
        return skipMassivePrintingCheck;
    }

    public boolean onlyEnabled() {
        return onlyEnabled;
    }

    public boolean onlyAutoprint() {
        return onlyAutoprint;
    }

    /**
     * Decided by CommonStringUtils.isEmpty on the uid rather than by a null check.
     */
    public boolean onlySpecificPrinter() {
        return !CommonStringUtils.isEmpty(printerUid);
    }

    public String getPrinterUid() {
        return printerUid;
    }

    public Order getSpecificOrder() {
        return specificOrder;
    }

    /**
     * The Order object and the partner system id are tracked separately; no constructor sets both,
     * so a task built with one leaves the other null.
     */
    public boolean onlySpecificOrder() {
        return specificOrder != null;
    }

    public boolean onlySpecificOrderBySystemId() {
        return !CommonStringUtils.isEmpty(specificOrderPartnerSystemId);
    }

    public String getSpecificOrderPartnerSystemId() {
        return specificOrderPartnerSystemId;
    }

    public void setOnlyEnabled(boolean onlyEnabled) {
        this.onlyEnabled = onlyEnabled;
    }

    public void setOnlyAutoprint(boolean onlyAutoprint) {
        this.onlyAutoprint = onlyAutoprint;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows the specific order only by its partner system id, or IS NULL when no order is set.
        return "PrinterInputTask{" +
                "onlyEnabled=" + onlyEnabled +
                ", onlyAutoprint=" + onlyAutoprint +
                ", specificOrderPartnerSystemId='" + specificOrderPartnerSystemId + '\'' +
                ", specificOrder='" + (specificOrder != null ? specificOrder.getPartnerSystemId() : "IS NULL") + '\'' +
                ", optionType=" + optionType +
                ", printerUid='" + printerUid + '\'' +
                '}';
    }
}
