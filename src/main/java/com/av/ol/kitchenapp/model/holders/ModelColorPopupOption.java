package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.ColorsType;

/**
 * Colour choice (a ColorsType code) in a popup, and whether it is the current one.
 */
public class ModelColorPopupOption {

    private final int color;
    private final boolean isSelected;

    public ModelColorPopupOption(int color, boolean isSelected) {
        this.color = color;
        this.isSelected = isSelected;
    }

    public int getColor() {
        return color;
    }

    /**
     * The Disabled code stands for "default colour" and has no swatch.
     */
    public boolean isDisabledColor() {
        return color == ColorsType.Disabled;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
