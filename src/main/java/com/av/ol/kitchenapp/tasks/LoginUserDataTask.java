/*
 * Applies tracking preferences after login. It enables or disables Firebase crash and performance
 * collection from the stored flags and reinitialises number-format separators, then notifies the
 * listener.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.controllers.NumberFormatController;
import com.av.ol.kitchenapp.interfaces.LoginUserTaskListener;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;

public class LoginUserDataTask extends AsyncTask<Void, Void, Boolean> {
    private final LoginUserTaskListener listener;

    public LoginUserDataTask(LoginUserTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(PreferencesUtil.isApplicationTrackingEnabledErrorTracking());
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(PreferencesUtil.isApplicationTrackingEnabledPerformanceTracking());
        NumberFormatController.reinitSeparators();

        // Always true; the listener is notified without reading it.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean status) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
