/*
 * Room entity stored in the order_notifications table. Each row holds an order partner system id,
 * a notified flag and a creation time. The fields map to snake_case columns through ColumnInfo,
 * and Room moves values through the getters and setters.
 */
package com.av.ol.kitchenapp.model.main;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "order_notifications")
public class OrderNotification {
    /**
     * The primary key has no autoGenerate, so the caller must set each row's id before inserting
     * it.
     */
    @PrimaryKey
    private int id;

    @ColumnInfo(name = "order_partner_system_id")
    private String orderPartnerSystemId;

    @ColumnInfo(name = "is_notified")
    private boolean isNotified;

    @ColumnInfo(name = "created_at")
    private long createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderPartnerSystemId() {
        return orderPartnerSystemId;
    }

    public void setOrderPartnerSystemId(String orderPartnerSystemId) {
        this.orderPartnerSystemId = orderPartnerSystemId;
    }

    public boolean isNotified() {
        return isNotified;
    }

    public void setNotified(boolean notified) {
        isNotified = notified;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @NonNull
    @Override
    public String toString() {
        return "OrderNotification{" +
                "id=" + id +
                ", orderPartnerSystemId='" + orderPartnerSystemId + '\'' +
                ", isNotified=" + isNotified +
                ", createdAt=" + createdAt +
                '}';
    }
}
