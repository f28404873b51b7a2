package com.av.ol.common.helpers;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import com.av.ol.common.interfaces.AppVersionListener;
import com.av.ol.common.models.holders.versioncheck.ModelVersionChecker;
import com.av.ol.common.tasks.VersionCheckerTask;
import com.av.ol.common.utils.CommonAppUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonBuildUtils;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;

import java.util.Date;

/**
 * Compares the installed version code with version data fetched from a URL or cached in
 * preferences, and asks the listener to show a new-version dialog only when the fetched code is
 * higher.
 */
public class AppVersionChecker {

    private static final String TAG = "AppVersionChecker";

    private final AppVersionListener listener;

    private String urlAddress;

    /**
     * Holds the latest task so a new download or destroy() can close it; at most one task is kept
     * at a time.
     */
    private AsyncTask<String, Void, ModelVersionChecker> versionCheckerTask;

    public AppVersionChecker(AppVersionListener listener) {
        this.listener = listener;
        this.urlAddress = "https://version-check.example/raw/app-version";
    }

    public AppVersionChecker(AppVersionListener listener, String urlAddress) {
        this.listener = listener;
        this.urlAddress = urlAddress;
    }

    /**
     * Affects only downloads started after this call; a task already running keeps the address it
     * was built with.
     */
    public void switchUrlAddressToV3() {
        this.urlAddress = "https://version-check.example/raw/app-version-v3";
    }

    /**
     * This method checks current app version.
     * <p>
     * If response contains information that actual version is higher than currently installed
     * in device, the method execute a procedure to displaying dialog in application.
     */
    public void checkVersion(FragmentActivity activity) {
        try {
            if (activity == null || activity.isFinishing()) return;
            // isDestroyed() exists only from API 17, so the check is guarded by the build level.
            if (CommonBuildUtils.equalOrHigher(17) && activity.isDestroyed()) return;
            // Refetch when the last check is over an hour old; otherwise reuse the cached result,
            // and download anyway when that cache is missing or invalid.
            if (canDownloadAfterInterval(activity)) {
                downloadVersionData(activity, this.listener);
            } else {
                ModelVersionChecker model = ModelVersionChecker.parseStringToModel(CommonPreferencesUtil.getCheckAppVersionResult());
                if (model == null || !model.hasValidData()) {
                    downloadVersionData(activity, this.listener);
                } else {
                    hasAppVersionParameter(activity, model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refetches only when a valid cached result already exists; with no cache this does nothing.
     */
    public void notifyAboutNewVersion(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (CommonBuildUtils.equalOrHigher(17) && activity.isDestroyed()) return;
        ModelVersionChecker model = ModelVersionChecker.parseStringToModel(CommonPreferencesUtil.getCheckAppVersionResult());
        if (model != null && model.hasValidData()) {
            downloadVersionData(activity, this.listener);
        }
    }

    private void downloadVersionData(FragmentActivity activity, AppVersionListener listener) {
        // Without a network nothing new starts and any previous task is left as it is.
        if (!CommonNetworkUtils.isNetworkAvailable(activity)) {
            return;
        }
        // Closing the previous task first keeps at most one download in flight.
        CommonAsyncTaskUtils.closeTask(versionCheckerTask);
        versionCheckerTask = new VersionCheckerTask(activity, urlAddress, listener);
        // The thread pool executor keeps this download from queuing behind other AsyncTasks on the
        // default serial executor.
        versionCheckerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * @param context a Context used to check whether debug logging is enabled
     * @return true if difference between last check app version data and now greater than one hour.
     * In other case it returns false.
     */
    private boolean canDownloadAfterInterval(Context context) {
        long scheduleTime = CommonPreferencesUtil.getLastCheckNewVersion();
        long now = new Date().getTime();
        if (CommonDebugUtils.isDebug(context)) {
            CommonDebugUtils.print("canDownloadAfterInterval: " + scheduleTime + ", " +
                    "now " + now + ", " +
                    (now - scheduleTime) + " > " + DateUtils.HOUR_IN_MILLIS);
        }
        // A stored time of zero or less means no check was recorded, so a download is allowed.
        if (scheduleTime <= 0) {
            return true;
        }
        // Strictly greater: a difference of exactly 3,600,000 ms still returns false, and a
        // negative difference from a clock set back also returns false.
        return now - scheduleTime > DateUtils.HOUR_IN_MILLIS;
    }

    /**
     * Method which use to process response from server. Can be used insteadof
     * {@link #checkVersion(FragmentActivity)} if needed.
     */
    public void hasAppVersionParameter(FragmentActivity activity, ModelVersionChecker model) {
        if (activity == null || activity.isFinishing()) return;
        if (CommonBuildUtils.equalOrHigher(17) && activity.isDestroyed()) return;
        if (model != null) {
            if (CommonDebugUtils.isDebug(activity)) {
                CommonDebugUtils.print("hasAppVersionParameter: " + model.toString());
            }
            if (isNewerVersion(activity, model.getVersionCode())) {
                // No dialog is offered when Google Play is not installed.
                if (!hasGooglePlayInstalled(activity)) return;
                // Preferences decide whether the dialog may still be shown for this version code.
                if (CommonPreferencesUtil.canDisplayDialogNewVersion(model.getVersionCode())) {
                    if (listener != null) {
                        listener.displayNewVersion(model);
                    }
                }
            }
        }
    }

    private boolean hasGooglePlayInstalled(FragmentActivity activity) {
        return CommonIntentUtils.isGooglePlayInstalled(activity);
    }

    /**
     * @param context a Context used to {@link CommonAppUtils#getVersionCode(Context)}
     * @return true if newest version is higher than current version.
     * In other case false.
     */
    public boolean isNewerVersion(Context context, long newestVersionId) {
        try {
            int currentVersionId = CommonAppUtils.getVersionCode(context);
            // -1 on either side means unknown and never counts as newer; newest 42 against current
            // 41 is true, 42 against 42 is false.
            if (newestVersionId != -1 && currentVersionId != -1) {
                return newestVersionId > currentVersionId;
            }
        } catch (Exception e) {
            // A failure reading the installed version code is treated as not newer.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Destroys the thread which download data from server.
     */
    public void destroy() {
        // Only closes the running task; the listener is kept.
        CommonAsyncTaskUtils.closeTask(versionCheckerTask);
    }
}
