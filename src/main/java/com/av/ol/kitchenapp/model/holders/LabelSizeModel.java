package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

/**
 * Unit for the label size inputs: value converts one unit to inches. The name is what the spinner
 * shows.
 */
public class LabelSizeModel {

    private final String name;
    private final double value;

    public LabelSizeModel(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
