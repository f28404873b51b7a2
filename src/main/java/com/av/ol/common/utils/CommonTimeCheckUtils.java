/*
 * Decides whether the device clock can be trusted and reports this to a TimeCheckListener, using
 * result 1 for valid and 2 for wrong or blocked. checkTime tests its conditions in a fixed order:
 * automatic time off, then the stored blocked flag, then whether the one-minute interval since the
 * last check has passed, and otherwise the stored result. An online check runs as a TimeCheckTask
 * kept in a static field. Any earlier task is closed before a new one starts, and cancelTask can
 * stop the current one.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.common.interfaces.TimeCheckListener;
import com.av.ol.common.tasks.TimeCheckTask;

import java.util.Date;

public class CommonTimeCheckUtils {

    // CONSTANTS

    private static final String TAG = "CommonTimeCheckUtils";

    // VARIABLES

    private static AsyncTask<String, Void, Integer> timeCheckTask;

    // PUBLIC

    public static void checkTime(Context context, boolean getCarrierTime, TimeCheckListener listener) {
        // A null context returns without ever calling the listener.
        if (context == null) {
            return;
        }
        try {
            // The blocked flag is checked before the interval, so a blocked state is reported
            // again without starting a download.
            if (!CommonDateTimeUtils.isTimeAutomatic(context)) {
                // Automatic time is disabled, inform the listener about it
                if (listener != null) {
                    log(context, "checkTime AUTOMATIC TIME IS DISABLED");
                    listener.onTimeCheckResult(2, false);
                }
            } else if (CommonPreferencesUtil.isTimeCheckBlocked()) {
                // Time is already wrong, block the screen again
                if (listener != null) {
                    log(context, "checkTime SCREEN IS ALREADY BLOCKED");
                    listener.onTimeCheckResult(2, false);
                }
            } else if (canDownloadAfterInterval(context)) {
                // Check the time online once the interval has passed
                downloadTimeData(context, getCarrierTime, listener);
            } else if (listener != null) {
                // Within the interval, report the last stored result
                if (hasWrongTime()) {
                    log(context, "checkTime TIME IS WRONG");
                    listener.onTimeCheckResult(2, false);
                } else {
                    log(context, "checkTime TIME IS VALID");
                    listener.onTimeCheckResult(1, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A wrong time is read directly from the stored blocked flag.
     */
    public static boolean hasWrongTime() {
        return CommonPreferencesUtil.isTimeCheckBlocked();
    }

    // PRIVATE

    private static void downloadTimeData(Context context, boolean getCarrierTime, TimeCheckListener listener) {
        // Without a network the method returns quietly and the listener gets no result.
        if (!CommonNetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        CommonAsyncTaskUtils.closeTask(timeCheckTask);
        log(context, "TimeCheckTask start");
        // The task runs on the thread-pool executor instead of AsyncTask's default serial
        // executor, and it is passed three null string parameters.
        timeCheckTask = new TimeCheckTask(context, getCarrierTime, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String) null, null, null);
    }

    public static boolean canDownloadAfterInterval(Context context) {
        long lastCheck = CommonPreferencesUtil.getTimeCheckLastUpdate();
        long now = new Date().getTime();
        long timeDiff = now - lastCheck;
        log(context, "canDownloadAfterInterval: " + lastCheck + ", now " + now + ", " + timeDiff + " > " + 60000);
        // A stored time of 0 or less always allows a download. The absolute value also allows one
        // when the clock has moved back: with a last check at 100000 and now at 20000, the
        // difference is −80000, whose absolute value 80000 is greater than 60000.
        return lastCheck <= 0 || Math.abs(timeDiff) > 60000;
    }

    public static void cancelTask(Context context) {
        log(context, "cancelTask");
        CommonAsyncTaskUtils.closeTask(timeCheckTask);
    }

    // LOG

    private static void log(Context context, String text) {
        // Messages are printed only in debug builds, as CommonDebugUtils judges.
        if (!CommonDebugUtils.isDebug(context)) {
            return;
        }
        CommonDebugUtils.print("##### " + TAG + " - " + text);
    }
}
