/*
 * Starts Zebra label printing in the background, both for test prints and for the next pending
 * labels, and lets a listener follow the result. One static task reference serves as the lock.
 * While that task runs, new requests are dropped rather than queued and the printer-label
 * downloading status is set to false, which also happens when no network is available.
 * stopAllProcessing resets the database's processing requests before closing that task.
 */
package com.av.ol.kitchenapp.controllers;

import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.common.annotations.DataType;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.LabelPrintingListener;
import com.av.ol.kitchenapp.tasks.ZebraPrintTask;
import com.av.ol.kitchenapp.utils.BaseContextWrapper;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class PrinterController {

    /**
     * Shared by every caller; only the most recently started print task is tracked.
     */
    private static AsyncTask<Void, Void, Integer> task;


    public static void testPrint(Context context, LabelPrintingListener labelPrintingListener) {
        startPrinting(context, true, labelPrintingListener);
    }

    public static void printNext(Context context) {
        startPrinting(context, false, null);
    }

    public static void printNext(Context context, LabelPrintingListener labelPrintingListener) {
        startPrinting(context, false, labelPrintingListener);
    }

    private static void startPrinting(Context context, boolean isTestPrint, LabelPrintingListener labelPrintingListener) {
        if (!CommonAsyncTaskUtils.isRunningTask(task)) {
            if (CommonNetworkUtils.isNetworkAvailable(context)) {
                // The task receives the context wrapped with the language chosen in the printer
                // preferences.
                Context wrappedContext = BaseContextWrapper
                    .wrap(context, CommonAnnotationUtils.getAppLanguageValue(PreferencesUtil.getPrinterLanguage()));
                task = new ZebraPrintTask(wrappedContext, isTestPrint, labelPrintingListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                PreferencesUtil.setDownloadingStatus(false, DataType.PRINTER_LABEL);
            }
        } else {
            PreferencesUtil.setDownloadingStatus(false, DataType.PRINTER_LABEL);
        }
    }


    public static boolean isRunningPrintTask() {
        return CommonAsyncTaskUtils.isRunningTask(task);
    }


    public static void stopAllProcessing() {
        // Print requests still marked as processing are set back to unprocessed before the task is
        // closed.
        DatabaseUtils.getInstance().getPrintRequestEntityDAO().unprocessAllProcessingTasks();
        CommonAsyncTaskUtils.closeTask(task);
    }

}
