/*
 * Holds one brands flag set at construction, with a getter and no setter.
 */
package com.av.ol.kitchenapp.model.holders;

public class StockManagementLoadDataTaskHolder {

    private boolean hasBrands;

    public StockManagementLoadDataTaskHolder(boolean hasBrands) {
        this.hasBrands = hasBrands;
    }

    public boolean hasBrands() {
        return hasBrands;
    }
}
