/*
 * Carries a single brands flag, fixed at construction and only readable afterward.
 */
package com.av.ol.kitchenapp.model.holders;

public class SettingsInitDataTaskHolder {

    private boolean hasBrands;

    public SettingsInitDataTaskHolder(boolean hasBrands) {
        this.hasBrands = hasBrands;
    }

    public boolean hasBrands() {
        return hasBrands;
    }
}
