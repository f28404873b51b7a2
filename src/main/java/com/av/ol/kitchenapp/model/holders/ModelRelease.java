package com.av.ol.kitchenapp.model.holders;

/**
 * Row model for the release list. rowType 0 is a header and 1 is a description; any other value is
 * neither.
 */
public class ModelRelease {
    private int rowType;
    public String text;

    public ModelRelease(int rowType, String text) {
        this.rowType = rowType;
        this.text = text;
    }

    public boolean isHeaderType() {
        return rowType == 0;
    }

    public boolean isDescriptionType() {
        return rowType == 1;
    }

    public String getText() {
        return text;
    }

    public int getRowType() {
        return rowType;
    }
}
