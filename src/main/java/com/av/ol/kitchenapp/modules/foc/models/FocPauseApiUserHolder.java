/*
 * Carries one pause request. The venue, the API users and the reason go in at construction, and
 * the success flag and ApiResponse are set later through setters. The constructor splits the users
 * into automatic and manual counts once, so the counts do not follow later setApiUsers calls.
 * hasAllAutomaticallyPausedApiUsers compares the stored automatic count with the current list
 * size.
 */
package com.av.ol.kitchenapp.modules.foc.models;

import androidx.annotation.NonNull;

import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.Venue;

import java.util.ArrayList;

public class FocPauseApiUserHolder {

    private boolean isSuccess;
    private Venue venue;
    private ArrayList<ApiUser> apiUsers;
    private String reason;
    private ApiResponse apiResponse;
    private int countOfManualPausingApiUsers;
    private int countOfAutomaticPausingApiUsers;

    /**
     * A user counts as automatic when isAutomaticallyPaused is true and as manual otherwise; a
     * null or empty list leaves both counts at 0. Example: UberEats, Deliveroo and a user with no
     * name give automatic 1 and manual 2.
     */
    public FocPauseApiUserHolder(final Venue venue, final ArrayList<ApiUser> apiUsers, final String reason) {
        this.venue = venue;
        this.apiUsers = apiUsers;
        this.reason = reason;
        this.countOfManualPausingApiUsers = 0;
        this.countOfAutomaticPausingApiUsers = 0;
        if (apiUsers != null && !apiUsers.isEmpty()) {
            for (ApiUser apiUser : apiUsers) {
                if (apiUser.isAutomaticallyPaused()) {
                    this.countOfAutomaticPausingApiUsers++;
                } else {
                    this.countOfManualPausingApiUsers++;
                }

            }
        }
    }

    public ArrayList<ApiUser> getApiUsers() {
        return apiUsers;
    }

    /**
     * Same value as getCountOfApiUsers; both read the current list size.
     */
    public int getApiUsersIdsLength() {
        return this.apiUsers.size();
    }

    public int getCountOfApiUsers() {
        return this.apiUsers.size();
    }

    /**
     * Replaces the list without recounting, so the count getters keep the figures from the
     * constructor.
     */
    public void setApiUsers(ArrayList<ApiUser> apiUsers) {
        this.apiUsers = apiUsers;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public int getCountOfAutomaticPausingApiUsers() {
        return countOfAutomaticPausingApiUsers;
    }

    public int getCountOfManualPausingApiUsers() {
        return countOfManualPausingApiUsers;
    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public boolean hasApiResponse() {
        return this.apiResponse != null;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the user count rather than the users, and prints "IS NULL" for a missing list or
        // response.
        return "FocPauseApiUserHolder{" +
                "isSuccess=" + isSuccess +
                ", venue=" + venue +
                ", apiUsers=" + (this.apiUsers != null ? this.apiUsers.size() : "IS NULL") +
                ", reason='" + reason + '\'' +
                ", apiResponse=" + (this.apiResponse != null ? this.apiResponse.toString() : "IS NULL") +
                '}';
    }

    /**
     * True when every user was counted as automatic, using >=. Example: 2 automatic against 2
     * users gives true, and 2 against 3 gives false. An empty list gives 0 >= 0, which is true; a
     * shorter list set later also passes.
     */
    public boolean hasAllAutomaticallyPausedApiUsers() {
        return this.countOfAutomaticPausingApiUsers >= this.getCountOfApiUsers();
    }
}
