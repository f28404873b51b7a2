package com.av.ol.kitchenapp.model.main;

/**
 * Local log row: a message written by the app for the signed-in account. createdAt is in
 * milliseconds.
 */
public class AppMessage {

    private int id;
    private int userId;
    private String message;
    private long createdAt;

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
