/*
 * Colour setting for one block, identified by a title id and a row info type, where a colour of -1
 * means disabled. Fields are public and also have setters, so either path can change them.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

public class ModelBlockColor {

    public int titleId;
    public int rowInfoType;
    public int color;

    public ModelBlockColor(int titleId, int rowInfoType, int color) {
        this.titleId = titleId;
        this.rowInfoType = rowInfoType;
        this.color = color;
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

    public int getColor() {
        return color;
    }

    /**
     * Because -1 is reserved as the disabled marker, no real colour stored here can have that
     * value.
     */
    public boolean isDisabledColor() {
        return color == -1;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelBlockColor{" +
                "titleId=" + titleId +
                ", rowInfoType=" + rowInfoType +
                ", color=" + color +
                "}";
    }
}
