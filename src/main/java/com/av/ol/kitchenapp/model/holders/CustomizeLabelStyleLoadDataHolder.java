/*
 * Pairs an array of type names with a list of PrintStyleInfo entries. Both are kept as the
 * references passed in, so the caller's array and list stay shared with this holder.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;

import java.util.ArrayList;

public class CustomizeLabelStyleLoadDataHolder {

    private final ArrayList<PrintStyleInfo> data;
    private final String[] types;

    public CustomizeLabelStyleLoadDataHolder(String[] types, ArrayList<PrintStyleInfo> data) {
        this.types = types;
        this.data = data;
    }

    public ArrayList<PrintStyleInfo> getData() {
        return data;
    }

    public String[] getTypes() {
        return types;
    }
}
