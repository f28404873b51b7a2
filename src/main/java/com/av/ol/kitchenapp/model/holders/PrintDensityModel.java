package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

/**
 * Print density (dots per mm) for the label preview: value is the code sent to Labelary, the name
 * is what the spinner shows.
 */
public class PrintDensityModel {

    private final String name;
    private final String value;

    public PrintDensityModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
