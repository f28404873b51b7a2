/*
 * Checks an email and password against the server in the background through LoginUtils.login,
 * called with a third argument of true. It reports success, or the failed ApiResponse, to an
 * optional listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.utils.LoginUtils;

public class CheckCredentialsRequestTask extends AsyncTask<Void, Void, ApiResponse> {

    @Nullable
    private final DownloadTaskListener listener;
    /**
     * Set only in the constructor and passed straight to LoginUtils.login.
     */
    private String email, password;

    public CheckCredentialsRequestTask(String email, String password, @Nullable DownloadTaskListener listener) {
        super();
        this.listener = listener;
        this.email = email;
        this.password = password;
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        return LoginUtils.login(email, password, true);
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        // No callback fires when the listener is null or login returns null.
        if (listener != null && response != null) {
            if (response.isSuccess()) {
                listener.onTaskSuccess();
            } else {
                listener.onTaskError(response);
            }
        }
    }
}
