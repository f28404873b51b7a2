/*
 * Models one selectable entry in a dialog list: an integer action type, a label and an optional
 * icon resource id, and it can be passed between Android components as a Parcelable. Callers check
 * which action an entry stands for with the is* predicates, each of which compares type with a
 * single ListItemType constant. The Parcel constructor and writeToParcel must keep the same field
 * order (type, text, iconId), or entries will be rebuilt with mixed-up values.
 */
package com.av.ol.kitchenapp.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.annotations.ListItemType;

public class ModelDialogItem implements Parcelable {

    /**
     * Action code that the is* predicates compare with ListItemType constants; the class itself
     * never checks that it is a known constant.
     */
    private int type;
    private String text;
    /**
     * Drawable resource id for the entry; zero or any negative value means the entry has no icon,
     * as hasIconId shows.
     */
    private int iconId;

    /**
     * The icon id keeps its default of 0 here, so hasIconId returns false for entries built this
     * way.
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
     * Only a positive id counts as an icon, so 0 from the two-argument constructor counts as no
     * icon.
     */
    public boolean hasIconId() {
        return iconId > 0;
    }

    public boolean isPrintLabelType() {
        return type == ListItemType.PRINT_LABEL;
    }

    public boolean isPrintLabelsType() {
        return type == ListItemType.PRINT_LABELS;
    }

    public boolean isDisplayLabelType() {
        return type == ListItemType.DISPLAY_LABEL;
    }

    public boolean isPrintReceiptType() {
        return type == ListItemType.PRINT_RECEIPT;
    }

    public boolean isPreviewReceiptType() {
        return type == ListItemType.PREVIEW_RECEIPT;
    }

    public boolean isPreviewKitchenReceiptType() {
        return type == ListItemType.PREVIEW_KITCHEN_RECEIPT;
    }

    public boolean isResetStateType() {
        return type == ListItemType.RESET_STATE;
    }

    public boolean isChangeOutOfStockType() {
        return type == ListItemType.CHANGE_OUT_OF_STOCK;
    }

    public boolean isChangeOutOfStockUntilTimeType() {
        return type == ListItemType.CHANGE_OUT_OF_STOCK_UNTIL_TIME;
    }

    public boolean isPrintFiscalReceiptType() {
        return type == ListItemType.PRINT_FISCAL_RECEIPT;
    }

    public boolean isPrintCopyOfFiscalReceiptType() {
        return type == ListItemType.PRINT_COPY_OF_FISCAL_RECEIPT;
    }

    public boolean isPrintStornoForFiscalReceiptType() {
        return type == ListItemType.PRINT_STORNO_FOR_FISCAL_RECEIPT;
    }

    public boolean isCancelOrderType() {
        return type == ListItemType.CANCEL_ORDER;
    }

    public boolean isResetOrderType() {
        return type == ListItemType.RESET_ORDER;
    }

    public boolean isOrderSummaryPinOrderToLeftViewType() {
        return type == ListItemType.ORDER_SUMMARY_PIN_ORDER_TO_LEFT_VIEW;
    }

    public boolean isPickPackOrder() {
        return type == ListItemType.PICK_PACK_ORDER;
    }

    public boolean isPrepPackOrder() {
        return type == ListItemType.PREP_PACK_ORDER;
    }

    public boolean isBarcodeScannerScanningThroughCamera() {
        return type == ListItemType.BARCODE_SCANNER_SCANNING_THROUGH_CAMERA;
    }

    public boolean isBarcodeScannerExternalBarcodeScanner() {
        return type == ListItemType.BARCODE_SCANNER_EXTERNAL_BARCODE_SCANNER;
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
     * Reads the int, string and int in exactly the order writeToParcel writes them; text may come
     * back null if null was written.
     */
    protected ModelDialogItem(Parcel in) {
        type = in.readInt();
        text = in.readString();
        iconId = in.readInt();
    }

    /**
     * Android uses this factory to rebuild entries and typed arrays of entries from a Parcel.
     */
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
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the contract with the Parcel constructor above.
        dest.writeInt(type);
        dest.writeString(text);
        dest.writeInt(iconId);
    }

}
