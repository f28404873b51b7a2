/*
 * Pairs one QaScanPartner with the list of its QaScanPartnerLocation entries; both fields are
 * fixed at construction and read back through getters.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import java.util.ArrayList;

public class QaScanPartnerLocationHolder {

    private final QaScanPartner partner;
    private final ArrayList<QaScanPartnerLocation> partnerLocations;

    public QaScanPartnerLocationHolder(QaScanPartner partner, ArrayList<QaScanPartnerLocation> partnerLocations) {
        this.partner = partner;
        this.partnerLocations = partnerLocations;
    }

    public QaScanPartner getPartner() {
        return partner;
    }

    public ArrayList<QaScanPartnerLocation> getPartnerLocations() {
        return partnerLocations;
    }

    /**
     * False for both a null list and an empty one, so one call covers both cases.
     */
    public boolean hasLocations() {
        return partnerLocations != null && !partnerLocations.isEmpty();
    }

}
