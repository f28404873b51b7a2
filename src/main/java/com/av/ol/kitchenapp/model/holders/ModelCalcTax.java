/*
 * Mutable double accumulator that can be passed around and adjusted in place through
 * incrementValue and decrementValue.
 */
package com.av.ol.kitchenapp.model.holders;

public class ModelCalcTax {

    public double value;

    public ModelCalcTax(double value) {
        this.value = value;
    }

    public void incrementValue(double valueToAdd) {
        this.value += valueToAdd;
    }

    public void decrementValue(double valueToSubtract) {
        this.value -= valueToSubtract;
    }

}
