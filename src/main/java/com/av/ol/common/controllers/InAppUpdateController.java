/*
 * Checks Play for an app update and starts or resumes the update flow on the listener's activity.
 * hasNewVersion requests update info asynchronously. The result comes back to onSuccess, which
 * compares it with the availability and update type chosen at construction and stores the match.
 * startUpdate can only launch after such a match. A manager exists only from Lollipop on; without
 * one, every public method returns early.
 */
package com.av.ol.common.controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.av.ol.common.interfaces.InAppUpdateControllerListener;
import com.av.ol.common.utils.CommonBuildUtils;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import org.jetbrains.annotations.NotNull;

public class InAppUpdateController implements OnSuccessListener<AppUpdateInfo>, InstallStateUpdatedListener {

    /**
     * Passed to startUpdateFlowForResult, so the activity's result callback can tell this flow's
     * result apart by this code.
     */
    private static final int REQUEST_CODE_IN_APP_UPDATE = 2670;

    private AppUpdateManager appUpdateManager;
    private AppUpdateInfo appUpdateInfo;

    /**
     * The availability value that onSuccess treats as a match. The short constructor uses
     * UPDATE_AVAILABLE with the IMMEDIATE type.
     */
    @UpdateAvailability
    private int updateAvailability;

    @AppUpdateType
    private int appUpdateType;

    private InAppUpdateControllerListener listener;

    public InAppUpdateController(Context context, @NotNull InAppUpdateControllerListener listener) {
        initData(context, UpdateAvailability.UPDATE_AVAILABLE, AppUpdateType.IMMEDIATE, listener);
    }

    @SuppressLint("RestrictedApi")
    public InAppUpdateController(Context context, @UpdateAvailability int updateAvailability, @AppUpdateType int appUpdateType,
            @NotNull InAppUpdateControllerListener listener) {
        initData(context, updateAvailability, appUpdateType, listener);
    }

    private void initData(Context context, @UpdateAvailability int updateAvailability, @AppUpdateType int appUpdateType,
            @NotNull InAppUpdateControllerListener listener) {
        this.listener = listener;
        this.updateAvailability = updateAvailability;
        this.appUpdateType = appUpdateType;

        if (CommonBuildUtils.equalOrHigherThanLollipop()) {
            appUpdateManager = AppUpdateManagerFactory.create(context);
            // Registers this object for install-state changes. onStateUpdate ignores them, and
            // stopUpdate unregisters.
            appUpdateManager.registerListener(this);
        }
    }

    public void hasNewVersion() {

        if (!hasValidData()) {
            return;
        }

        // The info arrives later in onSuccess. Nothing is returned to the caller here.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(this);
    }

    public void startUpdate() {
        startUpdate(AppUpdateType.IMMEDIATE);
    }

    public void startUpdate(@AppUpdateType int appUpdateOptions) {

        // appUpdateInfo is set only by a matching onSuccess, so this method does nothing until
        // hasNewVersion has found an update.
        if (!hasValidData() || appUpdateInfo == null) {
            return;
        }

        try {
            // Null once stopUpdate has cleared the listener, in which case no flow is started.
            Activity activity = getActivity();
            if (activity != null) {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        appUpdateOptions,
                        activity,
                        REQUEST_CODE_IN_APP_UPDATE);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    public void stopUpdate() {
        if (!hasValidData()) {
            return;
        }
        appUpdateManager.unregisterListener(this);
        // Clearing the listener also makes getActivity return null, so any pending onSuccess
        // neither notifies nor launches.
        listener = null;
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {

        if (appUpdateInfo == null) {
            return;
        }

        // Both checks must hold. For example, an available update that allows only FLEXIBLE does
        // not match when the controller was built for IMMEDIATE.
        if ((appUpdateInfo.updateAvailability() == updateAvailability)
                && appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            this.appUpdateInfo = appUpdateInfo;
            if (listener != null) {
                listener.updateAvailable(appUpdateInfo);
            }
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // If an in-app update is already running, resume the update.
            try {
                Activity activity = getActivity();
                if (getActivity() != null) {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            REQUEST_CODE_IN_APP_UPDATE);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            // A downloaded update (flexible flow) is installed here.
            appUpdateManager.completeUpdate();
        }
    }

    @Override
    public void onStateUpdate(@NotNull InstallState installState) {

    }

    private Activity getActivity() {
        return (listener != null) ? listener.getActivity() : null;
    }

    private boolean hasValidData() {
        return (appUpdateManager != null);
    }
}
