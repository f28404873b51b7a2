/*
 * Plain holder that pairs a partner with a location by their ints. The id field starts at 0 and
 * only setId assigns it, since neither constructor sets it.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

/**
 * Link between a partner (by server id) and a location (venue) it delivers to.
 */
public class QaScanPartnerLocation {

    private int id;
    private int partnerId;
    private int locationId;

    public QaScanPartnerLocation() {
    }

    /**
     * Leaves id at 0. The partnerId is the partner's server id, not its local row id.
     */
    public QaScanPartnerLocation(int partnerId, int locationId) {
        this.partnerId = partnerId;
        this.locationId = locationId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }
}
