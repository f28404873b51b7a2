/*
 * Checks on a timer whether the out-of-stock status should be downloaded and shows a dialog
 * listing the items when a download succeeds. startListening schedules a fixed-delay task on a
 * single-thread executor; the first run is aligned to the next minute boundary and later runs
 * follow every 60 seconds. Each run posts a runnable to the listener's handler, which checks login
 * and the confirmation setting and then starts a CheckLatestStockControllerStatusTask.
 * stopListening cancels the download, shuts down the executor and drops the listener; logging out
 * also triggers it.
 */
package com.av.ol.kitchenapp.controllers;

import android.os.AsyncTask;

import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.dialogs.OutOfStockDialogFragment;
import com.av.ol.kitchenapp.interfaces.OutOfStockListener;
import com.av.ol.kitchenapp.tasks.CheckLatestStockControllerStatusTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SettingsUtils;

import java.util.Calendar;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OutOfStockController {

    /**
     * The download task in flight, closed before a new one starts and when listening stops.
     */
    private AsyncTask<Void, Void, Boolean> downloadStockManagementServerDataTask;
    private OutOfStockListener listener;
    /**
     * Kept so a second dialog is not shown while this one is still showing.
     */
    private OutOfStockDialogFragment outOfStockDialog;
    /**
     * Created on the first startListening and set to null by stopListening, so a later start
     * builds a new executor.
     */
    private ScheduledThreadPoolExecutor timer;
    
    public OutOfStockController(OutOfStockListener listener) {
        this.listener = listener;
    }
    
    /**
     * Listening starts only when canStartListening allows it; calling this twice adds a second
     * repeating task to the same executor.
     */
    public void startListening() {
        if (canStartListening()) {
            if (timer == null) {
                timer = new ScheduledThreadPoolExecutor(1);
            }
            timer.scheduleWithFixedDelay(() -> {
                // Runs on the executor thread, so it only posts the work and skips it once the
                // activity is gone or finishing.
                if (listener != null && listener.getActivity() != null && !listener.getActivity().isFinishing()) {
                    listener.getHandler().post(outOfStockControllerRunnable);
                }
            }, getInterval(), 60 * 1000, TimeUnit.MILLISECONDS);
        }
    }
    
    /**
     * Delay until the next whole minute, for example 45 seconds past the minute gives 60000 -
     * 45000 = 15000 ms; it uses the seconds of the shifted calendar.
     */
    private long getInterval() {
        Calendar calendar = DateUtils.getShiftedCalendar();
        int currentSeconds = calendar.get(Calendar.SECOND);
        // calculate when it should run based on the current seconds
        long interval = 60 * 1000 - currentSeconds * 1000L;
        log("Interval " + interval);
        return interval;
    }
    
    /**
     * All three must hold: confirmation is not "disabled", stock levels are enabled, and the
     * account user is an inventory manager.
     */
    private boolean canStartListening() {
        return !AccountsSettingsUtils.getOutOfStockConfirmation().equals("disabled")
                && SettingsUtils.hasStockLevelEnabled()
                && DatabaseUtils.getInstance().getUserEntityDAO().isUserInventoryManager(AccountsSettingsUtils.getAccountEmail());
    }
    
    /**
     * Any exception here is swallowed without logging.
     */
    private final Runnable outOfStockControllerRunnable = () -> {
        try {
            log("outOfStockControllerRunnable RUNNING");
            if (PreferencesUtil.isLoggedUser()) {
                if (canDownloadLatestOutOfStockStatus()) {
                    downloadOutOfStockStatus();
                }
            } else {
                stopListening();
            }
        } catch (Exception e) {
        }
    };
    
    /**
     * Fixed-time settings return true only during minute 0 of that hour, with "24:00" mapped to
     * hour 0, so they depend on the per-minute tick landing inside that minute. Interval settings
     * return true when no last check is stored (zero or less) or when at least the interval has
     * passed; Math.abs also counts a clock moved backwards. Unknown settings return false, and
     * this method does not update the last check time.
     */
    private boolean canDownloadLatestOutOfStockStatus() {
        String inventoryConfirmSetting = AccountsSettingsUtils.getOutOfStockConfirmation();
        Calendar currentCalendar = Calendar.getInstance();
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = currentCalendar.get(Calendar.MINUTE);
        log("canDownloadLatestOutOfStockStatus " + inventoryConfirmSetting + ", hour: " + currentHour + ", minute: " + currentMinute);
        if (inventoryConfirmSetting.equals("disabled")) {
            return false;
        } else if (inventoryConfirmSetting.equals("4:00")) {
            if (currentHour == 4 && currentMinute == 0) {
                return true;
            }
        } else if (inventoryConfirmSetting.equals("8:00")) {
            if (currentHour == 8 && currentMinute == 0) {
                return true;
            }
        } else if (inventoryConfirmSetting.equals("12:00")) {
            if (currentHour == 12 && currentMinute == 0) {
                return true;
            }
        } else if (inventoryConfirmSetting.equals("16:00")) {
            if (currentHour == 16 && currentMinute == 0) {
                return true;
            }
        } else if (inventoryConfirmSetting.equals("20:00")) {
            if (currentHour == 20 && currentMinute == 0) {
                return true;
            }
        } else if (inventoryConfirmSetting.equals("24:00")) {
            if (currentHour == 0 && currentMinute == 0) {
                return true;
            }
        } else {
            long outOfStockControllerLastTimeCheck = PreferencesUtil.getOutOfStockControllerLastTimeCheck();
            Calendar outOfStockControllerLastTimeCheckCalendar = Calendar.getInstance();
            // The stored milliseconds are wrapped in a Calendar only to be read back as
            // milliseconds in the comparisons below.
            outOfStockControllerLastTimeCheckCalendar.setTimeInMillis(outOfStockControllerLastTimeCheck);
            log("getOutOfStockControllerLastTimeCheck " + outOfStockControllerLastTimeCheck);
            if (inventoryConfirmSetting.equals("hourly")) {
                if (outOfStockControllerLastTimeCheck <= 0) {
                    return true;
                }
                if (Math.abs(currentCalendar.getTimeInMillis() - outOfStockControllerLastTimeCheckCalendar.getTimeInMillis()) >= 60 * 60 * 1000L) {
                    return true;
                }
            } else if (inventoryConfirmSetting.equals("every_4h")) {
                if (outOfStockControllerLastTimeCheck <= 0) {
                    return true;
                }
                if (Math.abs(currentCalendar.getTimeInMillis() - outOfStockControllerLastTimeCheckCalendar.getTimeInMillis()) >= 4 * 60 * 60 * 1000L) {
                    return true;
                }
            } else if (inventoryConfirmSetting.equals("every_8h")) {
                if (outOfStockControllerLastTimeCheck <= 0) {
                    return true;
                }
                if (Math.abs(currentCalendar.getTimeInMillis() - outOfStockControllerLastTimeCheckCalendar.getTimeInMillis()) >= 8 * 60 * 60 * 1000L) {
                    return true;
                }
            } else if (inventoryConfirmSetting.equals("every_12h")) {
                if (outOfStockControllerLastTimeCheck <= 0) {
                    return true;
                }
                if (Math.abs(currentCalendar.getTimeInMillis() - outOfStockControllerLastTimeCheckCalendar.getTimeInMillis()) >= 12 * 60 * 60 * 1000L) {
                    return true;
                }
            } else if (inventoryConfirmSetting.equals("daily")) {
                if (outOfStockControllerLastTimeCheck <= 0) {
                    return true;
                }
                if (Math.abs(currentCalendar.getTimeInMillis() - outOfStockControllerLastTimeCheckCalendar.getTimeInMillis()) >= 24 * 60 * 60 * 1000L) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Closing the previous task first keeps at most one download task referenced by this
     * controller.
     */
    private void downloadOutOfStockStatus() {
        CommonAsyncTaskUtils.closeTask(downloadStockManagementServerDataTask);
        log("downloadOutOfStockStatus");
        downloadStockManagementServerDataTask = new CheckLatestStockControllerStatusTask(success -> {
            // The dialog opens only on success, with a listener, context and child fragment
            // manager present, and when the previous dialog is not showing.
            if (success && listener != null && listener.getContext() != null && listener.getChildFragmentManager() != null && !CommonDialogUtils.isShowingFragment(outOfStockDialog)) {
                outOfStockDialog = DialogUtils.displayOutOfStockItems(listener.getChildFragmentManager());
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    /**
     * Clearing the listener makes any task still scheduled, and any later download callback, skip
     * their work.
     */
    private void onDestroy() {
        CommonAsyncTaskUtils.closeTask(downloadStockManagementServerDataTask);
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
        listener = null;
    }
    
    public void stopListening() {
        onDestroy();
    }
    
    /**
     * The body is empty, so every log message in this class is discarded.
     */
    private void log(String s) {
    }

}
