/*
 * Tracks a venue selection: either all venues through the allVenues flag, or a set of ids built up
 * lazily by addToList.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.collection.ArraySet;

import com.av.ol.kitchenapp.model.main.Venue;

public class ModelUserVenuesList {
    public boolean allVenues;
    public ArraySet<Integer> venuesIds;

    public boolean isInList(Venue venue) {
        // && binds tighter than ||, so allVenues alone is enough; otherwise the venue's server id
        // must be in a non-null set.
        return allVenues || venuesIds != null && venuesIds.contains(venue.getServerId());
    }

    public void setAllVenues(boolean allVenues) {
        this.allVenues = allVenues;
    }

    public void addToList(int venueId) {
        if (venuesIds == null) {
            venuesIds = new ArraySet<>();
        }
        // Adding an id that is already present leaves the set unchanged.
        venuesIds.add(venueId);
    }

    /**
     * The order follows the ArraySet's iteration order; if no id was ever added, an empty array is
     * returned.
     */
    public int[] getVenueAsIntArray() {
        if (venuesIds != null) {
            final int[] venuesIdsAsArray = new int[venuesIds.size()];
            int index = 0;
            for (int id : venuesIds) {
                venuesIdsAsArray[index] = id;
                index++;
            }
            return venuesIdsAsArray;
        }
        return new int[0];
    }
}
