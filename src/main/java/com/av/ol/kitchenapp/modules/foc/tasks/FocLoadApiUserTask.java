/*
 * Loads every stored API user from the local database on a background thread and passes the list
 * to the listener on the main thread.
 */
package com.av.ol.kitchenapp.modules.foc.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.modules.foc.interfaces.FocLoadApiUsersTaskListener;
import com.av.ol.kitchenapp.modules.foc.models.ApiUser;

import java.util.ArrayList;

public class FocLoadApiUserTask extends AsyncTask<Void, Void, ArrayList<ApiUser>> {

    private final FocLoadApiUsersTaskListener listener;

    public FocLoadApiUserTask(FocLoadApiUsersTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<ApiUser> doInBackground(Void... voids) {
        return  DatabaseUtils.getInstance().getApiUserEntityDAO().loadAll();
    }

    @Override
    protected void onPostExecute(ArrayList<ApiUser> apiUsers) {
        // The list is passed exactly as loadAll returns it, without checks. With no listener the
        // result is dropped.
        if (listener != null) {
            listener.onLoaded(apiUsers);
        }
    }
}
