/*
 * Pairs an API response with the number of buffered requests stored in the database at the moment
 * this holder is built.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.database.DatabaseUtils;

public class HolderApiResponse {
    private final ApiResponse apiResponse;
    private final int bufferRequests;

    public HolderApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
        // Runs a database count inside the constructor, so the value is a snapshot and does not
        // follow later inserts or deletes.
        this.bufferRequests = DatabaseUtils.getInstance().getBufferRequestEntityDAO().getCount();
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public int getBufferRequests() {
        return bufferRequests;
    }
}
