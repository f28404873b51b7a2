/*
 * Drives the in-app self-update. checkLatestVersion records the running version code, the bucket
 * path and the device file for update.json, then starts CheckVersionTask, which reads those
 * package-private fields on its worker thread. When that task finds a higher version, it calls
 * startUpdateVersion, which shows the panel, downloads the apk and hands it to the installer. Both
 * downloads report to progressChanged, which adds to one byte counter shown in the panel. A single
 * task field holds whichever of the two tasks was started last; it is closed when the panel is
 * removed or a new check begins.
 */
package com.av.ol.kitchenapp.controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.av.ol.common.utils.CommonAppUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonFileUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.UpdateAppControllerListener;
import com.av.ol.kitchenapp.interfaces.UpdateAppListener;
import com.av.ol.kitchenapp.model.helpers.UpdateAppHelper;
import com.av.ol.kitchenapp.utils.Constants;
import com.av.ol.kitchenapp.views.UpdateAppView;

import java.io.File;

import timber.log.Timber;

/**
 * Shows an update panel at the bottom of the parent layout. Also receives progress events for the
 * update.json download made by CheckVersionTask and for the app.apk download.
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

    /**
     * Package-private so that CheckVersionTask can reach the context through it.
     */
    final UpdateAppControllerListener listener;

    private UpdateAppView updateAppView;
    /**
     * Holds the version check or, after startUpdateVersion, the apk download; only one is tracked
     * at a time.
     */
    private AsyncTask<Void, Void, UpdateAppHelper> checkVersionTask;

    String updatePath;
    long currentVersionCode;
    private File outputAppApkFile;
    /**
     * Running total for the progress text. It is reset only when an apk download starts, so bytes
     * of update.json are counted until then.
     */
    private long downloadedBytes;
    File outputUpdateJsonFile;

    public UpdateAppController(UpdateAppControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the path one directory level at a time with mkdir, parent first. For kds_app.apk the
     * result is the external dir, then .VENDOR_DATA/.APK_INSTALLATIONS/kds_app.apk. Returns null
     * when external storage is not available.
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
            // The panel spans the parent's width minus 24dp on each side and sits at the bottom
            // centre.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMarginStart(CommonScreenUtils.dpToPx(parentLayout.getContext(), 24));
            params.setMarginEnd(CommonScreenUtils.dpToPx(parentLayout.getContext(), 24));
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            updateAppView = new UpdateAppView(parentLayout.getContext());
            // getPosition puts the panel at index 1 when the parent already has two or more
            // children, otherwise at index 0. With three children, for example, it becomes the
            // second child.
            parentLayout.addView(updateAppView, getPosition(parentLayout.getChildCount()), params);
            ViewCompat.setElevation(updateAppView, CommonScreenUtils.dpToPx(parentLayout.getContext(), 1));
            updateAppView.setListener(this);
            log("init END");
        }
    }

    @Override
    public void hide() {
        removeView();
    }

    public void removeView() {
        if (updateAppView != null) {
            // Removing the panel also closes the current check or download task.
            CommonAsyncTaskUtils.closeTask(checkVersionTask);
            log("removeView START");
            ((ViewGroup) updateAppView.getParent()).removeView(updateAppView);
            // With the field cleared, progress events that still arrive skip the panel, and init
            // can build it again.
            updateAppView = null;
            log("removeView END");
        }
    }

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
        init();
        // init runs first so that updateAppView is set before startUpdate is called on it.
        updateAppView.startUpdate();
    }

    private int getPosition(int childCount) {
        return childCount > 1 ? 1 : 0;
    }

    /**
     * Shows the panel and downloads app.apk from the bucket to the device file, with its progress
     * in the panel. The downloaded file goes to the system's installer; a failed download hides
     * the panel.
     */
    @SuppressLint("StaticFieldLeak")
    final void startUpdateVersion(final UpdateAppHelper updateAppHelper) {
        log("startUpdateVersion " + updateAppHelper.getServerLatestVersion());
        displayNotifications();
        outputAppApkFile = generateFile(getContext(), DEVICE_FILE_APP_APK);
        // Resetting here limits the count to the apk's own bytes, since update.json progress went
        // into the same counter.
        downloadedBytes = 0;
        // Replaces the already finished check task in the field, so removeView now closes this
        // download.
        checkVersionTask = new AsyncTask<Void, Void, UpdateAppHelper>() {
            @Override
            protected UpdateAppHelper doInBackground(Void... args) {
                try {
                    CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(getContext(), "YOUR_COGNITO_IDENTITY_POOL_ID", Constants.COGNITO_POOL_REGION);
                    log("Download app.apk file");
                    new AmazonS3Client(credentialsProvider).getObject(new GetObjectRequest("android-applications", updatePath + SERVER_FILE_APP_APK)
                            .withGeneralProgressListener(UpdateAppController.this), outputAppApkFile);
                    // The helper is returned only as a success marker. Any exception leads to
                    // null, and onPostExecute then hides the panel.
                    return updateAppHelper;
                } catch (Exception e) {
                    Timber.e(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(UpdateAppHelper result) {
                if (result == null) {
                    log("Downloading app.apk, result IS NULL");
                    hide();
                    return;
                }
                try {
                    // Handed over through the app's FileProvider, as the installer can't read
                    // this app's file paths.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", outputAppApkFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Starts CheckVersionTask for update.json under the app_update directory of the bucket, with
     * the running version code. A check still running is closed first.
     */
    @SuppressLint("StaticFieldLeak")
    public void checkLatestVersion(final Context context) {
        // These three fields must be assigned before the task starts, because CheckVersionTask
        // reads them while running.
        currentVersionCode = CommonAppUtils.getVersionCode(context);
        // The check always looks under app_update/, so the file requested is
        // app_update/update.json.
        updatePath = DIRECTORY_APP_UPDATE + "/";
        outputUpdateJsonFile = generateFile(context, DEVICE_FILE_UPDATE_JSON);
        CommonAsyncTaskUtils.closeTask(checkVersionTask);
        checkVersionTask = new CheckVersionTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs on the download thread. The bytes received so far are shown in the panel, while it is
     * there.
     */
    @Override
    public void progressChanged(ProgressEvent progressEvent) {
        // Each event carries only the bytes moved since the previous one, so they are summed; for
        // example, events of 8192 and 4096 bytes give 12288.
        downloadedBytes += progressEvent.getBytesTransferred();
        // The field is copied once, so a removeView on the main thread between the null check and
        // the post cannot cause a null dereference.
        final UpdateAppView view = updateAppView;
        if (view != null) {
            final String size = Formatter.formatShortFileSize(getContext(), downloadedBytes);
            // Posted because this listener runs on the download thread, and the panel must be
            // updated on its UI thread.
            view.post(() -> view.updateStatus(getContext().getString(R.string.progress_update_downloaded, size)));
        }
    }

    final void log(String message) {
        Timber.d(message);
    }

}
