/*
 * Selectable brand entry for a picker, carrying a server id, a name, an optional description and a
 * selection flag. The three-argument constructor leaves desc null, and hasDesc reports whether
 * CommonStringUtils.isEmpty accepts the description as present. toString leaves out isSelected, so
 * two entries that differ only in selection print the same.
 */
package com.av.ol.kitchenapp.model.holders;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;

public class ModelBrandToSelect implements Parcelable {

    public int brandServerId;
    public String name;
    public String desc;
    /**
     * The initializer runs before any constructor body, but every constructor assigns isSelected,
     * so callers never see this true default.
     */
    public boolean isSelected = true;

    public ModelBrandToSelect(int brandServerId, String name, String desc, boolean isSelected) {
        this.brandServerId = brandServerId;
        this.name = name;
        this.desc = desc;
        this.isSelected = isSelected;
    }

    public ModelBrandToSelect(int brandId, String name, boolean isSelected) {
        this.brandServerId = brandId;
        this.name = name;
        this.isSelected = isSelected;
    }

    public int getBrandServerId() {
        return brandServerId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public boolean hasDesc() {
        // True only when CommonStringUtils.isEmpty rejects desc, which stays null after the
        // three-argument constructor.
        return !CommonStringUtils.isEmpty(desc);
    }

    public void changeSelection() {
        this.isSelected = !isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelBrandToSelect{" +
                "brandId=" + brandServerId +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as id, name, desc, isSelected. ModelBrandToSelect(Parcel) must read them in the
        // same order.
        dest.writeInt(this.brandServerId);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }

    protected ModelBrandToSelect(Parcel in) {
        this.brandServerId = in.readInt();
        this.name = in.readString();
        this.desc = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ModelBrandToSelect> CREATOR = new Parcelable.Creator<ModelBrandToSelect>() {
        @Override
        public ModelBrandToSelect createFromParcel(Parcel source) {
            return new ModelBrandToSelect(source);
        }

        @Override
        public ModelBrandToSelect[] newArray(int size) {
            return new ModelBrandToSelect[size];
        }
    };

}
