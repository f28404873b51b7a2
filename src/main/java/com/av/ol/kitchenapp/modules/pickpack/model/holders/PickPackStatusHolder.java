package com.av.ol.kitchenapp.modules.pickpack.model.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;

/**
 * Parcelable status message for pick-pack. It carries an int info type plus an optional barcode or
 * food name, set by whichever constructor is used.
 */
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
     * foodName stays null when modelFood is null or has no food.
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
     * False for holders built with the int-only or ModelFood constructors, which leave barcode
     * unset.
     */
    public boolean hasBarcode() {
        return !CommonStringUtils.isEmpty(getBarcode());
    }

    public String getBarcode() {
        return barcode;
    }

    // Only these info types trigger a vibration
    public boolean canVibrateForType() {
        return infoType == 6
                || infoType == 7
                || infoType == 8
                || infoType == 9
                || infoType == 10
                || infoType == 11
                || infoType == 16
                || infoType == 18
                || infoType == 19;
    }

    /**
     * Fields are read in the order writeToParcel writes them: infoType, foodName, barcode.
     * Changing one side without the other mixes up the values.
     */
    protected PickPackStatusHolder(Parcel in) {
        infoType = in.readInt();
        foodName = in.readString();
        barcode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(infoType);
        dest.writeString(foodName);
        dest.writeString(barcode);
    }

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
