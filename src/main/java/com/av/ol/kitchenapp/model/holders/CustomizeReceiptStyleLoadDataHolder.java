/*
 * Holds printer data, an array of type names and a list of PrintStyleInfo entries. Each is kept
 * exactly as passed, with no null checks. Because the array and list are shared references, later
 * changes to them are visible through the getters.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;

import java.util.ArrayList;

public class CustomizeReceiptStyleLoadDataHolder {

    private final PrinterData printerData;
    private final ArrayList<PrintStyleInfo> data;
    private final String[] types;

    public CustomizeReceiptStyleLoadDataHolder(PrinterData printerData, String[] types, ArrayList<PrintStyleInfo> data) {
        this.printerData = printerData;
        this.types = types;
        this.data = data;
    }

    public PrinterData getPrinterData() {
        return printerData;
    }

    public ArrayList<PrintStyleInfo> getData() {
        return data;
    }

    public String[] getTypes() {
        return types;
    }
}
