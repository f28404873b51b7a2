/*
 * Drives receipt printing: a self-reposting handler loop, once started, tries a fiscal-receipt
 * print task every 10 seconds while a user is logged in, and order and mass printing pass through
 * the same one-task-at-a-time gate. Each run builds a PrintReceiptsTask around the shared Epson
 * printer list. Its default listener clears the receipt busy flag kept in preferences, may swap in
 * the task's printer list, and posts an EventBus event. The Epson receive callback closes out each
 * finished printer on the UI thread and drops it from the shared list.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.av.ol.common.annotations.DataType;
import com.av.ol.common.modules.printers.general.annotations.PrintDataType;
import com.av.ol.common.modules.printers.general.annotations.PrintStatus;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.annotations.OptionType;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrinter;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrinterList;
import com.av.ol.kitchenapp.printers.receipt.general.interfaces.PrintReceiptsListener;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ConnectionHolder;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelMassPrinting;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelPrintReceiptsResult;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrintGeneralInput;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterInputTask;
import com.av.ol.kitchenapp.printers.receipt.general.tasks.PrintReceiptsTask;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PrintingUtils {
    /**
     * Shared printer registry, created lazily with the receive listener and handed to every print
     * task through a ConnectionHolder; a finished task may replace it with its own list.
     */
    private static EpsonPrinterList epsonPrinterList;
    /**
     * Created when the class loads, so it posts to the looper of the thread that first uses this
     * class, and the checker loop runs on that thread.
     */
    private static final Handler printerCheckerHandler = new Handler();
    /**
     * Most recent print task; the running-task gate inspects it before any new print starts.
     */
    private static AsyncTask<Void, Void, ModelPrintReceiptsResult> printReceiptsTask;
    /**
     * Set once the checker loop has ticked so that start calls do not launch a second
     * self-reposting chain; only stopRefreshingPrinterTasks clears it.
     */
    private static boolean alreadyStartedRunnable = false;

    /**
     * Runs one print attempt and then reposts itself 10000 ms later, so a single run() call keeps
     * a tick every 10 seconds until its callbacks are removed.
     */
    private static final Runnable printerChecker = new Runnable() {
        @Override
        public void run() {
            executePrintTask();
            printerCheckerHandler.postDelayed(printerChecker, 10000);
        }
    };

    private static void registerPrinters() {
        // Only the first call builds the list, so later calls keep the printers already tracked.
        if (epsonPrinterList == null) {
            epsonPrinterList = new EpsonPrinterList(receiveListener);
        }
    }

    public static void startRefreshingPrinterTasks() {
        // Registers first so the list exists before the first tick builds a task around it.
        registerPrinters();

        // Calling run() directly ticks at once instead of after 10 seconds; the flag prevents a
        // second chain, which would double the tick rate.
        if (!alreadyStartedRunnable) {
            printerChecker.run();
        }
    }

    public static void restartRefreshingPrinterTasks() {
        if (alreadyStartedRunnable) {
            // Pending ticks are removed before running, so the restart leaves one chain whose next
            // tick is 10 seconds from now.
            printerCheckerHandler.removeCallbacks(printerChecker);
            printerChecker.run();
        } else {
            startRefreshingPrinterTasks();
        }
    }

    public static void stopRefreshingPrinterTasks() {
        try {
            printerCheckerHandler.removeCallbacks(printerChecker);
            unregisterPrinters();
            // With callbacks removed the loop has ended, and clearing the flag lets the next start
            // call tick again.
            alreadyStartedRunnable = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void unregisterPrinters() {
    }

    private static void executePrintTask() {
        // The flag is set on every tick, even when no user is logged in and nothing prints.
        alreadyStartedRunnable = true;
        if (PreferencesUtil.isLoggedUser())
            executeReceiptPrintTask(OptionType.PRINTER_PRINT_FISCAL_RECEIPT);
    }

    public static void executeReceiptPrintTask(int taskMode) {
        executeReceiptPrintTask(new PrinterInputTask(taskMode), new PrintGeneralInput());
    }

    public static void executeReceiptPrintTask(int taskMode, Order order) {
        executeReceiptPrintTask(new PrinterInputTask(taskMode, null, false, false, order), new PrintGeneralInput());
    }

    public static void executeReceiptPrintTask(PrinterInputTask printerInputTask, PrintGeneralInput input, PrintReceiptsListener listener) {
        log("#################RECEIPT PRINTING#################");
        // Only one receipt task runs at a time; a call made while one is running is dropped, not
        // queued.
        if (!isReceiptTaskRunning()) {
            // The busy flag is set before the task starts; the default listener's callbacks clear
            // it through parsePrintResult or parseMassReceiptPrintingResult.
            changePrinterStatus(PrintDataType.RECEIPT, true);
            // THREAD_POOL_EXECUTOR runs this task alongside other AsyncTasks instead of waiting
            // behind them on the default serial executor.
            printReceiptsTask = new PrintReceiptsTask(KitchenApplication.getContext(), new ConnectionHolder(epsonPrinterList),
                    printerInputTask, input, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            log("Receipt printing is RUNNING!!!!!!");
        }
    }

    public static void executeReceiptPrintTask(PrinterInputTask printerInputTask, PrintGeneralInput input) {
        // Default listener routes both outcomes into the parse methods below, which clear the busy
        // flag and post events.
        executeReceiptPrintTask(printerInputTask, input, new PrintReceiptsListener() {
            @Override
            public void massReceiptPrinting(ArrayList<ModelMassPrinting> dataList) {
                parseMassReceiptPrintingResult(dataList);
            }

            @Override
            public void printResult(ModelPrintReceiptsResult printResult, int taskType) {
                parsePrintResult(printResult, taskType);
            }
        });
    }

    public static void parsePrintResult(ModelPrintReceiptsResult result, int taskType) {
        // The busy flag is cleared before the event is posted, so receivers that read it see
        // printing as finished.
        changePrinterStatus(PrintDataType.RECEIPT, false);
        setEpsonData(result);
        EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.PRINTER_RECEIPT));
    }

    private static void setEpsonData(ModelPrintReceiptsResult result) {
        // A null result, or one with no running Epson printers, leaves the current list in place;
        // otherwise the task's list replaces it, so busy printers stay tracked for the receive
        // callback.
        if (result != null && result.hasRunningEpsonPrinters()) {
            epsonPrinterList = result.getEpsonPrinters();
        }
    }

    public static void parseMassReceiptPrintingResult(ArrayList<ModelMassPrinting> dataList) {
        changePrinterStatus(PrintDataType.RECEIPT, false);
        EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.PRINT_MASSIVE_PRINTING, PrintDataType.RECEIPT, dataList));
    }

    public static boolean isReceiptTaskRunning() {
        return CommonAsyncTaskUtils.isRunningTask(printReceiptsTask);
    }

    public static boolean isReceiptTaskRunning(Context context) {
        // Warns only when a context is given; with a null context this returns false even while a
        // task runs.
        if (context != null && isReceiptTaskRunning()) {
            CommonToast.displayShortWarning(context, R.string.printer_is_executing_2);
            return true;
        }
        return false;
    }

    private static void changePrinterStatus(int printerType, boolean status) {
        // Any type other than RECEIPT maps to the label data type.
        PreferencesUtil.setDownloadingStatus(status, printerType == PrintDataType.RECEIPT ? DataType.PRINTER_RECEIPT : DataType.PRINTER_LABEL);
    }

    //HANDLER FOR MASSIVE PRINTING
    public static boolean massivePrint(Context context, int kitchenType) {
        // Returns false for LABEL and, after a toast, when a receipt task is already running;
        // returns true once a mass receipt task starts, and also for any other type without doing
        // anything.
        switch (kitchenType) {
            case PrintDataType.LABEL:
                return false;

            case PrintDataType.RECEIPT:
                if (!isReceiptTaskRunning(context)) {
                    executeReceiptPrintTask(new PrinterInputTask(OptionType.PRINTER_PRINT_NON_FISCAL_RECEIPT, true), new PrintGeneralInput());
                    return true;
                }
                return false;
            default:
                return true;
        }
    }

    public static boolean printReceipt(Context context, Order order) {
        // Three checks in order: missing configuration posts an event asking for printer setup,
        // disabled printing shows a warning, and a running task shows the short warning; each of
        // these paths returns false.
        if (ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration()) {
            if (ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled()) {
                if (!isReceiptTaskRunning()) {
                    // Ensures the list exists before the task wraps it; the loop started
                    // afterwards does not begin a second chain if it is already ticking.
                    registerPrinters();
                    executeReceiptPrintTask(OptionType.PRINTER_PRINT_NON_FISCAL_RECEIPT, order);
                    startRefreshingPrinterTasks();
                    return true;
                } else {
                    CommonToast.displayShortWarning(context, R.string.printer_is_executing_2);
                }
            } else {
                CommonToast.displayWarning(context, R.string.printer_info_no_enabled_receipt_printers_founded);
            }
        } else {
            EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.CONFIGURE_RECEIPT_PRINTER));
        }
        return false;
    }

    /**
     * Epson callback after a printer finishes a job; the cleanup is posted to the current
     * activity's UI thread, and with no activity the callback is ignored.
     */
    private static final ReceiveListener receiveListener = new ReceiveListener() {
        @Override
        public void onPtrReceive(Printer printer, int printingResult, PrinterStatusInfo printerStatus, String taskId) {
            if (KitchenApplication.getActivity() != null) {
                KitchenApplication.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public synchronized void run() {
                        // Nothing to close out when no printers are tracked or the SDK passed no
                        // printer.
                        if (epsonPrinterList == null || epsonPrinterList.isEmpty()) {
                            return;
                        }
                        if (printer == null) {
                            return;
                        }
                        // Looks up the tracked holder for this SDK printer; an untracked printer
                        // gets no status report but is still ended, disconnected and cleared.
                        EpsonPrinter epsonPrinter = epsonPrinterList.getEpsonPrinter(printer);
                        if (epsonPrinter != null) {
                            // Holders with a print option type report a finished print; all others
                            // report no status.
                            if (epsonPrinter.isPrintOptionType()) {
                                printerStatusChanged(KitchenApplication.getActivity(), epsonPrinter, PrintStatus.SUCCESS_PRINTING_FINISHED);
                            } else {
                                printerStatusChanged(KitchenApplication.getActivity(), epsonPrinter, PrintStatus.NO_STATUS);
                            }
                        }
                        // endTransaction and disconnect each have their own try, so a failure in
                        // one still lets the other run; each failure is logged, recorded and
                        // reported with the exception message as both descriptions.
                        try {
                            printer.endTransaction();
                        } catch (Exception e) {
                            Timber.e(e);
                            CrashUtils.recordError(e);
                            if (epsonPrinter != null) {
                                printerStatusChanged(KitchenApplication.getActivity(), epsonPrinter,
                                        PrintStatus.ERROR_DURING_ENDING_TRANSACTION, e.getMessage(), e.getMessage());
                            }
                        }
                        try {
                            printer.disconnect();
                        } catch (Exception e) {
                            Timber.e(e);
                            CrashUtils.recordError(e);
                            if (epsonPrinter != null) {
                                printerStatusChanged(KitchenApplication.getActivity(), epsonPrinter,
                                        PrintStatus.ERROR_DURING_DISCONNECTING, e.getMessage(), e.getMessage());
                            }
                        }
                        // After the buffer is cleared and the listener detached, removing the
                        // printer means later lookups no longer find it, and once the list is
                        // empty later callbacks return early.
                        printer.clearCommandBuffer();
                        printer.setReceiveEventListener(null);
                        epsonPrinterList.remove(printer);
                    }
                });
            }
        }
    };

    /**
     * Unpacks the holder's data id, event time and option type, and passes no descriptions.
     */
    protected static void printerStatusChanged(Context context, EpsonPrinter epsonPrinter, int eventId) {
        printerStatusChanged(context, epsonPrinter.getPrinterDataId(), epsonPrinter.getEventTimeAt(), epsonPrinter.getOptionType(), eventId, null, null);
    }

    protected static void printerStatusChanged(Context context, EpsonPrinter epsonPrinter, int eventId, String eventDescription, String errorDescription) {
        printerStatusChanged(context, epsonPrinter.getPrinterDataId(), epsonPrinter.getEventTimeAt(), epsonPrinter.getOptionType(), eventId, eventDescription, errorDescription);
    }

    protected static void printerStatusChanged(Context context, int printerDataId, long eventTimeAt, int printerType, int eventId) {
        printerStatusChanged(context, printerDataId, eventTimeAt, printerType, eventId, null, null);

    }

    protected static void printerStatusChanged(Context context, int printerDataId, long eventTimeAt, int printerType, int eventId, String eventDescription, String errorDescription) {
        ReceiptPrinterPreferencesUtil.getReceiptPrintingConfigurationAsModel();
    }

    private static void log(String text) {
    }
}
