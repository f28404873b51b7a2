/*
 * Carries the outcome of one orders load: whether existing data should be cleared (fixed at
 * construction), the loaded order holders, an optional API response and a last-update time.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import com.av.ol.kitchenapp.model.holders.ApiResponse;

import java.util.ArrayList;

public class QaScanLoadOrders {
    /**
     * -1 means not set, and hasLastUpdatedAt tests for exactly that value, so a real time of -1
     * would read as absent.
     */
    private long lastUpdatedAt = -1;
    private final boolean clearData;
    private ArrayList<QaScanOrderWithItemsHolder> orders;
    private ApiResponse apiResponse;

    public QaScanLoadOrders(boolean clearData) {
        this.clearData = clearData;
    }

    public boolean canClearData() {
        return clearData;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public void setOrders(ArrayList<QaScanOrderWithItemsHolder> orders) {
        this.orders = orders;
    }

    public ArrayList<QaScanOrderWithItemsHolder> getOrders() {
        return orders;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public boolean hasLastUpdatedAt() {
        return this.lastUpdatedAt != -1;
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public boolean hasApiResponse() {
        return apiResponse != null;
    }

}
