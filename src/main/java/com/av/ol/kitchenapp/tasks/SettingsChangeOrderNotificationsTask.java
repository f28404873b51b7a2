/*
 * Sets the status of every stored order notification to the given flag in a background database
 * update. Nothing happens on completion.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;

public class SettingsChangeOrderNotificationsTask extends AsyncTask<Void, Void, Boolean> {

	private final boolean status;

	public SettingsChangeOrderNotificationsTask(final boolean status) {
		this.status = status;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		DatabaseUtils.getInstance().getOrderNotificationEntityDAO().changeAllToStatus(status);
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {

	}
}
