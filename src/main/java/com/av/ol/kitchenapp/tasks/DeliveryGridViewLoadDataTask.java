package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.DeliveryGridViewDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ModelCategorizedItem;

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
        return DatabaseUtils.getInstance().getMenuItemEntityDAO()
                .getCategorizedItems(DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesForUser());
    }

    @Override
    protected void onPostExecute(ArrayList<ModelCategorizedItem> result) {
        if (listener != null) {
            listener.onLoaded(result);
        }
    }

}
