/*
 * Records which venue a kitchen was paused for and which option type was used, built either from
 * raw venue fields or from a Venue; there are no setters.
 */
package com.av.ol.kitchenapp.modules.foc.models;

import com.av.ol.kitchenapp.model.main.Venue;

public class FocPausedKitchenHolder {

    private int optionType;
    private int venueServerId;
    private String venueName;

    public FocPausedKitchenHolder(final int optionType, final int venueServerId, final String venueName) {
        this.optionType = optionType;
        this.venueServerId = venueServerId;
        this.venueName = venueName;
    }

    /**
     * Copies the venue's server id and name at construction, so later changes to that Venue do not
     * show here.
     */
    public FocPausedKitchenHolder(final int optionType, final Venue venue) {
        this.optionType = optionType;
        this.venueServerId = venue.getServerId();
        this.venueName = venue.getName();
    }

    public String getVenueName() {
        return venueName;
    }

    public int getVenueServerId() {
        return venueServerId;
    }

    public int getOptionType() {
        return optionType;
    }
}
