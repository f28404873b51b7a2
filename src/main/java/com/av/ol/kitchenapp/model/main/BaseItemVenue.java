/*
 * Links one menu item, given by its server id and type, to one venue; the local id is set
 * separately.
 */
package com.av.ol.kitchenapp.model.main;

/**
 * Marks a menu item (server id and base item type) as available in one venue.
 */
public class BaseItemVenue {

    /**
     * Local row id, only written through setId and never set by either constructor.
     */
    private int id;
    private int serverId;
    private int type;
    private int venueId;

    /**
     * Empty form, filled through the setters.
     */
    public BaseItemVenue() {
    }

    /**
     * Leaves id at 0 until setId is called.
     */
    public BaseItemVenue(int serverId, int type, int venueId) {
        this.serverId = serverId;
        this.type = type;
        this.venueId = venueId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }
}
