/*
 * Client row of type TYPE_VALUE_ROW_CLIENT that wraps a Venue and a counter. Logo URL, logo
 * presence and server id are all read from the Venue. getModelType returns "client".
 */
package com.av.ol.kitchenapp.modules.logomanagement.models;

import com.av.ol.kitchenapp.model.main.Venue;

/**
 * The class represents row with all logo info about Client
 */

public class LogoManagementClientRow extends LogoManagementBaseRow {

    /**
     * This exact value selects the client tracking labels in the dialog's delete and download
     * handlers.
     */
    public final static String MODEL_TYPE = "client";

    private final Venue venue;
    private final int counter;

    public LogoManagementClientRow(Venue venue, int counter) {
        super(LogoManagementBaseRow.TYPE_VALUE_ROW_CLIENT);
        this.venue = venue;
        this.counter = counter;
    }

    public Venue getVenue() {
        return venue;
    }

    public int getCounter() {
        return counter;
    }

    public boolean hasLogoUrl() {
        // Like the other delegating getters, this throws NullPointerException if the row was built
        // with a null Venue.
        return venue.hasLogoUrl();
    }

    public String getLogoUrl() {
        return this.venue.getLogoUrl();
    }

    public int getServerId() {
        return this.venue.getServerId();
    }

    public String getModelType() {
        return MODEL_TYPE;
    }
}
