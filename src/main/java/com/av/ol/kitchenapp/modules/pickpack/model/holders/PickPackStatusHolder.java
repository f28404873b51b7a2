/*
 * Carries what a pick-pack info dialog should show: an info type, plus either a barcode or a
 * food's name, depending on which constructor is used. Fields that a constructor does not set stay
 * null. The class is Parcelable so it can travel in a Bundle, and it writes and reads infoType,
 * foodName and barcode in that fixed order.
 */
package com.av.ol.kitchenapp.modules.pickpack.model.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.modules.pickpack.annotations.PickPackDialogInfoType;

public class PickPackStatusHolder implements Parcelable {

    public String foodName;
    public String barcode;
    public int infoType;

    public PickPackStatusHolder(int infoType) {
        this.infoType = infoType;
    }

    public PickPackStatusHolder(int infoType, String barcode) {
        this.infoType = infoType;
        this.barcode = barcode;
    }

    /**
     * foodName stays null when modelFood is null or has no food; otherwise getShortNameOrName
     * supplies the text.
     */
    public PickPackStatusHolder(int infoType, ModelFood modelFood) {
        this.infoType = infoType;
        if (modelFood != null) {
            if (modelFood.hasFood()) {
                foodName = modelFood.getFood().getShortNameOrName();
            }
        }
    }

    public String getFoodName() {
        return foodName;
    }

    /**
     * False for a holder built without a barcode, because barcode is then null.
     */
    public boolean hasBarcode() {
        return !CommonStringUtils.isEmpty(getBarcode());
    }

    public String getBarcode() {
        return barcode;
    }

    // Only these info types trigger a vibration
    public boolean canVibrateForType() {
        // Nine types qualify here, and any other value, including one the list does not know,
        // returns false.
        return infoType == PickPackDialogInfoType.UPC_READER_BROKEN
                || infoType == PickPackDialogInfoType.UPC_DOESNT_MATCH
                || infoType == PickPackDialogInfoType.UPC_DOESNT_MATCH_CONFIRM
                || infoType == PickPackDialogInfoType.UPC_UNREADABLE
                || infoType == PickPackDialogInfoType.UPC_DOESNT_EXIST
                || infoType == PickPackDialogInfoType.CANT_PACKED_IF_NOT_ALL_PICKED
                || infoType == PickPackDialogInfoType.ITEM_IS_OUT_OF_STOCK
                || infoType == PickPackDialogInfoType.CANT_INCREASE_MAX_PICKED_QUANTITY
                || infoType == PickPackDialogInfoType.CANT_INCREASE_MAX_PACKED_QUANTITY;
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping the two string reads would put
     * the barcode into foodName.
     */
    protected PickPackStatusHolder(Parcel in) {
        infoType = in.readInt();
        foodName = in.readString();
        barcode = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(infoType);
        dest.writeString(foodName);
        dest.writeString(barcode);
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel and to create arrays of
     * them.
     */
    public static final Creator<PickPackStatusHolder> CREATOR = new Creator<PickPackStatusHolder>() {
        @Override
        public PickPackStatusHolder createFromParcel(Parcel in) {
            return new PickPackStatusHolder(in);
        }

        @Override
        public PickPackStatusHolder[] newArray(int size) {
            return new PickPackStatusHolder[size];
        }
    };
}
