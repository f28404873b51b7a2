package com.av.ol.common.utils;

import android.os.AsyncTask;

/**
 * Helpers for the AsyncTask fields that screens and controllers keep. Every argument may be null.
 */
@SuppressWarnings({"rawtypes", "WeakerAccess"})
public class CommonAsyncTaskUtils {

    /**
     * Cancels (and interrupts) every task that has not finished yet, so its callback does not
     * reach a view that is gone.
     */
    public static void closeTask(AsyncTask... tasks) {
        for (AsyncTask task : tasks) {
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
    }

    /**
     * True when at least one task is pending or running and was not cancelled.
     */
    public static boolean isRunningTask(AsyncTask... tasks) {
        for (AsyncTask task : tasks) {
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED && !task.isCancelled()) {
                return true;
            }
        }
        return false;
    }
}
