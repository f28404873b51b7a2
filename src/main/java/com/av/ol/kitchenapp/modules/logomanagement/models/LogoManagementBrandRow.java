/*
 * Brand row of type TYPE_VALUE_ROW_BRAND that wraps a Brand and a counter. Logo URL, logo presence
 * and server id are all read from the Brand. getModelType returns "brand".
 */
package com.av.ol.kitchenapp.modules.logomanagement.models;

import com.av.ol.kitchenapp.model.main.Brand;

/**
 * The class represents row with all logo info about Brand
 */

public class LogoManagementBrandRow extends LogoManagementBaseRow {

    /**
     * The dialog compares model types with "client", so this value falls into its brand branch.
     */
    public final static String MODEL_TYPE = "brand";

    private final Brand brand;
    private final int counter;

    public LogoManagementBrandRow(Brand brand, int counter) {
        super(LogoManagementBaseRow.TYPE_VALUE_ROW_BRAND);
        this.brand = brand;
        this.counter = counter;
    }

    public Brand getBrand() {
        return brand;
    }

    public int getCounter() {
        return counter;
    }

    public boolean hasLogoUrl() {
        // Like the other delegating getters, this throws NullPointerException if the row was built
        // with a null Brand.
        return brand.hasLogoUrl();
    }

    public String getLogoUrl() {
        return this.brand.getLogoUrl();
    }

    public int getServerId() {
        return this.brand.getServerId();
    }

    public String getModelType() {
        return MODEL_TYPE;
    }
}
