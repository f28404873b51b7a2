package com.av.ol.kitchenapp.model.main;

/**
 * Link between a user and a venue the user may work in.
 */
public class UserVenue {

    private int id;
    private int userId;
    private int venueId;

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }
}
