/*
 * Builds the rows for a multi-select venue list for the signed-in account. The venues are resolved
 * from the account email through the user and user-venue tables, as in the single-select task.
 * Each venue is then marked selected or not according to the given selection. The rows are
 * delivered to the listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.SelectRestaurantMultipleLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ModelRestaurant;
import com.av.ol.kitchenapp.model.holders.ModelUserVenuesList;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectRestaurantMultipleLoadDataTask extends AsyncTask<Void, Void, List<ModelRestaurant>> {

	private final SelectRestaurantMultipleLoadDataTaskListener listener;

	private final ArrayList<ModelRestaurant> selectedRestaurants;

	public SelectRestaurantMultipleLoadDataTask(final ArrayList<ModelRestaurant> selectedRestaurants, final SelectRestaurantMultipleLoadDataTaskListener listener) {
		this.selectedRestaurants = selectedRestaurants;
		this.listener = listener;
	}

	@Override
	protected List<ModelRestaurant> doInBackground(Void... params) {

		List<ModelRestaurant> result = new ArrayList<>();

		int userServerId = DatabaseUtils.getInstance().getUserEntityDAO().findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail());
		ModelUserVenuesList venuesList = DatabaseUtils.getInstance().getUserVenueEntityDAO().getAllVenuesForUserId(userServerId);
		List<Venue> venues = DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesToArrayList(venuesList);

		// without a given selection every venue counts as selected
		final Set<Integer> selectedRestaurantsId = new HashSet<>();
		// Unlike the brand task, a null and an empty selection are treated alike here: both fill
		// the set with every venue id.
		if (selectedRestaurants != null && !selectedRestaurants.isEmpty()) {
			for (ModelRestaurant restaurant : selectedRestaurants) {
				selectedRestaurantsId.add(restaurant.getRestaurantServerId());
			}
		} else {
			for (Venue venue : venues) {
				selectedRestaurantsId.add(venue.getServerId());
			}
		}

		if (venues != null && !venues.isEmpty()) {
			for (Venue venue : venues) {
				// With selected ids {5} and venues 5 and 7, the rows are 5 selected and 7
				// unselected; with no selection, both rows are selected.
				ModelRestaurant t = new ModelRestaurant(
						venue.getServerId(),
						venue.getName(),
						venue.getAddress(),
						selectedRestaurantsId.contains(venue.getServerId())
				);
				result.add(t);
			}
		}

		// Empty rather than null when the account has no venues.
		return result;
	}

	@Override
	protected void onPostExecute(List<ModelRestaurant> result) {
		if (listener != null) {
			listener.onLoaded(result);
		}
	}
}
