/*
 * Sends a login request in the background. On success it marks buffered requests as not processing
 * and clears part of the local data before reporting success. On failure it passes the error
 * response to the listener and then clears the stored login.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.utils.LoginUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class LoginRequestTask extends AsyncTask<Void, Void, ApiResponse> {
    private final DownloadTaskListener listener;
    private final String email;
    private final String password;

    /**
     * Creates a new login request task
     *
     * @param email user's email
     * @param password user's password
     * @param listener listener
     */
    public LoginRequestTask(String email, String password, DownloadTaskListener listener) {
        this.email = email;
        this.password = password;
        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        // Must not return null, because isSuccess is called on it directly.
        ApiResponse apiResponse = LoginUtils.login(email, password, true);

        if (apiResponse.isSuccess()) {
            // Runs only after a successful login, before the partial clean-up.
            DatabaseUtils.getInstance().getBufferRequestEntityDAO().setAllAsNotProcessing();
            PreferencesUtil.cleanDB(false, true, false);
        }

        return apiResponse;
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        // With no listener or a null response, nothing is reported and the login is not cleaned.
        if (listener != null && apiResponse != null) {
            if (apiResponse.isSuccess()) {
                listener.onTaskSuccess();
            } else {
                // The error is reported first, and the stored login is cleared afterwards on the
                // main thread.
                listener.onTaskError(apiResponse);
                PreferencesUtil.cleanLogin();
            }
        }
    }
}
