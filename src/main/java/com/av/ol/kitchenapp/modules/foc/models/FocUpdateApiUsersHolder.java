/*
 * Groups a user's venues by pause state for the kitchen header, as five lists filled by setters,
 * plus an issue count and an optional ApiResponse. The canDisplay checks treat a null list and an
 * empty list alike, and getLastStatus uses them to pick one header option from whichever lists
 * have entries. A holder built with the no-arg constructor and left unset reports UNKNOWN.
 */
package com.av.ol.kitchenapp.modules.foc.models;

import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.modules.foc.annotations.FocHeaderOptionType;

import java.util.ArrayList;

public class FocUpdateApiUsersHolder {
    private ArrayList<FocPausedKitchenHolder> canPauseKitchens;
    private ArrayList<FocPausedKitchenHolder> pausedKitchens;
    private ArrayList<FocPausedKitchenHolder> pauseInProgressKitchens;
    private ArrayList<FocPausedKitchenHolder> resumeInProgressKitchens;
    private ArrayList<FocPausedKitchenHolder> resumingKitchens;
    /**
     * Number of API users flagged as issues, set by the loader; it stays zero until setIssuesCount
     * is called.
     */
    private int issuesCount;

    private ApiResponse apiResponse;

    public FocUpdateApiUsersHolder() {

    }

    public void setApiResponse(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public void setIssuesCount(int issuesCount) {
        this.issuesCount = issuesCount;
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public int getIssuesCount() {
        return issuesCount;
    }

    public boolean hasApiResponse() {
        if (apiResponse != null) {
            return true;
        } else {
            return false;
        }
    }

    public void setCanPauseKitchens(ArrayList<FocPausedKitchenHolder> canPauseKitchens) {
        this.canPauseKitchens = canPauseKitchens;
    }

    public void setPausedKitchens(ArrayList<FocPausedKitchenHolder> pausedKitchens) {
        this.pausedKitchens = pausedKitchens;
    }

    public void setPauseInProgressKitchens(ArrayList<FocPausedKitchenHolder> pauseInProgressKitchens) {
        this.pauseInProgressKitchens = pauseInProgressKitchens;
    }

    public void setResumeInProgressKitchens(ArrayList<FocPausedKitchenHolder> resumeInProgressKitchens) {
        this.resumeInProgressKitchens = resumeInProgressKitchens;
    }

    public void setResumingKitchens(ArrayList<FocPausedKitchenHolder> resumingKitchens) {
        this.resumingKitchens = resumingKitchens;
    }

    public ArrayList<FocPausedKitchenHolder> getCanPauseKitchens() {
        return canPauseKitchens;
    }

    public ArrayList<FocPausedKitchenHolder> getPausedKitchens() {
        return pausedKitchens;
    }

    /**
     * Prefers fully paused venues over those still being paused: if both lists have entries, only
     * pausedKitchens is returned. When both are null or empty, null comes back rather than an
     * empty list.
     */
    public ArrayList<FocPausedKitchenHolder> getPausedOrInProgressKitchens() {
        if (pausedKitchens != null && !pausedKitchens.isEmpty()) {
            return pausedKitchens;
        }
        if (pauseInProgressKitchens != null && !pauseInProgressKitchens.isEmpty()) {
            return pauseInProgressKitchens;
        }
        return null;
    }

    public ArrayList<FocPausedKitchenHolder> getPauseInProgressKitchens() {
        return pauseInProgressKitchens;
    }

    public ArrayList<FocPausedKitchenHolder> getResumeInProgressKitchens() {
        return resumeInProgressKitchens;
    }

    public ArrayList<FocPausedKitchenHolder> getResumingKitchens() {
        return resumingKitchens;
    }

    /**
     * Each canDisplay check is true only for a non-null list with at least one entry.
     */
    public boolean canDisplayCanPauseKitchen() {
        if (canPauseKitchens == null || canPauseKitchens.isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean canDisplayPausedKitchen() {
        if (pausedKitchens == null || pausedKitchens.isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean canDisplayPauseInProgressKitchen() {
        if (pauseInProgressKitchens == null || pauseInProgressKitchens.isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean canDisplayResumeInProgressKitchen() {
        if (resumeInProgressKitchens == null|| resumeInProgressKitchens.isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean canDisplayResumingKitchen() {
        if (resumingKitchens == null || resumingKitchens.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed priority order and the first match is returned, so several non-empty
     * lists still yield one option. With one venue paused and one pause in progress the result is
     * PAUSE_IN_PROGRESS, because that check runs before the paused check. Resuming outranks all
     * others, and can-pause ranks last before UNKNOWN.
     */
    public int getLastStatus() {
        if (canDisplayResumingKitchen()) {
            return FocHeaderOptionType.RESUMING_KITCHEN;
        }
        if (canDisplayPauseInProgressKitchen()) {
            return FocHeaderOptionType.PAUSE_IN_PROGRESS;
        }
        if (canDisplayPausedKitchen()) {
            return FocHeaderOptionType.PAUSED_KITCHEN;
        }
        if (canDisplayResumeInProgressKitchen()) {
            return FocHeaderOptionType.RESUME_IN_PROGRESS;
        }
        if (canDisplayCanPauseKitchen()) {
            return FocHeaderOptionType.CAN_PAUSE_KITCHEN;
        }
        return FocHeaderOptionType.UNKNOWN;
    }
}
