/*
 * Runs a database-backed queue of buffered requests one at a time. Callers add work through
 * background tasks or direct DAO inserts, and each of these ends by calling startNextTask.
 * startNextTask checks that a user is logged in and that no request is running or marked
 * processing, then marks the next row processing and starts its AsyncTask through the handler.
 * When a request finishes, one of the finish or postDelayed methods clears the active task and has
 * a background task pick the next request and a delay, which is then scheduled on the handler.
 * stop drops the handler, so nothing new starts until start is called again.
 */
package com.av.ol.kitchenapp.controllers;

import android.os.AsyncTask;
import android.os.Handler;

import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.BufferRequestControllerPostDelayedDataHolder;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.main.ApiRequest;
import com.av.ol.kitchenapp.model.main.BufferRequest;
import com.av.ol.kitchenapp.tasks.BufferRequestControllerPostDelayedDataTask;
import com.av.ol.kitchenapp.tasks.BufferRequestControllerStartConfirmOrdersDataTask;
import com.av.ol.kitchenapp.tasks.BufferRequestControllerStartDataTask;
import com.av.ol.kitchenapp.tasks.BufferRequestControllerStartSingleUpdateDataTask;
import com.av.ol.kitchenapp.tasks.BufferRequestControllerStartUpdateDataTask;
import com.av.ol.kitchenapp.tasks.BufferRequestControllerStartUpdateOrderTxnIdDataTask;
import com.av.ol.kitchenapp.utils.BackoffPolicyUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BufferRequestController {

    /**
     * Created with the constructing thread's Looper; every request start and status event is
     * posted through it, so once stop sets it to null those calls do nothing.
     */
    private Handler handler = new Handler();
    /**
     * AsyncTask returned by BufferRequest.startTask; while it runs, both gating checks refuse to
     * start another request.
     */
    private AsyncTask currentActiveTask = null;

    private boolean canUpdateData;
    private boolean isTaskRunning;

    /**
     * References kept only so cancelTasks can close them; starting another task of the same kind
     * replaces the reference, and only start closes the previous one first.
     */
    private AsyncTask<Void, Void, Boolean> bufferRequestControllerStartDataTask;
    private AsyncTask<Void, Void, Boolean> bufferRequestControllerStartUpdateDataTask;
    private AsyncTask<Void, Void, Boolean> bufferRequestControllerStartSingleUpdateDataTask;
    private AsyncTask<Void, Void, Boolean> bufferRequestControllerStartConfirmOrdersDataTask;
    private AsyncTask<Void, Void, Boolean> bufferRequestControllerStartUpdateOrderTxnIfDataTask;
    private AsyncTask<Void, Void, BufferRequestControllerPostDelayedDataHolder> bufferRequestControllerPostDelayedDataTask;

    //START
    //BASE

    public void start() {
        log("Start controller");
        canUpdateData = true;
        isTaskRunning = false;
        if (handler == null) {
            handler = new Handler();
        }
        CommonAsyncTaskUtils.closeTask(bufferRequestControllerStartDataTask);
        bufferRequestControllerStartDataTask = new BufferRequestControllerStartDataTask(this::startNextTask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * removeCallbacksAndMessages(null) drops pending and delayed request starts; tasks already
     * running are left alone, and cancelTasks cancels those.
     */
    public void stop() {
        log("Stop controller");
        canUpdateData = false;
        isTaskRunning = false;
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
    }

    //TASKS

    public void startUpdateTask(ArrayList<ModelUpdateFood> updateFoodDTOList) {
        bufferRequestControllerStartUpdateDataTask = new BufferRequestControllerStartUpdateDataTask(updateFoodDTOList, this::startNextTask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void startUpdateTask(ModelUpdateFood updateFoodDTO) {
        startUpdateTask(updateFoodDTO.getFoodId(), updateFoodDTO.getOrderId(), updateFoodDTO.getChangedQuantity(), updateFoodDTO.getFoodState());
    }

    public void startUpdateTask(ModelFood food, int foodState, int kitchenStatus) {
        startUpdateTask(food.getFoodId(), food.getOrderServerId(), foodState, kitchenStatus);
    }

    /**
     * Writes the buffer row and its API request on the calling thread instead of through an
     * AsyncTask, then tries to start the next request right away.
     */
    public void startUpdateTaskFromBg(ModelFood food, int foodState, int kitchenStatus) {
        int orderId = food.getOrderServerId();
        int foodId = food.getFoodId();
        insertUpdateTask(foodId, orderId, foodState, kitchenStatus);
        createApiRequest(new ApiRequest(ApiRequestType.UPDATE_ITEM, HttpUtils.getUpdateUrl(orderId, foodId, kitchenStatus, foodState)));
        log("startUpdateTaskFromBg, will call method startNextTask");
        startNextTask();
    }

    /**
     * Inserts one buffer row and one UPDATE_ITEM request for each kitchen status, all with the
     * same foodState; with no statuses nothing is inserted, but startNextTask still runs.
     */
    public void startUpdateTaskForArray(ModelFood food, int foodState, int... kitchenStatuses) {
        int foodId = food.getFoodId();
        int orderId = food.getOrderServerId();
        for (int kitchenStatus : kitchenStatuses) {
            insertUpdateTask(foodId, orderId, foodState, kitchenStatus);
            createApiRequest(new ApiRequest(ApiRequestType.UPDATE_ITEM, HttpUtils.getUpdateUrl(orderId, foodId, kitchenStatus, foodState)));
        }
        log("startUpdateTaskForArray, will call method startNextTask");
        startNextTask();
    }

    public void startUpdateTask(int foodId, int orderId, int foodState, int kitchenStatus) {
        bufferRequestControllerStartSingleUpdateDataTask = new BufferRequestControllerStartSingleUpdateDataTask(foodId, orderId, foodState, kitchenStatus, this::startNextTask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void startConfirmOrdersTask(ArrayList<Integer> orderServerIds) {
        bufferRequestControllerStartConfirmOrdersDataTask = new BufferRequestControllerStartConfirmOrdersDataTask(orderServerIds, this::startNextTask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void startUpdateOrderTxnIdTask(int orderId, String uniqueTxnId, String paymentStatus) {
        bufferRequestControllerStartUpdateOrderTxnIfDataTask = new BufferRequestControllerStartUpdateOrderTxnIdDataTask(orderId, uniqueTxnId, paymentStatus, this::startNextTask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The row is marked processing before the start is posted, so a second call arriving before
     * the task begins finds hasProcessingTask true and backs off.
     */
    public void startNextTask() {
        log("startNextTask -> can start?");
        if (canStartNextTask()) {
            log("startNextTask -> will start task");
            final BufferRequest bufferRequest = getNextTask();
            if (bufferRequest != null) {
                log("startNextTask -> founded task to process");
                setTaskAsProcessing(bufferRequest.getId());
                isTaskRunning = true;
                runNextTaskOnUI(bufferRequest);
            } else {
                log("startNextTask -> no tasks");
                // With an empty queue the UI is told there are zero buffered requests.
                updateBufferedRequestCountStatusOnUI(0);
            }
        }
    }

    /**
     * Callback of the delayed data task; the gating check was already made before that task was
     * launched, so the request is scheduled directly.
     */
    private void postDelayedRequestOnBg(final BufferRequest bufferRequest, long when) {
        if (bufferRequest != null) {
            log("postDelayedRequest -> founded task to process");
            isTaskRunning = true;
            runNextTaskDelayedOnUI(bufferRequest, when);
        } else {
            log("postDelayedRequest -> no tasks");
            updateBufferedRequestCountStatusOnUI(0);
        }
    }

    /**
     * Unlike startNextTask, this ignores rows marked processing, so a request stuck in processing
     * can be run again after the delay.
     */
    public void postDelayedRequest(long when) {
        currentActiveTask = null;
        isTaskRunning = false;
        log("postDelayedRequest CAN START?");
        if (!isTaskRunning && canStartNextTaskWithoutProcessingTaskCheck()) {
            log("postDelayedRequest -> will start task");
            bufferRequestControllerPostDelayedDataTask = new BufferRequestControllerPostDelayedDataTask(when, this::postDelayedRequestOnBg).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The holder's delay goes to Handler.postDelayed, which counts in milliseconds.
     */
    private void postDelayedRequestOnBg(BufferRequestControllerPostDelayedDataHolder holder) {
        postDelayedRequestOnBg(holder.getBufferRequest(), holder.getDelay());
    }

    /**
     * Error path: the backoff value is handed to the delayed data task, which chooses the next
     * request and the delay to wait before it.
     */
    public void finishLastTaskForErrorResponseAndStartNextTask(long backoffTimeInSeconds) {
        currentActiveTask = null;
        isTaskRunning = false;
        log("finishLastTaskForErrorResponseAndStartNextTask");
        if (canStartNextTaskWithoutProcessingTaskCheck()) {
            bufferRequestControllerPostDelayedDataTask = new BufferRequestControllerPostDelayedDataTask(backoffTimeInSeconds, this::postDelayedRequestOnBg).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Success path: BackoffPolicyUtils turns the attempt count into the wait before the next
     * request.
     */
    public void finishLastTaskForSuccessResponseAndStartNextTask(int attempts) {
        currentActiveTask = null;
        isTaskRunning = false;
        log("finishLastTaskForSuccessResponseAndStartNextTask?");
        if (canStartNextTaskWithoutProcessingTaskCheck()) {
            bufferRequestControllerPostDelayedDataTask = new BufferRequestControllerPostDelayedDataTask(BackoffPolicyUtils.calculateNextRunAfterSuccessResponseFromNow(attempts), this::postDelayedRequestOnBg).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Reads the handler into a local once, so a stop between the check and the post cannot cause a
     * null dereference; currentActiveTask is set only when the posted runnable runs.
     */
    private void runNextTaskOnUI(final BufferRequest bufferRequest) {
        log("runNextTaskOnUI -> check handler if is null (" + (this.handler != null) + ")");
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(() -> {
                log("runNextTaskOnUI -> start task");
                currentActiveTask = bufferRequest.startTask();
            });
        }
    }

    /**
     * A delayed start still pending when stop runs is removed by removeCallbacksAndMessages and
     * never fires.
     */
    private void runNextTaskDelayedOnUI(final BufferRequest bufferRequest, long when) {
        if (handler != null) {
            log("runNextTaskDelayedOnUI -> start task");
            handler.postDelayed(() -> {
                currentActiveTask = bufferRequest.startTask();
            }, when);
        }
    }

    private void updateBufferedRequestCountStatusOnUI(int count) {
        Handler handler = this.handler;
        if (handler != null) {
            // The event is posted to the default EventBus from the handler's thread; subscribers
            // receive the count as its payload.
            handler.post(() -> EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.UPDATE_BUFFERED_REQUESTS_COUNT_STATUS, count)));
        }
    }

    //MISC
    private boolean canStartNextTask() {
        // The database check for processing rows keeps a second request from starting while
        // another is marked processing but not yet started.
        return PreferencesUtil.isLoggedUser() && !CommonAsyncTaskUtils.isRunningTask(currentActiveTask) && !hasProcessingTask();
    }

    /**
     * Used after a request finishes, when that request's own row may still be marked processing.
     */
    private boolean canStartNextTaskWithoutProcessingTaskCheck() {
        return PreferencesUtil.isLoggedUser() && !CommonAsyncTaskUtils.isRunningTask(currentActiveTask);
    }

    //STOP
    public void cancelTasks() {
        // Closes every helper task, including the delayed scheduler, so no new request starts from
        // a pending callback.
        CommonAsyncTaskUtils.closeTask(
                bufferRequestControllerStartDataTask,
                bufferRequestControllerStartUpdateDataTask,
                bufferRequestControllerStartSingleUpdateDataTask,
                bufferRequestControllerStartConfirmOrdersDataTask,
                bufferRequestControllerStartUpdateOrderTxnIfDataTask,
                bufferRequestControllerPostDelayedDataTask
        );
        AsyncTask currentActiveTask = this.currentActiveTask;
        if (currentActiveTask != null) {
            // cancel(true) may interrupt the running request; rows already marked processing keep
            // that flag in the database.
            currentActiveTask.cancel(true);
            this.currentActiveTask = null;
            isTaskRunning = false;
        }
    }

    //DATABASE TASKS
    private void createApiRequest(ApiRequest apiRequest) {
        DatabaseUtils.getInstance().createApiRequest(apiRequest);
    }

    private void insertUpdateTask(int foodId, int orderId, int foodState, int kitchenStatus) {
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().insertUpdateTask(foodId, orderId, foodState, kitchenStatus);
    }

    private void insertConfirmOrdersTask(ArrayList<Integer> orderServerIds) {
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().insertConfirmOrdersTask(orderServerIds);
    }

    private BufferRequest getNextTask() {
        return DatabaseUtils.getInstance().getBufferRequestEntityDAO().getNextTask();
    }

    private void setTaskAsProcessing(int bufferRequestId) {
        DatabaseUtils.getInstance().getBufferRequestEntityDAO().setProcessing(bufferRequestId, true);
    }

    private boolean hasProcessingTask() {
        return DatabaseUtils.getInstance().getBufferRequestEntityDAO().hasProcessingTask();
    }

    @SuppressWarnings("unused")
    private int deleteById(int id) {
        return DatabaseUtils.getInstance().getBufferRequestEntityDAO().deleteById(id);
    }

    /**
     * Empty body, so the controller's log messages are discarded.
     */
    private void log(String message) {
    }

}
