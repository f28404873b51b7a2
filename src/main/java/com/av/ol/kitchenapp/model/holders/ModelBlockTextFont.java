/*
 * Font setting for one block, identified by a title id and a row info type, mirroring
 * ModelBlockColor but holding a font type. Fields are public and also have setters.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

public class ModelBlockTextFont {

    public int titleId;
    public int rowInfoType;
    public int fontType;

    public ModelBlockTextFont(int titleId, int rowInfoType, int fontType) {
        this.titleId = titleId;
        this.rowInfoType = rowInfoType;
        this.fontType = fontType;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getRowInfoType() {
        return rowInfoType;
    }

    public void setRowInfoType(int rowInfoType) {
        this.rowInfoType = rowInfoType;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    @NonNull
    @Override
    public String toString() {
        // The font type is printed under the label font, not fontType.
        return "ModelBlockTextFont{" +
                "titleId=" + titleId +
                ", rowInfoType=" + rowInfoType +
                ", font=" + fontType +
                "}";
    }
}
