/*
 * Shows a list of drivers that can be selected and keeps it refreshed on a timer. updateUsers
 * reloads the drivers with GetDriversStatusTask, whose result arrives in onDriversResult, and when
 * driver status is enabled it also schedules downloadRefresher, which runs GetUsersRequestTask.
 * That task's success or error callback calls updateUsers again, so the cycle repeats after the
 * configured number of minutes. stopAll cancels the pending runnable and both tasks, and
 * pull-to-refresh stops everything and restarts the cycle with no delay. Selection changes,
 * whether from the adapter or the unselect-all label, go to the DriverStatusListener and fade that
 * label in or out.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.av.ol.common.decorations.SpacesItemDecoration;
import com.av.ol.common.utils.CommonAnimationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonRefreshUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.DriverStatusAdapter;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.interfaces.DriverStatusListListener;
import com.av.ol.kitchenapp.interfaces.DriverStatusListener;
import com.av.ol.kitchenapp.interfaces.GetDriversStatusTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.model.main.User;
import com.av.ol.kitchenapp.tasks.GetDriversStatusTask;
import com.av.ol.kitchenapp.tasks.GetUsersRequestTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.List;

public class DriverStatusView extends RelativeLayout
    implements DriverStatusListListener, GetDriversStatusTaskListener,
    DownloadTaskListener
{
    /**
     * One handler per view, which holds any pending downloadRefresher.
     */
    private final Handler handler = new Handler();

    private CommonCircularProgressView progressViewDriverStatus;
    private TextView txtUnselectAll;
    private SwipeRefreshLayout ltSwipeRefresh;
    private RecyclerView recyclerViewDriverStatus;
    private View delimiterRight;

    private DriverStatusListener listener;
    private DriverStatusAdapter adapter;
    /**
     * Both tasks are kept so that closeTask can end a previous run before a new one starts or when
     * stopAll is called.
     */
    private AsyncTask<Void, Void, List<User>> getDriversStatusTask;
    private AsyncTask<Void, Void, ApiResponse> downloadUsersTask;

    /**
     * Read once in initData and passed to every GetUsersRequestTask, so a later account change is
     * not seen by this view.
     */
    private String email, password;
    private int sortingType;

    /**
     * A single Runnable instance, so the removeCallbacks call in stopAll matches and cancels
     * whatever updateUsers posted.
     */
    private final Runnable downloadRefresher = this::startDownloading;

    public DriverStatusView(@NonNull Context context)
    {
        super(context);
        init();
    }

    public DriverStatusView(@NonNull Context context,
        @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public DriverStatusView(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        RelativeLayout.inflate(getContext(), R.layout.view_driver_status, this);

        findViews();
        initData();
        setList();
        setListeners();
    }

    private void findViews()
    {
        progressViewDriverStatus = findViewById(
            R.id.driver_status_progress_view);
        txtUnselectAll = findViewById(R.id.unselect_all_textview);
        delimiterRight = findViewById(R.id.delimiter_right);
        recyclerViewDriverStatus = findViewById(
            R.id.driver_status_recycler_view);
        ltSwipeRefresh = findViewById(R.id.swipe_refresh_layout);

        ltSwipeRefresh.setColorSchemeResources(R.color.identity_orange,
            R.color.identity_green, R.color.identity_red,
            R.color.identity_blue);
    }

    public void updateDelimiterVisibility(String displaySize)
    {
        // The right delimiter is shown only for grid column display sizes.
        delimiterRight.setVisibility(PreferencesUtil.isAnyGridColumnViewType(
            displaySize) ? VISIBLE : GONE);
    }

    private void initData()
    {
        sortingType = PreferencesUtil.getCourierStatusSortingType();
        email = AccountsSettingsUtils.getAccountEmail();
        password = AccountsSettingsUtils.getAccountPassword();
    }

    private void setList()
    {
        recyclerViewDriverStatus.setHasFixedSize(true);
        recyclerViewDriverStatus.addItemDecoration(
            new SpacesItemDecoration(getResources().getDimensionPixelSize(
                R.dimen.driver_status_spacing)));
        // The adapter receives this view as its DriverStatusListListener, so selection changes
        // made in the list come back through changeDriverSelection.
        recyclerViewDriverStatus
            .setAdapter(adapter = new DriverStatusAdapter(getContext(), this));
    }

    private void setListeners()
    {
        txtUnselectAll.setOnClickListener(view -> {
            if (adapter != null)
            {
                adapter.unselectAll();

                if (listener != null)
                {
                    // The listener gets the now-empty selected set before the label fades out.
                    listener.changeDriverSelection(
                        adapter.getSelectedDrivers());
                }

                updateUnselectBtn();
            }
        });

        ltSwipeRefresh.setOnRefreshListener(() -> {

            if (listener != null)
            {
                // The analytics event is only tracked when a listener is present, but the download
                // is forced either way.
                listener.getMixpanelAPIHolder().trackEventAndIncrement(
                    getContext(), "Manual update couriers");
            }

            forceDownload();
        });
    }

    private void forceDownload()
    {
        // Stopping first keeps a pending delayed refresh or a running task from overlapping the
        // cycle that starts now.
        stopAll();
        updateUsers(true);
    }

    public void setListener(DriverStatusListener listener)
    {
        this.listener = listener;
    }

    public void reloadDrivers()
    {
        CommonAsyncTaskUtils.closeTask(getDriversStatusTask);

        // Runs on the thread pool; the result comes back through onDriversResult, which passes it
        // to the adapter.
        getDriversStatusTask = new GetDriversStatusTask(sortingType, this).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void updateData(List<User> drivers)
    {
        if (adapter != null)
        {
            adapter.updateData(drivers);
            updateUnselectBtn();
        }
    }

    private void updateUnselectBtn()
    {
        if (adapter != null && adapter.hasAnySelectedDriver())
        {
            CommonAnimationUtils.fadeIn(txtUnselectAll);
        }
        else
        {
            CommonAnimationUtils.fadeOut(txtUnselectAll);
        }
    }

    private void log(String text)
    {
    }

    @Override
    public void onDriversResult(List<User> drivers)
    {
        updateData(drivers);
    }

    private void startDownloading()
    {
        // The first call removes the initial progress view; later calls change nothing.
        changeUpdateStatus(true);

        CommonAsyncTaskUtils.closeTask(downloadUsersTask);

        downloadUsersTask = new GetUsersRequestTask(email, password, false,
            false, false, this).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // Removes the initial progress view from its parent the first time it is called
    private void changeUpdateStatus(boolean showProgress)
    {
        if (progressViewDriverStatus != null)
        {
            ((ViewGroup) progressViewDriverStatus.getParent()).removeView(
                progressViewDriverStatus);
            progressViewDriverStatus = null;
        }
    }

    public void updateUsers()
    {
        // Ends the pull-to-refresh spinner before a normal delayed cycle; this is the path both
        // task callbacks take.
        CommonRefreshUtils.setRefreshing(ltSwipeRefresh, false);
        updateUsers(false);
    }

    /**
     * Example: an interval of 5 gives 5 * 60000 = 300000 ms before the next download, and the long
     * literal keeps that product from overflowing int. The driver list is reloaded every time,
     * even when driver status is off and no download is scheduled.
     */
    public void updateUsers(boolean immediately)
    {
        reloadDrivers();
        changeUpdateStatus(false);

        if (PreferencesUtil.isKdsDriverStatus())
        {
            if (immediately)
                handler.post(downloadRefresher);
            else
                handler.postDelayed(downloadRefresher,
                    PreferencesUtil.getKdsDriverStatusUpdateInterval()
                        * 60000L);
        }
    }

    public void stopAll()
    {
        handler.removeCallbacks(downloadRefresher);
        // Pending posts are removed before the tasks are closed, so no new download is started
        // once this returns.
        CommonAsyncTaskUtils.closeTask(downloadUsersTask, getDriversStatusTask);
    }

    @Override
    public void onTaskSuccess()
    {
        updateUsers();
    }

    @Override
    public void onTaskError(ApiResponse response)
    {
        // When the timeline section is on, a failed user download is recorded there as a server
        // error for GET_USERS.
        if (PreferencesUtil.isEnabledTimelineSection())
        {
            DatabaseUtils.getInstance().createTimeline(
                Timeline.generalServerErrorOccurred(getContext(),
                    ApiRequestType.GET_USERS, response));
        }

        // Errors continue the cycle just as success does, so a failed download is retried after
        // the normal interval.
        updateUsers();
    }

    @Override
    public void changeDriverSelection(ArraySet<Integer> driversSet)
    {
        if (listener != null)
        {
            listener.changeDriverSelection(driversSet);
        }

        // The unselect-all label fades in while any driver is selected and fades out otherwise.
        updateUnselectBtn();
    }
}
