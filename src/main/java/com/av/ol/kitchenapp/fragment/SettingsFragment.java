package com.av.ol.kitchenapp.fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.SettingListView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.SettingsDataHolder;
import com.av.ol.kitchenapp.tasks.SettingsLoadDataTask;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends BaseDrawerFragment {

    private SettingListView viewSettingList;
    private CommonCircularProgressView progressView;

    private boolean isFirstTime = true;

    private SettingsDataHolder holder;
    private static final int REQUEST_CAMERA_PERMISSION = 71;
    private AsyncTask<Void, Void, ApiResponse> downloadMenuTask;
    private AsyncTask<Void, Void, ApiResponse> downloadUsersTask;
    private AsyncTask<Void, Void, ApiResponse> downloadDeliveriesTask;
    private AsyncTask<Void, Void, ApiResponse> downloadAccountSettingsTask;
    private AsyncTask<Void, Void, ApiResponse> synchronizeAppSettingsTask;
    private AsyncTask<Void, Void, ItFiscalResultDTO> itFiscalRequestTask;
    private AsyncTask<Void, Void, ApiResponse> downloadStockManagementTask;
    private AsyncTask<Void, Void, SettingsDataHolder> settingsLoadDataTask;
    private AsyncTask<Void, Void, Boolean> settingsSetTagsTask;
    private AsyncTask<Void, Void, Boolean> settingsChangeErrorTrackingTask;
    private AsyncTask<Void, Void, Boolean> settingsChangeOrderNotificationsTask;
    private AsyncTask<Void, Void, Boolean> settingsChangePerformanceTrackingTask;
    private AsyncTask<Void, Void, ApiResponse> focDownloadApiUsersTask;

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // EventBus throws if the same subscriber registers twice, and onStart runs again after
        // every onStop, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Every task field is handed to closeTask here when the fragment stops; any new task field
        // must be added to this list as well.
        CommonAsyncTaskUtils.closeTask(downloadMenuTask, downloadUsersTask, downloadDeliveriesTask, downloadAccountSettingsTask,
                synchronizeAppSettingsTask, itFiscalRequestTask, downloadStockManagementTask, settingsLoadDataTask, settingsSetTagsTask,
                settingsChangeErrorTrackingTask, settingsChangeOrderNotificationsTask, settingsChangePerformanceTrackingTask, focDownloadApiUsersTask);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        AnalyticsUtils.setScreen("Settings");
        mixpanelAPIHolder.setScreen(getContext(), "Settings");

        findViews(view);

        setToolbar(R.string.menu_type_settings, 0);

        initDataFirstTime();

        return view;
    }

    private void initDataFirstTime() {
        progressView.displayAndStartAnimation();
        viewSettingList.hideSearch();

        // The thread pool executor lets this load run alongside other tasks instead of queuing
        // behind them on the serial default executor.
        settingsLoadDataTask = new SettingsLoadDataTask(getContext(), holder -> {
            // The load can finish after the fragment is detached or its views are gone; skip the
            // UI update then, leaving holder unset.
            if ((getContext() == null) || (viewSettingList == null)) {
                return;
            }

            // Until this callback runs, holder stays null, so code that uses it must not run
            // before the load finishes.
            this.holder = holder;

            viewSettingList.showSearch();
            viewSettingList.setSetServerSettings(holder.getServerSettingsSet());

            progressView.stopAnimation();
            CommonViewUtils.removeViews(progressView);

            setList();
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag makes reloadAllRows run on the first resume of this fragment instance only, not
        // on later resumes.
        if (isFirstTime) {
            isFirstTime = false;

            if (viewSettingList != null) {
                viewSettingList.reloadAllRows();
            }
        }
    }

}
