/*
 * Blocks the screen with a full-screen dialog while the device clock is judged wrong, offering the
 * system date settings and a check against a server. Each onResume refreshes the texts for whether
 * automatic time is on and starts a silent check. Tapping the compare button repeats the check
 * with error toasts. checkTimeInfo starts a TimeCheckTask with this fragment as listener, and the
 * result comes back through onTimeCheckResult. The dialog closes itself only after a successful
 * check, and only while CommonPreferencesUtil reports no time-check block.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.TimeCheckListener;
import com.av.ol.common.tasks.TimeCheckTask;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonToast;

public class WrongTimeBlockDialogFragment extends CommonDialogFragment implements View.OnClickListener, TimeCheckListener {

    private View ltRoot;
    private View ltCompareServer;

    private TextView txtTitle;
    private TextView txtDesc;
    private TextView txtUpdate;
    private TextView txtCompareServer;

    private CommonCircularProgressView progressView;

    /**
     * Holds the latest started check. It is passed to closeTask before it is replaced and again
     * when the view is destroyed.
     */
    private AsyncTask<String, Void, Integer> timeCheckTask;

    public static WrongTimeBlockDialogFragment newInstance(boolean isCancelable) {
        WrongTimeBlockDialogFragment fragment = new WrongTimeBlockDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setCancelable(isCancelable);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the window to fill the screen and puts a translucent black background behind
        // the content. This runs in onStart, when the dialog is about to be shown.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x66000000));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(isCancelable());
            getDialog().setCanceledOnTouchOutside(isCancelable());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getTheme() {
        return R.style.CommonFullScreenDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Built with the full-screen theme from getTheme. The layout must be set before findViews
        // and setListeners, because both need the looked-up views.
        dialog = new Dialog(getActivity(), getTheme());
        applyFocusableLogic(dialog);
        dialog.setContentView(R.layout.common_dialog_wrong_time_block);
        findViews(dialog);
        setListeners();
        return dialog;
    }

    private void setListeners() {
        txtUpdate.setOnClickListener(this);
        ltCompareServer.setOnClickListener(this);
    }

    private void findViews(Dialog dialog) {
        ltRoot = dialog.findViewById(R.id.root_layout);
        ltCompareServer = dialog.findViewById(R.id.compare_server_layout);

        txtTitle = dialog.findViewById(R.id.title_textview);
        txtDesc = dialog.findViewById(R.id.desc_textview);
        txtUpdate = dialog.findViewById(R.id.update_textview);
        txtCompareServer = dialog.findViewById(R.id.compare_server_textview);

        progressView = dialog.findViewById(R.id.progress_view);
    }

    /**
     * Runs on every resume, so returning from the date settings screen refreshes the texts for the
     * new automatic-time setting and rechecks without toasts.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateInfo();
        checkTimeInfo(false);
    }

    private void updateInfo() {
        // With automatic time off, the server comparison is hidden and the texts ask the user to
        // enable it. With it on, the comparison button shows and the texts describe a wrong clock.
        if (!CommonDateTimeUtils.isTimeAutomatic(getContext())) {
            ltCompareServer.setVisibility(View.GONE);

            txtTitle.setText(R.string.auto_time_disabled_title);
            txtDesc.setText(R.string.auto_time_disabled_desc);
            txtUpdate.setText(R.string.auto_time_disabled_update);
        } else {
            ltCompareServer.setVisibility(View.VISIBLE);

            txtTitle.setText(R.string.wrong_time_title);
            txtDesc.setText(R.string.wrong_time_desc);
            txtUpdate.setText(R.string.wrong_time_update);
        }
    }

    private void checkTimeInfo(boolean showExtendedError) {
        // With automatic time off, no check runs and the stored block flag is set. With it on, a
        // check starts only when isNetworkAvailable(true) returns true; otherwise nothing changes
        // on screen.
        if (!CommonDateTimeUtils.isTimeAutomatic(getContext())) {
            CommonPreferencesUtil.setTimeCheckIsBlocked(true);
        } else if (isNetworkAvailable(true)) {
            // The previous task goes to closeTask before the field is overwritten, so repeated
            // taps or resumes keep a single reference.
            closeTasks();

            progressView.setVisibility(View.VISIBLE);
            // The compare button stays disabled and shows progress text until onTimeCheckResult
            // restores it on failure.
            ltCompareServer.setEnabled(false);
            txtCompareServer.setText(R.string.wrong_time_check_time_progress);

            timeCheckTask = new TimeCheckTask(getContext(), showExtendedError, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void closeTasks() {
        CommonAsyncTaskUtils.closeTask(timeCheckTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeTasks();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.update_textview) {
            // Opens the system date and time settings. Any change made there is picked up in
            // onResume when the user returns.
            CommonIntentUtils.openIntent(getContext(), new Intent(Settings.ACTION_DATE_SETTINGS));
        } else if (id == R.id.compare_server_layout) {
            checkTimeInfo(true);
        }
    }

    @Override
    public void onTimeCheckResult(int checkResult, boolean showExtendedError) {
        // 1: success, 0: no connection, 2: time not as expected, 3: server returned an error code
        if (checkResult == 1) {
            // Success closes the dialog only when the stored block flag is clear; while the flag
            // is still set, the dialog stays open.
            if (!CommonPreferencesUtil.isTimeCheckBlocked()) {
                dismiss();
            }
        } else {
            // On any failure code the button is reset for another try. If automatic time was
            // turned off in the meantime, the comparison is hidden instead.
            if (!CommonDateTimeUtils.isTimeAutomatic(getContext())) {
                ltCompareServer.setVisibility(View.GONE);
            } else {
                ltCompareServer.setVisibility(View.VISIBLE);

                progressView.setVisibility(View.GONE);
                ltCompareServer.setEnabled(true);
                txtCompareServer.setText(R.string.wrong_time_check_time);

                // Toasts appear only for checks the user started. Example: a tap with no
                // connection gives result 0 and the no-connection toast, while the same result
                // from onResume shows nothing. Codes other than 0, 2 and 3 show no toast.
                if (showExtendedError) {
                    if (checkResult == 0) {
                        CommonToast.displayShortError(getContext(), R.string.toast_error_no_connection);
                    } else if (checkResult == 2) {
                        CommonToast.displayShortError(getContext(), R.string.wrong_time_title);
                    } else if (checkResult == 3) {
                        CommonToast.displayShortError(getContext(), R.string.error_http_code_server_error);
                    }
                }
            }
        }
    }
}
