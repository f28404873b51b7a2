package com.av.ol.kitchenapp.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A selectable dialog entry whose type code decides which action predicate reports true. It is
 * Parcelable so it can be passed between Android components.
 */
public class ModelDialogItem implements Parcelable {

    private int type;
    private String text;
    private int iconId;

    /**
     * Leaves iconId at 0, so hasIconId reports false for entries built here.
     */
    public ModelDialogItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public ModelDialogItem(int type, String text, int iconId) {
        this.type = type;
        this.text = text;
        this.iconId = iconId;
    }

    /**
     * Only positive ids count as an icon. Zero and negative values mean the entry has no icon.
     */
    public boolean hasIconId() {
        return iconId > 0;
    }

    /**
     * Each predicate tests one fixed code and no two predicates share a code, so at most one of
     * them is true for a given entry.
     */
    public boolean isPrintLabelType() {
        return type == 0;
    }

    public boolean isPrintLabelsType() {
        return type == 1;
    }

    public boolean isDisplayLabelType() {
        return type == 5;
    }

    public boolean isPrintReceiptType() {
        return type == 3;
    }

    public boolean isPreviewReceiptType() {
        return type == 6;
    }

    public boolean isPreviewKitchenReceiptType() {
        return type == 7;
    }

    public boolean isResetStateType() {
        return type == 2;
    }

    public boolean isChangeOutOfStockType() {
        return type == 8;
    }

    public boolean isChangeOutOfStockUntilTimeType() {
        return type == 9;
    }

    public boolean isPrintFiscalReceiptType() {
        return type == 10;
    }

    public boolean isPrintCopyOfFiscalReceiptType() {
        return type == 11;
    }

    public boolean isPrintStornoForFiscalReceiptType() {
        return type == 12;
    }

    public boolean isCancelOrderType() {
        return type == 13;
    }

    public boolean isResetOrderType() {
        return type == 14;
    }

    public boolean isOrderSummaryPinOrderToLeftViewType() {
        return type == 19;
    }

    public boolean isPickPackOrder() {
        return type == 17;
    }

    public boolean isPrepPackOrder() {
        return type == 18;
    }

    public boolean isBarcodeScannerScanningThroughCamera() {
        return type == 16;
    }

    public boolean isBarcodeScannerExternalBarcodeScanner() {
        return type == 15;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelDialogItem{" +
                "type=" + type +
                ", text='" + text + '\'' +
                ", iconId='" + iconId + '\'' +
                '}';
    }

    /**
     * Fields are read in the same order writeToParcel writes them: type, text, iconId. Changing
     * one order without the other shifts every later value.
     */
    protected ModelDialogItem(Parcel in) {
        type = in.readInt();
        text = in.readString();
        iconId = in.readInt();
    }

    public static final Creator<ModelDialogItem> CREATOR = new Creator<ModelDialogItem>() {
        @Override
        public ModelDialogItem createFromParcel(Parcel in) {
            return new ModelDialogItem(in);
        }

        @Override
        public ModelDialogItem[] newArray(int size) {
            return new ModelDialogItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(text);
        dest.writeInt(iconId);
    }

}
