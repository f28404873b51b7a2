/*
 * Mutable single-field holder for an original item price, with no logic of its own.
 */
package com.av.ol.kitchenapp.model.holders;

public class ModelCalcDealTax {

    public double originalItemPrice;

    public ModelCalcDealTax(double originalItemPrice) {
        this.originalItemPrice = originalItemPrice;
    }

}
