/*
 * Decides which of the signed-in user's FOC venues can be offered for pausing. Both methods
 * resolve the user's server id from the account email, load that user's venues and filter them to
 * FOC venues. Pausing additionally needs at least one stored API user linked to the venue that can
 * be paused.
 */
package com.av.ol.kitchenapp.modules.foc.utils;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelUserVenuesList;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.foc.models.ApiUser;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.ArrayList;

public class FocDataUtils {
    /**
     * Non-reef accounts return false before any database lookup.
     */
    public static boolean canDisplayFocPausingOption() {
        if (!AccountsSettingsUtils.isReefAccount()) {
            return false;
        }

        final int userServerId = DatabaseUtils.getInstance().getUserEntityDAO().findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail());

        ModelUserVenuesList venuesList = DatabaseUtils.getInstance().getUserVenueEntityDAO().getAllVenuesForUserId(userServerId);
        ArrayList<Venue> venuesForFoc = DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesForFocToArrayList(venuesList);

        return venuesForFoc != null && !venuesForFoc.isEmpty();
    }

    /**
     * Always returns a list, never null; it is empty when there are no FOC venues or no stored API
     * users.
     */
    public static ArrayList<Venue> getVenuesForPausing() {
        final int userServerId = DatabaseUtils.getInstance().getUserEntityDAO().findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail());

        ModelUserVenuesList venuesList = DatabaseUtils.getInstance().getUserVenueEntityDAO().getAllVenuesForUserId(userServerId);
        ArrayList<Venue> venuesForFoc = DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesForFocToArrayList(venuesList);

        final ArrayList<ApiUser> apiUsers = DatabaseUtils.getInstance().getApiUserEntityDAO().loadAllApiUsers();

        final ArrayList<Venue> venuesForPausing = new ArrayList<>();

        if (venuesForFoc != null && !venuesForFoc.isEmpty() && apiUsers != null && !apiUsers.isEmpty()) {
            for (Venue venue : venuesForFoc) {
                if (canAddVenueForPausing(venue, apiUsers)) {
                    venuesForPausing.add(venue);
                }
            }
        }

        return venuesForPausing;
    }

    private static boolean canAddVenueForPausing(Venue venue, ArrayList<ApiUser> apiUsers) {
        if (apiUsers != null && !apiUsers.isEmpty()) {
            for (ApiUser apiUser : apiUsers) {
                // hasClientId is checked before the id comparison, and the first match ends the
                // scan. A venue qualifies when any API user whose client id equals the venue's
                // server id can be paused.
                if (apiUser.hasClientId() && (apiUser.getClientId() == venue.getServerId()) && apiUser.canBePaused()) {
                    return true;
                }
            }
        }

        return false;
    }
}
