/*
 * Holds a tax value and a total value as plain doubles, with a toString that prints both fields.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

public class ModelTax {
    public double tax;
    public double totalvalue;

    public ModelTax(double tax, double totalvalue) {
        this.tax = tax;
        this.totalvalue = totalvalue;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelTax{"
                + "tax=" + tax
                + ", totalvalue=" + totalvalue
                + '}';
    }
}
