/*
 * Carries what an info dialog shows: a dialog type, plus an optional food or modifier name and an
 * optional barcode. It is Parcelable, so it can be written to and rebuilt from a Parcel.
 */
package com.av.ol.kitchenapp.modules.preppack.model.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.modules.preppack.annotations.PrepPackDialogInfoType;

public class PrepPackStatusHolder implements Parcelable {

    /**
     * Fields that a constructor does not set stay null.
     */
    public String foodName;
    public String barcode;
    public int infoType;

    public PrepPackStatusHolder(int infoType, String barcode) {
        this.infoType = infoType;
        this.barcode = barcode;
    }

    public PrepPackStatusHolder(int infoType) {
        this.infoType = infoType;
    }

    /**
     * foodName is set only when the food is present, using its short name or its full name.
     */
    public PrepPackStatusHolder(int infoType, ModelFood modelFood) {
        this.infoType = infoType;
        if (modelFood != null && modelFood.hasFood()) {
            foodName = modelFood.getFood().getShortNameOrName();
        }
    }

    /**
     * foodName comes from the modifier's own item, not from the parent food.
     */
    public PrepPackStatusHolder(int infoType, ModelPrepPackItemModifier modifier) {
        this.infoType = infoType;
        if (modifier != null && modifier.hasModifier()) {
            foodName = modifier.getModifier().getShortNameOrName();
        }
    }

    public String getFoodName() {
        return foodName;
    }

    public boolean hasBarcode() {
        return !CommonStringUtils.isEmpty(getBarcode());
    }

    public String getBarcode() {
        return barcode;
    }

    /**
     * Returns true for twelve dialog types: barcode read and match failures, the
     * pack-before-prepared rule, out-of-stock items or modifiers, and the two max-quantity limits.
     */
    public boolean canVibrateForType() {
        return infoType == PrepPackDialogInfoType.UPC_READER_BROKEN ||
                infoType == PrepPackDialogInfoType.UPC_ITEM_DOESNT_MATCH ||
                infoType == PrepPackDialogInfoType.UPC_MODIFIER_DOESNT_MATCH ||
                infoType == PrepPackDialogInfoType.UPC_ITEM_DOESNT_MATCH_CONFIRM ||
                infoType == PrepPackDialogInfoType.UPC_MODIFIER_DOESNT_MATCH_CONFIRM ||
                infoType == PrepPackDialogInfoType.UPC_UNREADABLE ||
                infoType == PrepPackDialogInfoType.UPC_DOESNT_EXIST ||
                infoType == PrepPackDialogInfoType.CANT_PACKED_IF_NOT_ALL_PREPARED ||
                infoType == PrepPackDialogInfoType.ITEM_IS_OUT_OF_STOCK ||
                infoType == PrepPackDialogInfoType.MODIFIER_IS_OUT_OF_STOCK ||
                infoType == PrepPackDialogInfoType.CANT_INCREASE_MAX_PREPARED_QUANTITY ||
                infoType == PrepPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY;
    }

    /**
     * Fields must be read in the order writeToParcel writes them: infoType, foodName, barcode.
     */
    protected PrepPackStatusHolder(Parcel in) {
        infoType = in.readInt();
        foodName = in.readString();
        barcode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(infoType);
        dest.writeString(foodName);
        dest.writeString(barcode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the holder carries no file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable mechanism uses this creator to rebuild single holders and arrays of
     * them.
     */
    public static final Creator<PrepPackStatusHolder> CREATOR = new Creator<PrepPackStatusHolder>() {
        @Override
        public PrepPackStatusHolder createFromParcel(Parcel in) {
            return new PrepPackStatusHolder(in);
        }

        @Override
        public PrepPackStatusHolder[] newArray(int size) {
            return new PrepPackStatusHolder[size];
        }
    };
}
