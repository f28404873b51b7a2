/*
 * Prepares app-wide state at startup on a background thread. It stops all printer processing and,
 * when a user is logged in, loads that user's record into the account settings and sets the
 * analytics email. It then refreshes analytics and calls the listener's onDataLoaded on the main
 * thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.controllers.PrinterController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.StartAppDataTaskListener;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsHelperUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class StartAppDataTask extends AsyncTask<Void, Void, Boolean> {

    private final StartAppDataTaskListener listener;

    public StartAppDataTask(StartAppDataTaskListener listener) {
        this.listener = listener;
    }
    @Override
    protected Boolean doInBackground(Void... voids) {
        // stop all printer processing
        PrinterController.stopAllProcessing();

        // setup current user account if possible
        if (PreferencesUtil.isLoggedUser()) {
            // The user record is looked up by the stored account email, and whatever the DAO
            // returns is handed to setUserData.
            String email = AccountsSettingsUtils.getAccountEmail();
            AccountsSettingsUtils.setUserData(DatabaseUtils.getInstance().getUserEntityDAO().findUserByEmail(email));
            AnalyticsUtils.setUserEmail(email);
        }

        // The analytics refresh runs whether or not a user is logged in.
        AnalyticsHelperUtils.updateAll();

        return Boolean.TRUE;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.onDataLoaded();
        }
    }
}
