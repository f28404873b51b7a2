/*
 * Holds the defect types and the partner-location groups loaded for a QA scan. hasData needs both
 * lists to be non-null and non-empty. hasPartnersForVenue walks each group's locations, looking
 * for one whose location id matches a venue's server id. toString logs only the list sizes.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.model.main.Venue;

import java.util.ArrayList;

public class QaScanInit {

    /**
     * Null until set; the has* checks treat null and empty the same way.
     */
    private ArrayList<QaScanDefect> defects;
    private ArrayList<QaScanPartnerLocationHolder> partnerLocationHolders;

    public QaScanInit() {
    }

    public void setDefects(ArrayList<QaScanDefect> defects) {
        this.defects = defects;
    }

    public ArrayList<QaScanDefect> getDefects() {
        return defects;
    }

    public void setPartnerLocationHolders(ArrayList<QaScanPartnerLocationHolder> partnerLocationHolders) {
        this.partnerLocationHolders = partnerLocationHolders;
    }

    public boolean hasData() {
        return hasDefects() && hasPartners();
    }

    public boolean hasDefects() {
        return defects != null && !defects.isEmpty();
    }

    public boolean hasPartners() {
        return partnerLocationHolders != null && !partnerLocationHolders.isEmpty();
    }

    public ArrayList<QaScanPartnerLocationHolder> getPartnerLocationHolders() {
        return partnerLocationHolders;
    }

    /**
     * A nested scan that returns on the first match. It returns false when there are no partners,
     * the venue is null or no group holds a location with a matching id. For example, a venue with
     * server id 7 matches a group holding a location with id 7.
     */
    public boolean hasPartnersForVenue(Venue venue) {
        if (hasPartners() && venue != null) {
            for (QaScanPartnerLocationHolder partnerLocationHolder : partnerLocationHolders) {
                if (partnerLocationHolder.hasLocations()) {
                    for (QaScanPartnerLocation partnerLocation : partnerLocationHolder.getPartnerLocations()) {
                        if (venue.getServerId() == partnerLocation.getLocationId()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return "QaScanInit{" +
                "defects=" + (defects != null ? defects.size() : "IS NULL") +
                ", partnerLocationHolders=" + (partnerLocationHolders != null ? partnerLocationHolders.size() : "IS NULL") +
                '}';
    }
}
