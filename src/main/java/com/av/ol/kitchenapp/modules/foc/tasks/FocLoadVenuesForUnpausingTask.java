/*
 * Builds on a background thread the list of venues that can be unpaused. It turns the account
 * email into a server user id, then loads that user's venues and every stored ApiUser from the
 * local database. A venue is kept when at least one ApiUser both matches it by client id and
 * reports that it can be unpaused. The result may be empty but is never null, and onPostExecute
 * passes it to the listener.
 */
package com.av.ol.kitchenapp.modules.foc.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelUserVenuesList;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocLoadVenuesTaskListener;
import com.av.ol.kitchenapp.modules.foc.models.ApiUser;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.ArrayList;

public class FocLoadVenuesForUnpausingTask extends AsyncTask<Void, Void, ArrayList<Venue>> {

    private final FocLoadVenuesTaskListener listener;

    public FocLoadVenuesForUnpausingTask(FocLoadVenuesTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<Venue> doInBackground(Void... voids) {
        String email = AccountsSettingsUtils.getAccountEmail();
        int userId = DatabaseUtils.getInstance().getUserEntityDAO().findUserServerIdByEmail(email);
        ModelUserVenuesList list = DatabaseUtils.getInstance().getUserVenueEntityDAO().getAllVenuesForUserId(userId);
        ArrayList<Venue> venues = DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesForFocToArrayList(list);
        ArrayList<ApiUser> apiUsers = DatabaseUtils.getInstance().getApiUserEntityDAO().loadAllApiUsers();
        ArrayList<Venue> result = new ArrayList<>();
        // If either list is null or empty, the loop is skipped and an empty list is returned.
        if (venues != null && !venues.isEmpty() && apiUsers != null && !apiUsers.isEmpty()) {
            for (Venue venue : venues) {
                if (canAddVenue(venue, apiUsers)) {
                    result.add(venue);
                }
            }
        }
        return result;
    }

    /**
     * Returns true at the first ApiUser whose client id equals the venue's server id and that can
     * be unpaused. Users without a client id are skipped before intValue is called. Example: for a
     * venue with server id 12 and users with client ids 7 and 12, where 12 can be unpaused, the
     * result is true.
     */
    private boolean canAddVenue(Venue venue, ArrayList<ApiUser> apiUsers) {
        if (apiUsers != null && !apiUsers.isEmpty()) {
            for (ApiUser user : apiUsers) {
                if (user.hasClientId()) {
                    if ((user.getClientId().intValue() == venue.getServerId()) && user.canBeUnpaused()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(ArrayList<Venue> list) {
        if (listener != null) {
            listener.onLoaded(list);
        }
    }
}
