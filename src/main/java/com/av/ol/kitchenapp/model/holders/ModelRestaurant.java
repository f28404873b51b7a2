/*
 * Carries a restaurant's server id, name and optional description plus a selection flag, and lets
 * it pass between Android components as a Parcelable. The order in which writeToParcel writes and
 * the order in which the Parcel constructor reads must match field for field. The selection flag
 * is not parcelled, so a copy restored from a Parcel always gets the field initializer's true.
 */
package com.av.ol.kitchenapp.model.holders;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;

public class ModelRestaurant implements Parcelable {
    public int restaurantServerId;
    public String name;
    public String desc;
    public boolean isSelected = true;

    public ModelRestaurant(int restaurantServerId, String name, String desc, boolean isSelected) {
        this.restaurantServerId = restaurantServerId;
        this.name = name;
        this.desc = desc;
        this.isSelected = isSelected;
    }

    /**
     * Leaves desc null.
     */
    public ModelRestaurant(int restaurantServerId, String name, boolean isSelected) {
        this.restaurantServerId = restaurantServerId;
        this.name = name;
        this.isSelected = isSelected;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the int id, then name, then desc.
     */
    protected ModelRestaurant(Parcel in) {
        restaurantServerId = in.readInt();
        name = in.readString();
        desc = in.readString();
    }

    public int getRestaurantServerId() {
        return restaurantServerId;
    }

    public boolean hasDesc() {
        return !CommonStringUtils.isEmpty(desc);
    }

    /**
     * Flips the flag, so two calls in a row restore the original state.
     */
    public void changeSelection() {
        isSelected = !isSelected;
    }

    @Override
    @NonNull
    public String toString() {
        return "ModelRestaurant{"
                + "restaurantServerId=" + restaurantServerId
                + ", name='" + name + '\''
                + ", desc='" + desc + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(restaurantServerId);
        dest.writeString(name);
        dest.writeString(desc);
    }

    public static final Creator<ModelRestaurant> CREATOR = new Creator<ModelRestaurant>() {
        @Override
        public ModelRestaurant createFromParcel(Parcel in) {
            return new ModelRestaurant(in);
        }

        @Override
        public ModelRestaurant[] newArray(int size) {
            return new ModelRestaurant[size];
        }
    };
}
