/*
 * Parcelable holder with public fields. The Parcel constructor and writeToParcel move the id,
 * name, position, deleted flag, config id and color in one fixed order, and CREATOR rebuilds
 * instances from a Parcel.
 */
package com.av.ol.kitchenapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PizzaAttributes implements Parcelable {
    public int id;
    public String name;
    public int position;
    public boolean deleted;
    public int pizza_deal_attribute_config_id;
    public String color;

    @NonNull
    @Override
    public String toString() {
        return "PizzaAttributes{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", position='" + position + '\'' +
                ", deleted=" + deleted +
                ", pizza_deal_attribute_config_id=" + pizza_deal_attribute_config_id +
                '}';
    }

    public PizzaAttributes() {
    }

    /**
     * Must read in the same order writeToParcel writes, because the Parcel holds only values. The
     * deleted flag arrives as a byte, and any non-zero byte means true.
     */
    protected PizzaAttributes(Parcel in) {
        id = in.readInt();
        name = in.readString();
        position = in.readInt();
        deleted = in.readByte() != 0;
        pizza_deal_attribute_config_id = in.readInt();
        color = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(position);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeInt(pizza_deal_attribute_config_id);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PizzaAttributes> CREATOR = new Parcelable.Creator<PizzaAttributes>() {
        @Override
        public PizzaAttributes createFromParcel(Parcel in) {
            return new PizzaAttributes(in);
        }

        @Override
        public PizzaAttributes[] newArray(int size) {
            return new PizzaAttributes[size];
        }
    };
}
