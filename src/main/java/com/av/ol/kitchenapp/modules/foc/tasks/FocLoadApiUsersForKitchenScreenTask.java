/*
 * Builds the kitchen-screen pause summary from local data. It finds the signed-in user's venues
 * and all stored API users, then sorts each venue into one pause-state list by matching API users
 * whose client id equals the venue's server id. It also counts the API users that have issues. The
 * result is a FocUpdateApiUsersHolder, whose getLastStatus later picks the header option, and the
 * listener receives it from both onPostExecute and onCancelled.
 */
package com.av.ol.kitchenapp.modules.foc.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelUserVenuesList;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.annotations.FocHeaderOptionType;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenIntegrationStatus;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocUpdateApiUsersTaskListener;
import com.av.ol.kitchenapp.modules.foc.models.ApiUser;
import com.av.ol.kitchenapp.modules.foc.models.FocPausedKitchenHolder;
import com.av.ol.kitchenapp.modules.foc.models.FocUpdateApiUsersHolder;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.ArrayList;

public class FocLoadApiUsersForKitchenScreenTask extends AsyncTask<Void, Void, FocUpdateApiUsersHolder> {

    private final FocUpdateApiUsersTaskListener listener;

    public FocLoadApiUsersForKitchenScreenTask(FocUpdateApiUsersTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected FocUpdateApiUsersHolder doInBackground(Void... voids) {
        FocUpdateApiUsersHolder returnedObject = new FocUpdateApiUsersHolder();
        // The user is looked up by the account email stored in settings, and the venue list is
        // limited to that user's venues.
        int currentUserId = DatabaseUtils.getInstance().getUserEntityDAO().findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail());
        ModelUserVenuesList currentUserVenueList = DatabaseUtils.getInstance().getUserVenueEntityDAO().getAllVenuesForUserId(currentUserId);
        ArrayList<Venue> userVenues = DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesForFocToArrayList(currentUserVenueList);
        ArrayList<ApiUser> apiUsers = DatabaseUtils.getInstance().getApiUserEntityDAO().loadAllApiUsers();
        // With no venues or no API users, the holder is returned with every list null and an issue
        // count of zero, so its getLastStatus gives UNKNOWN.
        if (userVenues == null || userVenues.isEmpty() || apiUsers == null || apiUsers.isEmpty()) {
            return returnedObject;
        }
        ArrayList<FocPausedKitchenHolder> canPauseKitchens = new ArrayList<>();
        ArrayList<FocPausedKitchenHolder> pausedKitchens = new ArrayList<>();
        ArrayList<FocPausedKitchenHolder> pauseInProgressKitchens = new ArrayList<>();
        ArrayList<FocPausedKitchenHolder> resumeInProgressKitchens = new ArrayList<>();
        ArrayList<FocPausedKitchenHolder> resumingKitchens = new ArrayList<>();
        // Checks run in a fixed order and each venue lands in at most one list. A venue with one
        // API user whose pause is in progress and another already paused goes to
        // pauseInProgressKitchens only. A venue with no API user matching its server id lands in
        // none of the lists.
        for (Venue venue : userVenues) {
            if (isVenuePauseInProgress(venue, apiUsers)) {
                pauseInProgressKitchens.add(new FocPausedKitchenHolder(FocHeaderOptionType.PAUSE_IN_PROGRESS, venue));
            } else if (isVenueResumeInProgress(venue, apiUsers)) {
                resumeInProgressKitchens.add(new FocPausedKitchenHolder(FocHeaderOptionType.RESUME_IN_PROGRESS, venue));
            } else if (isVenuePaused(venue, apiUsers)) {
                pausedKitchens.add(new FocPausedKitchenHolder(FocHeaderOptionType.PAUSED_KITCHEN, venue));
            } else if (isVenueResuming(venue, apiUsers)) {
                resumingKitchens.add(new FocPausedKitchenHolder(FocHeaderOptionType.RESUMING_KITCHEN, venue));
            } else {
                if (canPauseVenue(venue, apiUsers)) {
                    canPauseKitchens.add(new FocPausedKitchenHolder(FocHeaderOptionType.CAN_PAUSE_KITCHEN, venue));
                }
            }
        }
        returnedObject.setCanPauseKitchens(canPauseKitchens);
        returnedObject.setPauseInProgressKitchens(pauseInProgressKitchens);
        returnedObject.setResumeInProgressKitchens(resumeInProgressKitchens);
        returnedObject.setResumingKitchens(resumingKitchens);
        returnedObject.setPausedKitchens(pausedKitchens);
        // An API user that has not passed QA or whose integration is deactivated is a venue issue.
        int issuesCount = 0;
        // Issues are counted per API user, not per venue, and a user failing both conditions still
        // adds only one. Of three users, where one has not passed QA and is deactivated and one is
        // only deactivated, the count is 2.
        for (ApiUser apiUser : apiUsers) {
            if (!apiUser.isQaPassed() || FocKitchenIntegrationStatus.DEACTIVATED.equalsIgnoreCase(apiUser.getIntegrationStatus())) {
                issuesCount++;
            }
        }
        returnedObject.setIssuesCount(issuesCount);
        return returnedObject;
    }

    /**
     * A venue counts as paused when any matching API user with a client id cannot be paused, even
     * if another matching user still can. The first match ends the loop.
     */
    private boolean isVenuePaused(Venue venue, ArrayList<ApiUser> apiUsers) {
        if (apiUsers == null || apiUsers.isEmpty()) {
            return false;
        }
        for (ApiUser apiUser : apiUsers) {
            if (apiUser.hasClientId() && apiUser.getClientId() == venue.getServerId() && !apiUser.canBePaused()) {
                return true;
            }
        }
        return false;
    }

    private boolean isVenuePauseInProgress(Venue venue, ArrayList<ApiUser> apiUsers) {
        if (apiUsers == null || apiUsers.isEmpty()) {
            return false;
        }
        for (ApiUser apiUser : apiUsers) {
            if (apiUser.hasClientId() && apiUser.getClientId() == venue.getServerId() && apiUser.isPauseInProgress()) {
                return true;
            }
        }
        return false;
    }

    private boolean isVenueResuming(Venue venue, ArrayList<ApiUser> apiUsers) {
        return false;
    }

    private boolean isVenueResumeInProgress(Venue venue, ArrayList<ApiUser> apiUsers) {
        if (apiUsers == null || apiUsers.isEmpty()) {
            return false;
        }
        for (ApiUser apiUser : apiUsers) {
            if (apiUser.hasClientId() && apiUser.getClientId() == venue.getServerId() && apiUser.isResumeInProgress()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any matching API user can be paused. This check is reached only after the
     * in-progress and paused checks have failed for the venue.
     */
    private boolean canPauseVenue(Venue venue, ArrayList<ApiUser> apiUsers) {
        if (apiUsers == null || apiUsers.isEmpty()) {
            return false;
        }
        for (ApiUser apiUser : apiUsers) {
            if (apiUser.hasClientId() && apiUser.getClientId() == venue.getServerId() && apiUser.canBePaused()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCancelled(FocUpdateApiUsersHolder focUpdateApiUsersHolder) {
        if (listener != null) {
            listener.onFinished(focUpdateApiUsersHolder);
        }
    }

    @Override
    protected void onPostExecute(FocUpdateApiUsersHolder focUpdateApiUsersHolder) {
        if (listener != null) {
            listener.onFinished(focUpdateApiUsersHolder);
        }
    }
}
