/*
 * Keeps delivery data refreshing in a loop. A Handler schedules updateData, which starts
 * UpdateDeliveryDataTask, and onFinish schedules the next run from the task's result. When the
 * result reports buffered requests, a retry follows after 5 seconds. Success or error adds a
 * backoff to the refresh interval, and the error backoff grows with an attempt count kept in
 * preferences. An unauthorized reply posts an event and schedules nothing. canUpdateData gates all
 * rescheduling, and isTaskRunning keeps forced downloads from overlapping a run.
 */
package com.av.ol.kitchenapp.controllers;

import android.os.AsyncTask;
import android.os.Handler;

import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonBackoffPolicyUtils;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.interfaces.UpdateDataControllerListener;
import com.av.ol.kitchenapp.interfaces.UpdateDataTaskListener;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelUpdateDeliveryDataResult;
import com.av.ol.kitchenapp.tasks.UpdateDeliveryDataTask;
import com.av.ol.kitchenapp.utils.BackoffPolicyUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class UpdateDeliveryDataController implements UpdateDataTaskListener {

    private final UpdateDataControllerListener listener;
    private boolean canUpdateData;
    private boolean isTaskRunning;

    /**
     * Bound to the looper of the thread that constructs the controller; scheduled runs execute
     * there.
     */
    private final Handler handler = new Handler();
    private int attempt;
    private final long refreshIntervalInMs;
    private AsyncTask<Void, Void, ModelUpdateDeliveryDataResult> updateDeliveryDataTask;

    public UpdateDeliveryDataController(UpdateDataControllerListener listener) {
        this.listener = listener;
        refreshIntervalInMs = PreferencesUtil.getInternetRefreshIntervalInMs();
        attempt = PreferencesUtil.getUpdateDataTaskAttempt();
    }

    /**
     * Returns 0 when the last sync is older than the refresh interval setting taken as seconds,
     * otherwise the stored millisecond interval. For example, with 60 s and a sync 90 s ago the
     * first run is immediate, while a sync 30 s ago waits 60 s. A last sync date of 0 keeps the
     * full interval.
     */
    private long getInterval() {
        long interval = refreshIntervalInMs;
        if (PreferencesUtil.getLastSyncDate() > 0) {
            long now = DateUtils.getShiftedDateInMs();
            if (now - PreferencesUtil.getLastSyncDate() > PreferencesUtil.getInternetRefreshInterval() * 1000) {
                interval = 0L;
            }
        }
        return interval;
    }

    public void start() {
        Timber.d("Start controller");
        canUpdateData = true;
        isTaskRunning = false;
        // Pending runs are cleared first, so calling start twice does not schedule two loops.
        removeCallbacks();
        handler.postDelayed(this::updateData, getInterval());
    }

    public void stop() {
        Timber.d("Stop controller");
        canUpdateData = false;
        isTaskRunning = false;
        // A task that is already running is not cancelled, but with canUpdateData false its
        // onFinish schedules nothing.
        removeCallbacks();
    }

    private void updateData() {
        updateData(false);
    }

    private void updateData(boolean hideContent) {
        isTaskRunning = true;
        if (listener != null) {
            listener.onDownloading(hideContent);
        }
        Timber.d("Update data, hideContent %s", hideContent);

        // When a task is still running, no second one starts; the flag and the listener are still
        // updated.
        if (!CommonAsyncTaskUtils.isRunningTask(updateDeliveryDataTask)) {
            updateDeliveryDataTask = new UpdateDeliveryDataTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void forceDownloadData(boolean hideContent) {
        if (canUpdateData && !isTaskRunning) {
            Timber.d("Force download data PASSED");
            // The scheduled run is dropped so that the forced run does not get a duplicate.
            removeCallbacks();
            updateData(hideContent);
        }
    }

    private void removeCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFinish(ModelUpdateDeliveryDataResult result) {
        if (result.hasBufferedRequests()) {
            if (canUpdateData && handler != null && listener != null) {
                Timber.d("Update data, not updating because processing buffered requests");
                removeCallbacks();
                // A fixed 5 s retry that bypasses the backoff; the listener gets no result for
                // this run.
                handler.postDelayed(this::updateData, 5000);
                isTaskRunning = false;
            }
            return;
        }
        ApiResponse apiResponse = result.getApiResponse();
        if (apiResponse.isSuccess()) {
            PreferencesUtil.setUpdateDataTaskAttempt(1);

            if (listener != null) {
                // Saved order ids are reported only for a partial refresh; a full refresh uses
                // onSuccess.
                if (!result.isRefreshAllData() && result.hasSavedOrdersId()) {
                    listener.onSuccessWithOrderIds(apiResponse, result.getSavedOrdersId());
                } else {
                    listener.onSuccess(apiResponse);
                }
                reinitUpdate(true, result.getBufferedRequests());
            }
        } else if (apiResponse.isUnauthorized()) {
            PreferencesUtil.setUpdateDataTaskAttempt(1);
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_GET_UNAUTHORIZED));
        } else {
            PreferencesUtil.increaseUpdateDataTaskAttempt();
            PreferencesUtil.setLastSyncCode(apiResponse.getResponseType());
            if (listener != null) {
                listener.onError(apiResponse);
            }
            reinitUpdate(false, result.getBufferedRequests());
        }
    }

    /**
     * The chosen backoff is clamped at zero and added to the refresh interval. For example, 30000
     * ms plus a 10000 ms error backoff posts the next run 40000 ms later. The error path rereads
     * attempt after onFinish has raised it.
     */
    private void reinitUpdate(boolean isSuccess, int bufferedRequests) {
        if (canUpdateData && handler != null && listener != null) {
            long delay;
            if (isSuccess) {
                delay = BackoffPolicyUtils.calculateNextRunAfterSuccessResponseFromNow(bufferedRequests);
            } else {
                attempt = PreferencesUtil.getUpdateDataTaskAttempt();
                delay = CommonBackoffPolicyUtils.calculateNextRunAfterErrorResponseFromNow(attempt);
            }
            if (delay < 0) {
                delay = 0L;
            }
            removeCallbacks();
            handler.postDelayed(this::updateData, refreshIntervalInMs + delay);
        }
        // Cleared even when nothing is rescheduled, so forceDownloadData can pass again.
        isTaskRunning = false;
    }

}
