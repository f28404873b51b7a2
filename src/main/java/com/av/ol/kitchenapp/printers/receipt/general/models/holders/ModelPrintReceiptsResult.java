/*
 * Collects the outcome of one receipt printing pass: a printed count, per-vendor results, the
 * receipts still unprinted, the Epson printer list and any mass printing entries. Fields start
 * null or zero and are filled through setters. The exception is massivePrintings, which only the
 * second constructor sets.
 */
package com.av.ol.kitchenapp.printers.receipt.general.models.holders;

import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrinterList;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ModelPrintReceiptsResult {

    // Number of printings.
    private int printedCounter;
    // Result of every printer vendor.
    private ArrayList<ModelVendorResult> vendorsResult;
    /**
     * Keyed by Integer with insertion order kept, so iteration follows the order in which receipts
     * were added.
     */
    private LinkedHashMap<Integer, ModelPrintReceipt> nonPrintedReceipts;
    // List of epson printers.
    private EpsonPrinterList epsonPrinterList;

    private ArrayList<ModelMassPrinting> massivePrintings;


    public ModelPrintReceiptsResult() {

    }

    public ModelPrintReceiptsResult(ArrayList<ModelMassPrinting> massivePrintings) {
        this.massivePrintings = massivePrintings;
    }

    public int getPrintedCounter() {
        return printedCounter;
    }

    /**
     * False for both a null and an empty list.
     */
    public boolean hasMassivePrintings() {
        return massivePrintings != null && !massivePrintings.isEmpty();
    }

    public ArrayList<ModelMassPrinting> getMassivePrintings() {
        return massivePrintings;
    }

    public void setPrintedCounter(int printedCounter) {
        this.printedCounter = printedCounter;
    }

    public void setVendorsResult(ArrayList<ModelVendorResult> vendorsResult) {
        this.vendorsResult = vendorsResult;
    }

    public LinkedHashMap<Integer, ModelPrintReceipt> getNonPrintedReceipts() {
        return nonPrintedReceipts;
    }

    public void setNonPrintedReceipts(LinkedHashMap<Integer, ModelPrintReceipt> nonPrintedReceipts) {
        this.nonPrintedReceipts = nonPrintedReceipts;
    }

    public void setEpsonPrinters(EpsonPrinterList epsonPrinterList) {
        this.epsonPrinterList = epsonPrinterList;
    }

    public EpsonPrinterList getEpsonPrinters() {
        return epsonPrinterList;
    }

    /**
     * False when no printer list was set; otherwise the list itself decides.
     */
    public boolean hasRunningEpsonPrinters() {
        return this.epsonPrinterList != null && this.epsonPrinterList.hasRunningEpsonPrinters();
    }

}
