package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.DeliveryGridViewDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ModelCategorizedItem;
import com.av.ol.kitchenapp.model.holders.ModelUserVenuesList;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.util.ArrayList;

/**
 * Loads the menu categories (with their item ids) of the signed-in user's venues for the grid
 * with categories.
 */
public class DeliveryGridViewLoadDataTask extends AsyncTask<Void, Void, ArrayList<ModelCategorizedItem>> {

    private final DeliveryGridViewDataTaskListener listener;

    public DeliveryGridViewLoadDataTask(final DeliveryGridViewDataTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<ModelCategorizedItem> doInBackground(Void... voids) {
        // Account email to user id, then the user's venue links, then the venues (none when the
        // user is unknown).
        int userServerId = DatabaseUtils.getInstance().getUserEntityDAO().findUserServerIdByEmail(AccountsSettingsUtils.getAccountEmail());
        ModelUserVenuesList venuesList = DatabaseUtils.getInstance().getUserVenueEntityDAO().getAllVenuesForUserId(userServerId);
        return DatabaseUtils.getInstance().getMenuItemEntityDAO()
                .getCategorizedItems(DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesToArrayList(venuesList));
    }

    @Override
    protected void onPostExecute(ArrayList<ModelCategorizedItem> result) {
        if (listener != null) {
            listener.onLoaded(result);
        }
    }

}
