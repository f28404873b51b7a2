/*
 * Summarises a set of API users for a venue before resuming. The constructor splits the list into
 * automatically resumed and manually resumed counts, and the request outcome (success flag and
 * ApiResponse) is attached afterwards through setters. The counts are computed once in the
 * constructor, and setApiUsers does not touch them, so replacing the list later leaves them
 * describing the original list.
 */
package com.av.ol.kitchenapp.modules.foc.models;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.Venue;

import java.util.ArrayList;

public class FocResumeApiUserHolder {
    private boolean isSuccess;
    private Venue venue;
    private ArrayList<ApiUser> apiUsers;
    private int countOfAutomaticResumingApiUsers;
    private int countOfManualResumingApiUsers;

    private ApiResponse apiResponse;

    /**
     * A null or empty list leaves both counts at zero. Otherwise each user adds one to exactly one
     * count, so three users with two auto-resumed gives 2 and 1.
     */
    public FocResumeApiUserHolder(Venue venue, ArrayList<ApiUser> apiUsers) {
        this.venue = venue;
        this.apiUsers = apiUsers;
        countOfAutomaticResumingApiUsers = 0;
        countOfManualResumingApiUsers = 0;
        if (apiUsers == null || apiUsers.isEmpty()) {
            return;
        }
        for (ApiUser apiUser : apiUsers) {
            if (apiUser.isAutomaticallyResumed()) {
                countOfAutomaticResumingApiUsers++;
            } else {
                countOfManualResumingApiUsers++;
            }
        }
    }

    public ArrayList<ApiUser> getApiUsers() {
        return apiUsers;
    }

    /**
     * Same value as getCountOfApiUsers; both read the current list and need it to be non-null.
     */
    public int getApiUsersIdsLength() {
        return apiUsers.size();
    }

    public int getCountOfApiUsers() {
        return apiUsers.size();
    }

    public void setApiUsers(ArrayList<ApiUser> apiUsers) {
        this.apiUsers = apiUsers;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public boolean hasApiResponse() {
        if (apiResponse != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getCountOfAutomaticResumingApiUsers() {
        return countOfAutomaticResumingApiUsers;
    }

    public int getCountOfManualResumingApiUsers() {
        return countOfManualResumingApiUsers;
    }

    /**
     * True when every user resumes automatically: 3 of 3 gives true and 2 of 3 gives false. An
     * empty list gives 0 >= 0, which is true.
     */
    public boolean hasAllAutomaticallyResumedApiUsers() {
        return countOfAutomaticResumingApiUsers >= getCountOfApiUsers();
    }

    @NonNull
    @Override
    public String toString() {
        return "FocUnpauseApiUserHolder{" +
                "isSuccess=" + isSuccess +
                ", venue=" + venue +
                ", apiUsers=" + (apiUsers != null ? apiUsers.size() : "IS NULL") +
                ", apiResponse=" + (apiResponse != null ? apiResponse.toString() : "IS NULL") +
                '}';
    }
}
