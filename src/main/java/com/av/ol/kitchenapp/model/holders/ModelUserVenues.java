/*
 * Pairs a user's server id with a list of venue ids; hasVenues is false for both a null and an
 * empty list.
 */
package com.av.ol.kitchenapp.model.holders;

import java.util.ArrayList;

public class ModelUserVenues {
    public int userServerId;
    public ArrayList<Integer> venues;

    public ModelUserVenues(int userServerId, ArrayList<Integer> venues) {
        this.userServerId = userServerId;
        this.venues = venues;
    }

    public boolean hasVenues() {
        return venues != null && !venues.isEmpty();
    }
}
