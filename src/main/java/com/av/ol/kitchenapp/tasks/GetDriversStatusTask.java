/*
 * Loads driver users with their status from the local database on a background thread, ordered by
 * the given sorting type. The resulting list is then handed to the listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.GetDriversStatusTaskListener;
import com.av.ol.kitchenapp.model.main.User;

import java.util.List;

public class GetDriversStatusTask extends AsyncTask<Void, Void, List<User>> {

    private final int sortingType;
    private final GetDriversStatusTaskListener listener;

    public GetDriversStatusTask(int sortingType, GetDriversStatusTaskListener listener) {
        this.sortingType = sortingType;
        this.listener = listener;
    }

    @Override
    protected List<User> doInBackground(Void... params) {
        return DatabaseUtils.getInstance().getUserEntityDAO().loadDriverStatus(sortingType);
    }

    @Override
    protected void onPostExecute(List<User> result) {
        // The list is passed on exactly as the DAO returned it, with no null check or copy.
        if (listener != null) {
            listener.onDriversResult(result);
        }
    }
}
