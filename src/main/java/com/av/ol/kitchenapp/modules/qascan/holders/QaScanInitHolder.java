/*
 * Bundles what the QA scan setup load returns: the QaScanInit, the venue list and an optional API
 * response used for errors. hasData is true only when the QaScanInit exists and has defects and
 * partners, and the venue list is non-empty. hasDefects and hasPartners pass through to QaScanInit
 * and return false when it is null, so callers can tell which part is missing.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.Venue;

import java.util.ArrayList;

public class QaScanInitHolder {

    private QaScanInit qaScanInit;
    private ArrayList<Venue> venues;
    private ApiResponse apiResponse;

    public QaScanInitHolder() {
    }

    public void setQaScanInit(QaScanInit qaScanInit) {
        this.qaScanInit = qaScanInit;
    }

    public QaScanInit getQaScanInit() {
        return qaScanInit;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public ArrayList<Venue> getVenues() {
        return venues;
    }

    public void setVenues(ArrayList<Venue> venues) {
        this.venues = venues;
    }

    /**
     * Venues count too: with defects and partners present but no venues, this still returns false.
     */
    public boolean hasData() {
        return qaScanInit != null && qaScanInit.hasData() && hasVenues();
    }

    public boolean hasVenues() {
        return venues != null && !venues.isEmpty();
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public boolean hasApiResponse() {
        return apiResponse != null;
    }

    public boolean hasDefects() {
        return qaScanInit != null && qaScanInit.hasDefects();
    }

    public boolean hasPartners() {
        return qaScanInit != null && qaScanInit.hasPartners();
    }


    @NonNull
    @Override
    public String toString() {
        return "QaScanInitHolder{" +
                "qaScanInit=" + (qaScanInit != null ? qaScanInit.toString() : "IS NULL") +
                ", venues=" + (venues != null ? venues.size() : "IS NULL") +
                ", apiResponse=" + (apiResponse != null ? apiResponse.toString() : "IS NULL") +
                '}';
    }
}
