/*
 * Reads the payment types from the local database as search-list entries in the background. It
 * delivers them to the listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.SelectPaymentTypeLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ModelSearchPaymentType;

import java.util.ArrayList;

public class SelectPaymentTypeLoadDataTask extends AsyncTask<Void, Void, ArrayList<ModelSearchPaymentType>> {

	private final SelectPaymentTypeLoadDataTaskListener listener;

	public SelectPaymentTypeLoadDataTask(final SelectPaymentTypeLoadDataTaskListener listener) {
		this.listener = listener;
	}

	@Override
	protected ArrayList<ModelSearchPaymentType> doInBackground(Void... params) {
		return DatabaseUtils.getInstance().getPaymentTypeEntityDAO().getSearchPaymentTypesAsArrayList();
	}

	@Override
	protected void onPostExecute(ArrayList<ModelSearchPaymentType> result) {
		// Without a listener, the result is discarded.
		if (listener != null) {
			listener.onLoaded(result);
		}
	}
}
