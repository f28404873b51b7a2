/*
 * Models one delivery, tied either to a table or to a delivery id, with its status code, its
 * driver and the orders it contains, and it can be passed through a Parcel. Status checks compare
 * deliveryType against DeliveryType constants. The orders list and the two counters are kept
 * apart: addOrder changes only the list, and the counters change only through their setters and
 * the increment and decrement calls. getIdentifier turns the table id or the delivery id into a
 * long key for the Identifiable base. The Parcel constructor and writeToParcel share one fixed
 * field order, including a flag byte for the list.
 */
package com.av.ol.kitchenapp.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.DeliveryType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Delivery extends Identifiable implements Parcelable {

    /**
     * Values of -1 set in the constructor mark ids not yet known; hasTableId and hasDriverServerId
     * test for values above 0.
     */
    private int id;
    private int deliveryType;
    private int userId;
    private int arrivalIn;
    private int tableId;
    private String tableName;
    private int driverServerId;
    private String driverName;
    private Date deletedAt;
    private List<Order> orders;

    /**
     * Counters kept separately from orders.size(); they start at 0 and are never recomputed from
     * the list.
     */
    private int deliveryOrdersCount;
    private int deliveryItemsCount;

    public Delivery() {
        id = -1;
        deliveryType = DeliveryType.UNKNOWN;
        userId = -1;
        arrivalIn = -1;
        tableId = -1;
        driverServerId = -1;
        deletedAt = null;
        orders = new ArrayList<>();

        deliveryOrdersCount = 0;
        deliveryItemsCount = 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getArrivalIn() {
        return arrivalIn;
    }

    public void setArrivalIn(int arrivalIn) {
        this.arrivalIn = arrivalIn;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDeliveryOrdersCount(int count) {
        this.deliveryOrdersCount = count;
    }

    public void setDeliveryItemsCount(int count) {
        this.deliveryItemsCount = count;
    }

    public void addOrder(Order order) {
        orders.add(order);
    }

    public List<Order> getOrders() {
        return orders;
    }

    public boolean hasOrders() {
        return !orders.isEmpty();
    }

    public int getDeliveryOrdersCount() {
        return deliveryOrdersCount;
    }

    public void incrementItemsCount() {
        deliveryItemsCount += 1;
    }

    /**
     * No lower bound is kept, so a decrement at 0 gives -1, and hasDeliveryItemsCount then reports
     * false.
     */
    public void decrementItemsCount() {
        deliveryItemsCount -= 1;
    }

    public boolean hasDeliveryItemsCount() {
        return deliveryItemsCount > 0;
    }

    public int getDeliveryItemsCount() {
        return deliveryItemsCount;
    }

    public boolean isUnassigned() {
        return deliveryType == DeliveryType.UNASSIGNED;
    }

    public boolean isAssigned() {
        return deliveryType == DeliveryType.ASSIGNED;
    }

    public boolean isStarted() {
        return deliveryType == DeliveryType.STARTED;
    }

    public boolean isDeclined() {
        return deliveryType == DeliveryType.DECLINED;
    }

    public boolean isFinished() {
        return deliveryType == DeliveryType.FINISHED;
    }

    /**
     * Uses id alone, which stays consistent with equals because equal deliveries must share id;
     * deliveries that differ only in tableId land in the same bucket.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Two deliveries are equal only when both id and tableId match; type, driver and orders are
     * ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Delivery delivery = (Delivery) o;

        return tableId == delivery.tableId &&
                id == delivery.id;
    }

    /**
     * For tableId 12 this gives 5000012; with no table (tableId 0 or less) and id 34 it gives
     * 1000034.
     */
    @Override
    public long getIdentifier() {
        /*
         * Offset keeps the two id ranges apart:
         * with a table -> table id based,
         * otherwise -> delivery id based.
         */
        return tableId > 0 ? (long) (tableId + 5000000) : (id + 1000000);
    }

    public int getDriverServerId() {
        return driverServerId;
    }

    public String getTableNameUpperCase() { return CommonStringUtils.upperCase(tableName); }

    @NonNull
    @Override
    public String toString() {
        return "Delivery{" +
                "id=" + id +
                ", deliveryType=" + deliveryType +
                ", userId=" + userId +
                ", arrivalIn=" + arrivalIn +
                ", tableId=" + tableId +
                ", tableName='" + tableName + '\'' +
                ", deletedAt=" + (deletedAt != null ? deletedAt.toString() : "IS NULL") +
                ", orders=" + orders +
                ", deliveryOrdersCount=" + deliveryOrdersCount +
                ", deliveryItemsCount=" + deliveryItemsCount +
                '}';
    }

    /**
     * Empties the order list only; both counters keep their values.
     */
    public void clearData() {
        orders.clear();
    }

    public void setDriverServerId(int driverServerId) {
        this.driverServerId = driverServerId;
    }

    /**
     * Joins the non-empty parts with one space: Ann and Lee give "Ann Lee", only Lee gives "Lee",
     * and two empty parts give an empty name.
     */
    public void setDriverName(String firstName, String lastName) {
        StringBuilder builder = new StringBuilder();

        if (!CommonStringUtils.isEmpty(firstName)) {
            builder.append(firstName);
        }

        if (!CommonStringUtils.isEmpty(lastName)) {
            if (builder.length() > 0) {
                builder.append(" ");
            }

            builder.append(lastName);
        }

        this.driverName = builder.toString();
    }

    public boolean hasDriverName() {
        return !CommonStringUtils.isEmpty(driverName);
    }

    public boolean hasDriverServerId() {
        return getDriverServerId() > 0;
    }

    public boolean hasTableId() {
        return getTableId() > 0;
    }

    /**
     * A stored time of -1 restores deletedAt as null. A flag byte of 0x01 means a list follows;
     * any other flag leaves orders null.
     */
    protected Delivery(Parcel in) {
        id = in.readInt();
        deliveryType = in.readInt();
        userId = in.readInt();
        arrivalIn = in.readInt();
        tableId = in.readInt();
        driverServerId = in.readInt();
        tableName = in.readString();
        driverName = in.readString();
        long tmpDeletedAt = in.readLong();
        deletedAt = tmpDeletedAt != -1 ? new Date(tmpDeletedAt) : null;
        if (in.readByte() == 0x01) {
            orders = new ArrayList<Order>();
            in.readList(orders, Order.class.getClassLoader());
        } else {
            orders = null;
        }
        deliveryOrdersCount = in.readInt();
        deliveryItemsCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * deletedAt is written as -1 when null, and the Parcel constructor reads that back as null.
     * The 0x00 or 0x01 byte tells the reader whether a list follows, so the write order here must
     * match the read order exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(deliveryType);
        dest.writeInt(userId);
        dest.writeInt(arrivalIn);
        dest.writeInt(tableId);
        dest.writeInt(driverServerId);
        dest.writeString(tableName);
        dest.writeString(driverName);
        dest.writeLong(deletedAt != null ? deletedAt.getTime() : -1L);
        if (orders == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(orders);
        }
        dest.writeInt(deliveryOrdersCount);
        dest.writeInt(deliveryItemsCount);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Delivery> CREATOR = new Parcelable.Creator<Delivery>() {
        @Override
        public Delivery createFromParcel(Parcel in) {
            return new Delivery(in);
        }

        @Override
        public Delivery[] newArray(int size) {
            return new Delivery[size];
        }
    };
}
