/*
 * Logs the user out in the background. It records a logout analytics event and flushes analytics
 * data, then marks buffered requests as not processing and broadcasts an event asking the buffer
 * request controller to cancel its tasks. Next it clears the database, the login and all
 * preferences, stops printer refresh tasks and logs the user out of the support SDK. Finally it
 * notifies the listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.LogoutUserTaskListener;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.PrintingUtils;

import org.greenrobot.eventbus.EventBus;

public class LogoutUserDataTask extends AsyncTask<Void, Void, Boolean> {
    private final LogoutUserTaskListener listener;
    private final MixpanelAPIHolder mixpanelAPIHolder;

    public LogoutUserDataTask(Context context, LogoutUserTaskListener listener) {
        // The analytics holder is built from the context here, so the task itself keeps no
        // Context.
        this.mixpanelAPIHolder = new MixpanelAPIHolder(context);
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Tracked before the reset and flush that follow.
        this.mixpanelAPIHolder.trackEvent(null , "Logout user");
        this.mixpanelAPIHolder.checkAndResetData();
        this.mixpanelAPIHolder.flushData();

        DatabaseUtils.getInstance().getBufferRequestEntityDAO().setAllAsNotProcessing();
        // Posted from the background thread on the default EventBus; each subscriber's declared
        // thread mode decides where it runs.
        EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.CANCEL_TASKS_FOR_BUFFER_REQUEST_CONTROLLER));
        // Database and login data are cleared before all remaining preferences are removed.
        PreferencesUtil.cleanDB();
        PreferencesUtil.cleanLogin();
        PreferencesUtil.removeAllPreferences();
        PrintingUtils.stopRefreshingPrinterTasks();
        CommonInstabugUtils.logoutUser();

        return true;
    }

    @Override
    protected void onPostExecute(Boolean status) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
