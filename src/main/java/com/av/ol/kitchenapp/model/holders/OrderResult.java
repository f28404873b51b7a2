/*
 * Carries a new-order count and a server order id across Android Parcel boundaries. An id of -1
 * marks the result as invalid.
 */
package com.av.ol.kitchenapp.model.holders;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderResult implements Parcelable {

    private int newOrdersCount;
    private int orderServerId;

    public OrderResult(int _newOrdersCount, int orderSId) {
        this.newOrdersCount = _newOrdersCount;
        this.orderServerId = orderSId;
    }

    public int getNewOrdersCount() {
        return newOrdersCount;
    }

    public int getOrderServerId() {
        return orderServerId;
    }

    public boolean hasNewOrders() {
        return getNewOrdersCount() > 0;
    }

    public boolean isOrderValid() {
        return orderServerId != -1;
    }

    /**
     * Must read the fields in the same order that writeToParcel writes them: count first, then id.
     * Swapping them would silently exchange the two values.
     */
    protected OrderResult(Parcel in) {
        newOrdersCount = in.readInt();
        orderServerId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(newOrdersCount);
        dest.writeInt(orderServerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderResult> CREATOR = new Creator<OrderResult>() {
        @Override
        public OrderResult createFromParcel(Parcel in) {
            return new OrderResult(in);
        }

        @Override
        public OrderResult[] newArray(int size) {
            return new OrderResult[size];
        }
    };
}
