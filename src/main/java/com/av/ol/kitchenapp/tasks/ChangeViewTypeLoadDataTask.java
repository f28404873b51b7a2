/*
 * Reads the user's list type on a background thread and hands it, together with the permissions
 * used to choose it, to the listener on the main thread. A fresh UserPermissions is passed to
 * PreferencesUtil.getListType, and both are returned in a ChangeViewTypeLoadDataHolder.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.interfaces.ChangeViewTypeLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.ChangeViewTypeLoadDataHolder;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class ChangeViewTypeLoadDataTask extends AsyncTask<Void, Void, ChangeViewTypeLoadDataHolder> {

    private final ChangeViewTypeLoadDataTaskListener listener;

    public ChangeViewTypeLoadDataTask(ChangeViewTypeLoadDataTaskListener changeViewTypeLoadDataTaskListener) {
        this.listener = changeViewTypeLoadDataTaskListener;
    }

    @Override
    protected ChangeViewTypeLoadDataHolder doInBackground(Void... voids) {
        // The same instance is used for the lookup and stored in the holder, so the listener sees
        // exactly the permissions the list type was chosen with.
        UserPermissions userPermissions = new UserPermissions();
        String listType = PreferencesUtil.getListType(userPermissions);

        return new ChangeViewTypeLoadDataHolder(userPermissions, listType);
    }

    @Override
    protected void onPostExecute(ChangeViewTypeLoadDataHolder changeViewTypeLoadDataHolder) {
        // With no listener the loaded data is discarded.
        if (listener != null) {
            listener.onLoaded(changeViewTypeLoadDataHolder);
        }
    }
}
