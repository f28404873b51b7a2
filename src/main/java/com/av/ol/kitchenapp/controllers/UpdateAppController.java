package com.av.ol.kitchenapp.controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonFileUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.kitchenapp.interfaces.UpdateAppControllerListener;
import com.av.ol.kitchenapp.interfaces.UpdateAppListener;
import com.av.ol.kitchenapp.model.helpers.UpdateAppHelper;
import com.av.ol.kitchenapp.views.UpdateAppView;

import java.io.File;

/**
 * Shows an update panel at the bottom of the parent layout. Also receives progress events for the
 * update.json download made by CheckVersionTask.
 */
public class UpdateAppController implements UpdateAppListener, ProgressListener {

    private static final String JSON_UPDATE_KEY_LATEST_VERSION = "latestVersion";
    private static final String JSON_UPDATE_KEY_LATEST_VERSION_CODE = "latestVersionCode";
    private static final String JSON_UPDATE_KEY_URL = "url";

    private static final String DEVICE_FILE_APP_APK = "kds_app.apk";
    private static final String SERVER_FILE_APP_APK = "app.apk";
    private static final String DEVICE_FILE_UPDATE_JSON = "kds_update.json";
    private static final String SERVER_FILE_UPDATE_JSON = "update.json";
    private static final String DIRECTORY_APP_UPDATE = "app_update";

    final UpdateAppControllerListener listener;

    private UpdateAppView updateAppView;
    private AsyncTask<Void, Void, UpdateAppHelper> checkVersionTask;

    String updatePath;
    long currentVersionCode;
    private File outputAppApkFile;
    File outputUpdateJsonFile;

    public UpdateAppController(UpdateAppControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Builds externalDir/.VENDOR_DATA/.APK_INSTALLATIONS/name, or returns null when external
     * storage is unavailable, so callers must check for null. mkdir creates one level only, which
     * is why the outer directory is made first.
     */
    private File generateFile(Context context, String name) {
        if (CommonFileUtils.isExternalStorageAvailable()) {
            File externalDir = CommonFileUtils.getExternalDir(context);

            File dir = new File(externalDir, ".VENDOR_DATA");
            if (!dir.exists()) {
                dir.mkdir();
            }

            File dirApkInstallations = new File(dir, ".APK_INSTALLATIONS");
            if (!dirApkInstallations.exists()) {
                dirApkInstallations.mkdir();
            }
            return new File(dirApkInstallations, name);
        }
        return null;
    }

    public void init() {
        if (updateAppView == null) {
            log("init START");
            ViewGroup parentLayout = listener.getParentLayout();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMarginStart(CommonScreenUtils.pxToDp(parentLayout.getContext(), 24));
            params.setMarginEnd(CommonScreenUtils.pxToDp(parentLayout.getContext(), 24));
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            updateAppView = new UpdateAppView(parentLayout.getContext());
            // This places the panel just above the first child rather than on top of all children.
            parentLayout.addView(updateAppView, getPosition(parentLayout.getChildCount()), params);
            // With 1dp of elevation the panel draws above siblings that have no elevation.
            ViewCompat.setElevation(updateAppView, CommonScreenUtils.dpToPx(parentLayout.getContext(), 1));
            updateAppView.setListener(this);
            log("init END");
        }
    }

    @Override
    public void hide() {
        removeView();
    }

    /**
     * The version-check task is closed before the view is detached.
     */
    public void removeView() {
        if (updateAppView != null) {
            CommonAsyncTaskUtils.closeTask(checkVersionTask);
            log("removeView START");
            ((ViewGroup) updateAppView.getParent()).removeView(updateAppView);
            updateAppView = null;
            log("removeView END");
        }
    }

    /**
     * Visible means attached. hide also removes the view, so show after hide builds a new one.
     */
    public boolean isVisible() {
        return updateAppView != null;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return listener.getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        return listener.getContext();
    }

    public void show() {
        init();
    }

    public void displayNotifications() {
        // Runs init first so that updateAppView is non-null when startUpdate is called.
        init();
        updateAppView.startUpdate();
    }

    /**
     * Insert index for the panel. Example: 3 children gives index 1, and 0 or 1 child gives index
     * 0.
     */
    private int getPosition(int childCount) {
        return childCount > 1 ? 1 : 0;
    }

    final void startUpdateVersion(final UpdateAppHelper updateAppHelper) {

    }

    @SuppressLint("StaticFieldLeak")
    public void checkLatestVersion(final Context context) {

    }

    @Override
    public void progressChanged(ProgressEvent progressEvent) {

    }

    final void log(String message) {

    }

}
