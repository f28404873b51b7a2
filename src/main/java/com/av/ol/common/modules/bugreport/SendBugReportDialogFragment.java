/*
 * Shows a full-screen progress dialog that checks storage permissions, runs
 * GenerateDataForBugReportTask to gather and attach diagnostic files, and then opens Instabug bug
 * reporting. newInstance puts the creation values into the fragment's arguments Bundle, and
 * onCreateDialog reads them back, so they survive when the system recreates the fragment. Control
 * runs from onCreateDialog to a posted checkPermissionsAndSendBugReport, then generateData, then
 * the task callbacks, which call sendBugReport and dismiss. An optional BugReportListener, set
 * with setListener before the task starts, supplies an extra message and extra user data. The
 * running task is kept in a field so onDestroyView can close it.
 */
package com.av.ol.common.modules.bugreport;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.av.ol.common.R;
import com.av.ol.common.dialogs.CommonDialogFragment;
import com.av.ol.common.interfaces.PermissionAskListener;
import com.av.ol.common.models.results.SendEmailResult;
import com.av.ol.common.modules.bugreport.interfaces.BugReportListener;
import com.av.ol.common.modules.bugreport.interfaces.GenerateDataForBugReportListener;
import com.av.ol.common.modules.bugreport.tasks.GenerateDataForBugReportTask;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonPermissionUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.instabug.library.InstabugColorTheme;

import java.io.File;
import java.util.ArrayList;

public class SendBugReportDialogFragment extends CommonDialogFragment {
    //region Vars
    private AsyncTask<Void, Void, SendEmailResult> generateDataTask;

    /**
     * Passed to the permission check and matched in onRequestPermissionsResult, so only this
     * dialog's own permission results are handled there.
     */
    private static final int REQUEST_PERMISSIONS_FOR_REPORT = 1000;

    private static final String ARG_ORDERLORD_APP = "ARG_ORDERLORD_APP";
    private static final String ARG_DATABASE_NAME = "ARG_DATABASE_NAME";
    private static final String ARG_SHARED_PREFS_XML_FILE_NAME = "ARG_SHARED_PREFS_XML_FILE_NAME";
    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";

    private int orderlordApp;
    private String databaseName;
    private String sharedPrefsXmlFileName;

    /**
     * Optional. When it is null, the task gets null for both the extra message and the extra user
     * data. It is not stored in the arguments Bundle, so a recreated instance has no listener
     * until setListener is called again.
     */
    private BugReportListener listener;
    //endregion

    //region Views
    private View ltRoot;
    private CommonCircularProgressView progressView;
    private TextView txtMessage;
    //endregion

    //region Constructor
    public static SendBugReportDialogFragment newInstance(int orderlordApp,
                                                          String baseName,
                                                          String sharedPrefsXmlFileName,
                                                          boolean isDarkMode) {
        // The values are written to the arguments Bundle rather than to fields, so initData and
        // isDarkMode can still read them after the fragment is recreated.
        SendBugReportDialogFragment fragment = new SendBugReportDialogFragment();

        Bundle args = new Bundle();

        args.putInt(ARG_ORDERLORD_APP, orderlordApp);
        args.putString(ARG_DATABASE_NAME, baseName);
        args.putString(ARG_SHARED_PREFS_XML_FILE_NAME, sharedPrefsXmlFileName);
        args.putBoolean(ARG_IS_DARK_MODE, isDarkMode);

        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }
    //endregion

    //region Set
    public void setListener(BugReportListener listener) {
        this.listener = listener;
    }
    //endregion

    //region Create view and View data
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog is used rather than an AlertDialog, so the custom progress layout fills
        // an untitled, full-screen window.
        Dialog dialog = new Dialog(getContext());

        // The platform requires requestWindowFeature to be called before setContentView and throws
        // otherwise.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        dialog.setContentView(R.layout.common_dialog_send_report);

        // The views must be found and the arguments read before the dark-mode styling below uses
        // ltRoot, txtMessage and progressView.
        findViews(dialog);
        initData();

        // Dark mode only changes colours; the light appearance comes from the layout itself.
        if (isDarkMode()) {
            ltRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.identity_grey_darker_pressed));
            txtMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            progressView.setColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
        }

        // Posting to the view's message queue starts the permission check, and any prompt, after
        // onCreateDialog has returned rather than while the dialog is being built.
        ltRoot.post(this::checkPermissionsAndSendBugReport);

        return dialog;
    }

    /**
     * Only a grant leads on to generateData. Both kinds of refusal show the same warning and never
     * dismiss the dialog, so the progress view stays up.
     */
    private void checkPermissionsAndSendBugReport() {
        CommonPermissionUtils.checkPermissionsInSignIn(this, true, REQUEST_PERMISSIONS_FOR_REPORT, new PermissionAskListener() {
            @Override
            public void onPermissionGranted() {
                generateData();
            }

            @Override
            public void onRationaleDialogDeny() {
                displayLongWarning(R.string.permission_dialog_storage_permission);
            }

            @Override
            public void onPermissionDeny() {
                displayLongWarning(R.string.permission_dialog_storage_permission);
            }
        });
    }

    /**
     * The task runs on the thread-pool executor, so it does not wait behind other AsyncTasks on
     * the default serial executor. On success the file list is ignored, because the task has
     * already attached the chunks to Instabug; the callback then opens the reporting screen. On
     * error the message is shown. Both paths dismiss the dialog.
     */
    private void generateData() {
        generateDataTask = new GenerateDataForBugReportTask(getContext(), orderlordApp, databaseName, sharedPrefsXmlFileName, new GenerateDataForBugReportListener() {
            @Override
            public void success(ArrayList<File> files) {
                sendBugReport();
                dismiss();
            }

            @Override
            public void error(Exception exception) {
                displayError(exception.getMessage());
                dismiss();
            }

            // The task calls this and getAdditionalMessage from its background thread, so the
            // listener's methods run off the main thread.
            @Override
            public ArrayList<String> getAdditionalUserData() {
                return listener != null ? listener.getAdditionalUserData() : null;
            }

            @Override
            public String getAdditionalMessage() {
                return listener != null ? listener.getAdditionalMessage() : null;
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void sendBugReport() {
        // The Instabug colour theme follows the same dark-mode argument that sets the dialog
        // colours.
        CommonInstabugUtils.showBugReporting(isDarkMode() ? InstabugColorTheme.InstabugColorThemeDark : InstabugColorTheme.InstabugColorThemeLight);
    }

    /**
     * The keys match those written by newInstance. A fragment created without arguments makes
     * requireArguments throw.
     */
    private void initData() {
        orderlordApp = requireArguments().getInt(ARG_ORDERLORD_APP);
        databaseName = requireArguments().getString(ARG_DATABASE_NAME);
        sharedPrefsXmlFileName = requireArguments().getString(ARG_SHARED_PREFS_XML_FILE_NAME);
    }

    /**
     * This is read from the arguments on each call instead of being cached, so it works before
     * initData has run.
     */
    private boolean isDarkMode() {
        return this.requireArguments().getBoolean(ARG_IS_DARK_MODE);
    }
    //endregion

    //region Permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are scanned in order. A denied permission for which no rationale may be
        // shown (the user blocked further prompts) marks deny and stops the scan. A denied
        // permission that can still show a rationale only cancels the re-check. For example,
        // results of [granted, denied with rationale] lead to neither a re-check nor the settings
        // dialog.
        if (requestCode == REQUEST_PERMISSIONS_FOR_REPORT) {
            boolean shouldCheckAgain = true;
            boolean deny = false;

            for (int index = 0, permissionsLength = permissions.length; index < permissionsLength; index++) {
                String permission = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        deny = true;
                        shouldCheckAgain = false;
                        break;
                    } else {
                        shouldCheckAgain = false;
                    }
                }
            }

            if (shouldCheckAgain) { //nothing denied, run the check again without any popup
                checkPermissionsAndSendBugReport();
            } else if (deny && getContext() != null) { //permission are force disable ask grant again in settings
                // The settings screen is offered because the system no longer shows its own prompt
                // for a permission blocked this way.
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.permission_dialog_deny_storage)
                        .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> CommonIntentUtils.openAppPermissions(getContext()))
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //endregion

    //region Bind views and listeners
    private void findViews(Dialog dialog) {
        // These IDs must exist in common_dialog_send_report. If one is missing, its field stays
        // null and the dark-mode styling in onCreateDialog fails.
        ltRoot = dialog.findViewById(R.id.ltRoot);
        progressView = dialog.findViewById(R.id.progressWheel);
        txtMessage = dialog.findViewById(R.id.txtMessage);
    }
    //endregion

    //region Lifecycle
    @Override
    public void onDestroyView() {
        // The task, which is null if permission was never granted, goes to
        // CommonAsyncTaskUtils.closeTask before the view is torn down.
        CommonAsyncTaskUtils.closeTask(generateDataTask);
        super.onDestroyView();
    }
    //endregion
}
