/*
 * Pairs a Brand with a mutable selection flag, so brand lists can be toggled and passed between
 * components as a Parcelable. The brand reference is final; only the flag changes, through
 * setSelected or changeSelected. A parcel holds the brand value followed by one flag byte, and the
 * Parcel constructor reads them back in that order.
 */
package com.av.ol.kitchenapp.modules.foc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.kitchenapp.model.main.Brand;

public class FocBrandHolder implements Parcelable {

    private final Brand brand;
    private boolean isSelected;

    public FocBrandHolder(final Brand brand, final boolean isSelected) {
        this.brand = brand;
        this.isSelected = isSelected;
    }

    public Brand getBrand() {
        return brand;
    }

    public void changeSelected() {
        this.isSelected = !this.isSelected;
    }

    /**
     * Uses the brand's server id as this holder's id.
     */
    public long getId() {
        return this.brand.getServerId();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getName() {
        return this.brand.getName();
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Must read in the order writeToParcel writes: first the brand through readValue, then the
     * flag byte, where any non-zero byte means selected.
     */
    protected FocBrandHolder(Parcel in) {
        brand = (Brand) in.readValue(Brand.class.getClassLoader());
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(brand);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds holders from a parcel through the protected Parcel constructor, as Parcelable
     * requires.
     */
    public static final Parcelable.Creator<FocBrandHolder> CREATOR = new Parcelable.Creator<FocBrandHolder>() {
        @Override
        public FocBrandHolder createFromParcel(Parcel in) {
            return new FocBrandHolder(in);
        }

        @Override
        public FocBrandHolder[] newArray(int size) {
            return new FocBrandHolder[size];
        }
    };
}
