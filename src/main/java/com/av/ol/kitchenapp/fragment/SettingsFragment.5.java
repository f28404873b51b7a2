package com.av.ol.kitchenapp.fragment;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.SettingListView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.SettingsReloadDataListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.SettingsDataHolder;
import com.av.ol.kitchenapp.tasks.SettingsLoadDataTask;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseDrawerFragment {

    private SettingListView viewSettingList;

    private CommonCircularProgressView progressView;
    private SettingsDataHolder holder;

    private AsyncTask<Void, Void, SettingsDataHolder> settingsLoadDataTask;

    private void reloadDataOnBg(SettingsReloadDataListener listener) {
        settingsLoadDataTask = new SettingsLoadDataTask(getContext(),
                settingsDataHolder -> {
                    // The load finishes after a background delay. By then the fragment may be
                    // detached or its views not yet found. In that case the result is dropped and
                    // the listener is not called.
                    if (getContext() != null && viewSettingList != null) {
                        holder = settingsDataHolder;
                        viewSettingList.setSetServerSettings(holder.getServerSettingsSet());
                        if (listener != null) {
                            listener.onDataLoaded();
                        }
                    }
                });
        // Runs on the shared thread pool rather than AsyncTask's default serial executor, so this
        // load is not queued behind other AsyncTasks in the app.
        settingsLoadDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private boolean isRunning(int downloadType) {
        return PreferencesUtil.getDownloadingStatus(downloadType);
    }

    private String getUpdateText(int downloadType) {
        // The downloading status is read from preferences on every call, so the label follows the
        // current state rather than a cached one.
        return CommonStringUtils.getStringUpperCase(
                requireContext(),
                isRunning(downloadType) ? R.string.progress_update : R.string.action_update);
    }

    private String getLastUpdateInfo(long lastUpdated) {
        // A zero or negative timestamp means no update has been recorded, and the caller gets null
        // instead of a date line.
        if (lastUpdated <= 0) return null;
        return getString(
                R.string.info_last_updated,
                CommonDateTimeUtils.getDateTimeFromLongMs(new Date(lastUpdated).getTime()));
    }

    private String getCookTimeDefaultInterval() {
        // Zero or negative shows as disabled. Any other value picks the plural form and fills in
        // the number, e.g. 30 gives the short form for 30 seconds.
        return PreferencesUtil.getCookTimeDefaultInterval() <= 0
                ? getString(R.string.pin_data_type_disabled)
                : getResources().getQuantityString(
                        R.plurals.plural_time_second_short,
                        PreferencesUtil.getCookTimeDefaultInterval(),
                        PreferencesUtil.getCookTimeDefaultInterval());
    }

    private String getPickPackScanningType() {
        return null;
    }

    private String getPickPackScanQuantityType() {
        return null;
    }

    private String getPickPackCodeType() {
        return null;
    }

    private String getPrepPackScanningType() {
        return null;
    }

    private String getPrepPackScanQuantityType() {
        return null;
    }

    private String getPrepPackCodeType() {
        return null;
    }

    private String getQaScanScanningType() {
        return null;
    }

    private String getQaScanCodeType() {
        return null;
    }

    private String getOrderSummaryCodeType() {
        return null;
    }

    private String getBarcodeScannerHardwareVendors() {
        return null;
    }

    /**
     * Requires holder to be set by a completed load. Empty tag names are skipped. For example,
     * names "Hot", "" and "Cold" with include-others enabled give "Hot, Cold + " followed by the
     * include-others text. No names and no include-others give the no-selection text.
     */
    private String getTags() {
        StringBuilder tags = new StringBuilder();
        for (String tag : holder.getTagNames()) {
            if (!CommonStringUtils.isEmpty(tag)) {
                if (tags.length() > 0) tags.append(", ");
                tags.append(tag);
            }
        }
        if (PreferencesUtil.canTagIncludeOthers()) {
            if (tags.length() > 0) tags.append(" + ");
            tags.append(getString(R.string.tag_include_others_info));
        }
        if (tags.length() > 0) {
            return tags.toString();
        } else {
            return getString(R.string.tags_no_selected);
        }
    }

    protected void findViews(View view) {
        viewSettingList = view.findViewById(R.id.setting_list_view);
        progressView = view.findViewById(R.id.progressView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 71) {
            boolean permissionGranted = true;
            boolean permissionDeniedForever = false;
            for (int i = 0, n = permissions.length; i < n; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (result == PackageManager.PERMISSION_DENIED) {
                    permissionGranted = false;
                    // A denied permission for which no rationale should be shown means the user
                    // chose not to be asked again. Only system settings can grant it then, so the
                    // loop stops at the first such permission.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        permissionDeniedForever = true;
                        break;
                    }
                }
            }
            // An empty permissions array leaves permissionGranted true, so the camera test opens
            // in that case too.
            if (permissionGranted) {
                DialogUtils.displayBarcodeScannerCameraTest(getChildFragmentManager());
            } else if (permissionDeniedForever && getContext() != null) {
                new AlertDialog.Builder(requireContext())
                        .setMessage(R.string.permission_dialog_deny_camera)
                        .setPositiveButton(
                                R.string.action_ok,
                                (dialog, which) -> CommonIntentUtils.openAppPermissions(requireContext()))
                        .setNegativeButton(R.string.action_cancel, null)
                        .show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy() on every destroy of this fragment.
        createBackup();
        super.onDestroy();
    }

    private void createBackup() {
        EventBus.getDefault().post(new BaseActivityEvent(20));
    }

    /**
     * MAIN thread mode makes these row reloads run on the UI thread whatever thread posted the
     * event. Each branch checks viewSettingList because it stays null until findViews runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent event) {
        switch(event.type) {
            case 2:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(201);
                }
                break;
            case 3:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(200);
                }
                break;
            case 35:
                if (viewSettingList != null) {
                    viewSettingList.reloadAllRows();
                }
                break;
            case 4:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(203);
                }
                break;
            case 5:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(202);
                }
                break;
            case 47:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(214);
                }
                break;
            case 68:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(216);
                }
                break;
            case 38:
                if (viewSettingList != null) {
                    viewSettingList.reloadAllRows();
                }
                break;
            case 6:
                if (viewSettingList != null) {
                    viewSettingList.reloadAllRows();
                }
                break;
            case 33:
                if (viewSettingList != null) {
                    viewSettingList.reloadAllRows();
                    viewSettingList.applyDisplayMenuOptions();
                }
                break;
            case 63:
                if (viewSettingList != null) {
                    viewSettingList.reloadAllRows();
                    viewSettingList.applyDisplayMenuOptions();
                }
                break;
            case 200:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(2605);
                }
                break;
            case 201:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(3403);
                }
                break;
            // These three event types all refresh the same row.
            case 50:
            case 49:
            case 51:
                if (viewSettingList != null) {
                    viewSettingList.reloadRow(2605);
                }
                break;
            case 31:
                updateNetworkStatus();
                break;
            case 53:
                log("onBaseFragmentEvent DISPLAY_TOAST_FOR_LABEL");
                displayLabelToastFromEvent(event.params);
                break;
            case 54:
                log("onBaseFragmentEvent DISPLAY_TOAST_FOR_RECEIPT");
                displayReceiptToastFromEvent(event.params);
                break;
        }
    }
}
