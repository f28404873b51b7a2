/*
 * Reports the outcome of a delivery data update: the API response, whether all data must be
 * refreshed, which order ids were saved, and a buffered-request flag. Every constructor also reads
 * the buffered request count from the database DAO, so building one runs a database query, and the
 * count is a snapshot taken at that moment.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.collection.ArraySet;

import com.av.ol.kitchenapp.database.DatabaseUtils;

public class ModelUpdateDeliveryDataResult {
    private boolean refreshAllData = false;
    private ArraySet<Integer> savedOrdersId;
    private ApiResponse apiResponse;
    private boolean hasBufferedRequests;
    private int bufferedRequests;

    public ModelUpdateDeliveryDataResult(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
        this.refreshAllData = false;
        this.savedOrdersId = null;
        hasBufferedRequests = false;
        calculateBufferedRequests();
    }

    public ModelUpdateDeliveryDataResult(ApiResponse apiResponse, boolean refreshAllData, ArraySet<Integer> savedOrdersId) {
        this.apiResponse = apiResponse;
        this.refreshAllData = refreshAllData;
        this.savedOrdersId = savedOrdersId;
        hasBufferedRequests = false;
        calculateBufferedRequests();
    }

    /**
     * Leaves apiResponse and savedOrdersId null and refreshAllData false.
     */
    public ModelUpdateDeliveryDataResult(boolean hasBufferedRequests) {
        this.hasBufferedRequests = hasBufferedRequests;
        calculateBufferedRequests();
    }

    private void calculateBufferedRequests() {
        bufferedRequests = DatabaseUtils.getInstance().getBufferRequestEntityDAO().getCount();
    }

    public ArraySet<Integer> getSavedOrdersId() {
        return savedOrdersId;
    }

    public boolean isRefreshAllData() {
        return refreshAllData;
    }

    public boolean hasBufferedRequests() {
        return hasBufferedRequests;
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    /**
     * Returns false for both a null set and an empty one, so callers need not check for null
     * first.
     */
    public boolean hasSavedOrdersId() {
        return savedOrdersId != null && !savedOrdersId.isEmpty();
    }

    public int getBufferedRequests() {
        return bufferedRequests;
    }
}
