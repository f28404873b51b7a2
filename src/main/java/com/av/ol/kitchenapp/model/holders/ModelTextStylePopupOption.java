/*
 * Pairs a text style code with a mutable selection flag. Both can be changed in place, and the
 * class does not coordinate selection across several options.
 */
package com.av.ol.kitchenapp.model.holders;

public class ModelTextStylePopupOption {
    public int textStyle;
    private boolean isSelected;

    public ModelTextStylePopupOption(int textStyle, boolean isSelected) {
        this.textStyle = textStyle;
        this.isSelected = isSelected;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
