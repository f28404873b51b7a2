/*
 * Loads every brand belonging to the user's venues from the local database off the main thread. It
 * then passes the list unchanged to the listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.SelectBrandLoadDataTaskListener;
import com.av.ol.kitchenapp.model.main.Brand;

import java.util.ArrayList;

public class SelectBrandLoadDataTask extends AsyncTask<Void, Void, ArrayList<Brand>> {

	private final SelectBrandLoadDataTaskListener listener;

	public SelectBrandLoadDataTask(final SelectBrandLoadDataTaskListener listener) {
		this.listener = listener;
	}

	@Override
	protected ArrayList<Brand> doInBackground(Void... params) {
		return DatabaseUtils.getInstance().getBrandEntityDAO().loadAllBrandsForUserVenues();
	}

	@Override
	protected void onPostExecute(ArrayList<Brand> result) {
		// Without a listener, the loaded list is discarded.
		if (listener != null) {
			listener.onLoaded(result);
		}
	}
}
