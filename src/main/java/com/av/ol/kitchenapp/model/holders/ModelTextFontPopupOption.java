/*
 * Pairs a font type code with a mutable selection flag. Both can be changed in place, and the
 * class does not coordinate selection across several options.
 */
package com.av.ol.kitchenapp.model.holders;

public class ModelTextFontPopupOption {
    public int fontType;
    private boolean isSelected;

    public ModelTextFontPopupOption(int fontType, boolean isSelected) {
        this.fontType = fontType;
        this.isSelected = isSelected;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
