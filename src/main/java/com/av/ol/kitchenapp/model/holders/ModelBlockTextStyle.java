/*
 * Mutable holder for three int values, a title id, a row info type and a text style, exposed both
 * as public fields and through getter/setter pairs.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

public class ModelBlockTextStyle {

    /**
     * Because the fields are public, callers can change them directly without the setters, and no
     * rule ties the three values together.
     */
    public int titleId;
    public int rowInfoType;
    public int textStyle;

    public ModelBlockTextStyle(int titleId, int rowInfoType, int textStyle) {
        this.titleId = titleId;
        this.rowInfoType = rowInfoType;
        this.textStyle = textStyle;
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

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelBlockColor{" +
                "titleId=" + titleId +
                ", rowInfoType=" + rowInfoType +
                ", textStyle=" + textStyle +
                '}';
    }

}
