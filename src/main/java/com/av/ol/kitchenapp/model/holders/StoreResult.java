/*
 * Parcelable result of storing orders: a count of new orders, whether anything changed, and the
 * ids of saved orders. writeToParcel and the Parcel constructor must keep the same order of int,
 * byte, then id list, or fields read back shifted.
 */
package com.av.ol.kitchenapp.model.holders;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.List;

public class StoreResult implements Parcelable {
    private int newOrders;
    private boolean hasChangedAny;
    /**
     * Starts as an empty set so addOrder works without setup.
     */
    private ArraySet<Integer> savedOrdersId = new ArraySet<>();

    public StoreResult() {
    }

    protected StoreResult(Parcel in) {
        newOrders = in.readInt();
        // The boolean travels as a byte written as 1 or 0; any non-zero byte reads back as true.
        hasChangedAny = in.readByte() != 0;
        List<Integer> ids = (List<Integer>) in.readValue(ArrayList.class.getClassLoader());
        // A null list written by writeToParcel comes back as null; otherwise the ids are rebuilt
        // into a new ArraySet.
        savedOrdersId = ids == null ? null : new ArraySet<Integer>(ids);
    }

    public static final Creator<StoreResult> CREATOR = new Creator<StoreResult>() {
        @Override
        public StoreResult createFromParcel(Parcel in) {
            return new StoreResult(in);
        }

        @Override
        public StoreResult[] newArray(int size) {
            return new StoreResult[size];
        }
    };

    public int getNewOrders() {
        return newOrders;
    }

    public boolean hasChangedAny() {
        return hasChangedAny;
    }

    public ArraySet<Integer> getSavedOrdersId() {
        return savedOrdersId;
    }

    public void addOrder(int orderId){
        savedOrdersId.add(orderId);
    }

    public void setNewOrders(int newOrders) {
        this.newOrders = newOrders;
    }

    public void setHasChangedAny(boolean hasChangedAny) {
        this.hasChangedAny = hasChangedAny;
    }

    public void setSavedOrdersId(ArraySet<Integer> savedOrdersId) {
        this.savedOrdersId = savedOrdersId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(newOrders);
        dest.writeByte((byte) (hasChangedAny ? 1 : 0));
        // The set is copied into an ArrayList so writeValue records a List, which the Parcel
        // constructor casts back and turns into a set again.
        dest.writeValue(savedOrdersId == null ? null : new ArrayList<>(savedOrdersId));
    }
}
