/*
 * Resolves the venues available to the signed-in account in three database steps. It finds the
 * user's server id by the account email, then that user's venue links, then the matching Venue
 * records. The list is passed to the listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.SelectRestaurantLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ModelUserVenuesList;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.List;

public class SelectRestaurantLoadDataTask extends AsyncTask<Void, Void, List<Venue>> {

	private final SelectRestaurantLoadDataTaskListener listener;

	public SelectRestaurantLoadDataTask(final SelectRestaurantLoadDataTaskListener listener) {
		this.listener = listener;
	}

	@Override
	protected List<Venue> doInBackground(Void... params) {
		// Each step feeds the next, so the account email must match a stored user for the venue
		// lookups to find that user's links.
		int userServerId = DatabaseUtils.getInstance().getUserEntityDAO().findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail());
		ModelUserVenuesList venuesList = DatabaseUtils.getInstance().getUserVenueEntityDAO().getAllVenuesForUserId(userServerId);
		return DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesToArrayList(venuesList);
	}

	@Override
	protected void onPostExecute(List<Venue> result) {
		if (listener != null) {
			listener.onLoaded(result);
		}
	}
}
