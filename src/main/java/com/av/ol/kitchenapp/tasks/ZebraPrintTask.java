/*
 * Runs label printing to a Zebra printer on a background thread and reports the outcome.
 * doInBackground either sends one test label or drains the queued print requests from the
 * database. It opens a connection through obtainZebraConnection, which picks a slow or quick
 * handler and a TCP, Bluetooth or USB link from saved preferences. As each queued request is
 * handled, the database marks it as printing, printed, reset or deleted, and the first failed
 * print stops sending for the rest of the batch. A shared downloading flag is raised when the task
 * is built and lowered in onPostExecute or onCancelled, where the result is also posted on the
 * EventBus and passed to the optional listener.
 */
package com.av.ol.kitchenapp.tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.common.annotations.DataType;
import com.av.ol.common.modules.printers.general.annotations.PrintingStatusType;
import com.av.ol.common.modules.printers.general.annotations.ZebraPrinterProgrammingLanguage;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.LabelPrintingResultType;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.annotations.PrintConnectionType;
import com.av.ol.kitchenapp.annotations.PrintLabelSpeedType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.database.entity.PrintRequestEntity;
import com.av.ol.kitchenapp.interfaces.LabelPrintingListener;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.print.PrintRequest;
import com.av.ol.kitchenapp.printers.label.zebra.ZebraConnectionHandler;
import com.av.ol.kitchenapp.printers.label.zebra.ZebraConnectionQuickHandler;
import com.av.ol.kitchenapp.printers.label.zebra.ZebraConnectionSlowHandler;
import com.av.ol.kitchenapp.printers.label.zebra.ZebraUsbConnectionManager;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.TcpConnection;
import com.zebra.sdk.comm.UsbConnection;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The Integer result is one of the LabelPrintingResultType codes, produced off the main thread and
 * delivered to onPostExecute.
 */
public class ZebraPrintTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Held for the whole task and passed to the USB lookup and to every handler print call; the
     * lint warning about keeping a Context in an AsyncTask is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    /**
     * When true, one label is sent without reading any queued print requests.
     */
    private final boolean testPrint;
    /**
     * May be null; onPostExecute checks it before calling.
     */
    private final LabelPrintingListener listener;

    public ZebraPrintTask(Context context, boolean testPrint, LabelPrintingListener listener) {
        this.context = context;
        this.testPrint = testPrint;
        this.listener = listener;
        // Raised on the constructing thread, before execute is called, so the flag is already set
        // while the task waits to run; only onPostExecute and onCancelled lower it again.
        changeDownloadingStatus(true);
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // Result codes: 1 = printed all, 2 = printed none, 3 = not ready for printing
        int result = LabelPrintingResultType.NOTHING_TO_PRINT;
        // Read once and passed unchanged to every print call in this run, so a preference change
        // takes effect from the next task.
        int labelQuantityType = PreferencesUtil.getPrintQuantityType();
        boolean isSuitableForPrinting = false;

        if (testPrint) {
            // Print test label
            ZebraConnectionHandler connectionHandler = obtainZebraConnection(context);
            Timber.d("ZEBRA Test label print 1");
            // A null handler only comes back when the speed preference is neither slow nor quick;
            // a failed connection still returns a handler, which is why hasValidData is checked
            // next.
            if (connectionHandler == null) {
                // Not connected
                result = LabelPrintingResultType.FAILED;
            } else {
                Timber.d("ZEBRA Test label print connection handler is not null");
                if (connectionHandler.hasValidData()) {
                    // Try to print a test label
                    if (connectionHandler.print(context, connectionHandler, null, labelQuantityType)) {
                        result = LabelPrintingResultType.SUCCESS;
                    }
                    else {
                        result = LabelPrintingResultType.FAILED;
                    }
                } else {
                    result = LabelPrintingResultType.FAILED;
                }
                // Closed on every branch that got a handler, whether or not the print succeeded.
                connectionHandler.closeConnection();
            }
        } else {
            // Print real label

            // Is it suitable now for printing label?
            PrintRequestEntity printRequestEntityDAO = DatabaseUtils.getInstance().getPrintRequestEntityDAO();
            // Checked first so a run does not start while the database reports labels in progress;
            // this case reports FAILED, not NOTHING_TO_PRINT.
            if (printRequestEntityDAO.isPrintingLabel()) {
                // Labels are already being printed
                Timber.d("ZEBRA Printing - Is Printing Label");
                result = LabelPrintingResultType.FAILED;
                isSuitableForPrinting = false;
            }
            else if (!printRequestEntityDAO.hasReadyForPrintLabels()) {
                Timber.d("ZEBRA Printing - Ignored Printing");
                // No labels to print
            }
            else {
                Timber.d("ZEBRA Printing - hasReady YES");
                isSuitableForPrinting = true;
            }

            if (isSuitableForPrinting) {
                // Has labels to print, no other printing is in progress

                if (!printRequestEntityDAO.hasDataForPrinting()) {
                    // No data to print
                    result = LabelPrintingResultType.FAILED;
                }
                else {
                    // Do some real printing
                    ZebraConnectionHandler connectionHandler = obtainZebraConnection(context);
                    Timber.d("ZEBRA Printing - obtained connection");
                    // Same null and hasValidData handling as the test print branch above.
                    if (connectionHandler == null) {
                        // Not connected
                        result = LabelPrintingResultType.FAILED;
                    } else {

                        if (connectionHandler.hasValidData()) {
                            Timber.d("ZEBRA Printing - obtained connection, valid connection data");
                            // Have active connection
                            ArrayList<PrintRequest> printRequests = printRequestEntityDAO.getAllNextForPrinting();
                            // Set by the first failed print; afterwards each later printable
                            // request is flagged as printing and then reset by printingFailed
                            // without being sent. For three requests where the second fails: the
                            // first is marked printed, the second and third are reset, and the
                            // result is FAILED.
                            boolean isErrorHappened = false;

                            // A null or empty list skips the loop, leaves isErrorHappened false
                            // and so reports SUCCESS.
                            if (printRequests != null && !printRequests.isEmpty()) {
                                // Print label(s)
                                for (PrintRequest printRequest : printRequests) {
                                    // Null entries are skipped without touching the error flag.
                                    if (printRequest != null) {
                                        if (printRequest.isLabelPrintTypePrepPack()) {
                                            // Check order
                                            Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(printRequest.getOrderId());
                                            // Requests whose order is missing or has no food are
                                            // removed rather than marked printed, and this cleanup
                                            // runs even after an earlier failure because it comes
                                            // before the isErrorHappened check.
                                            if (order == null || !order.hasFood()) {
                                                // Remove print requests which has labels with no food
                                                // Also delete printing status
                                                printRequestEntityDAO.deletePrintRequest(printRequest);
                                                if (order != null) {
                                                    // The printing status is deleted by order, so that
                                                    // step is skipped when the order lookup returned
                                                    // null.
                                                    DatabaseUtils.getInstance().getPrintingStatusEntityDAO().deletePrintingStatus(order);
                                                }
                                                continue;
                                            }

                                            // Print prep pack label
                                            printRequestEntityDAO.setIsPrinting(printRequest, true);
                                            // The request is flagged as printing before this
                                            // check, so after an earlier failure printingFailed
                                            // clears the flag straight away and the label is not
                                            // sent.
                                            if (isErrorHappened) {
                                                printingFailed(printRequest);
                                                continue;
                                            }
                                            Timber.d("ZEBRA Printing - print before");
                                            boolean printSuccess = connectionHandler.print(context, connectionHandler, printRequest, labelQuantityType);
                                            Timber.d("ZEBRA Printing - print after");
                                            if (printSuccess) {
                                                // Order is non-null here, since the null case
                                                // continued above, so getPartnerSystemId is reached
                                                // only with a real order; the LABEL status is
                                                // recorded after the request is marked printed.
                                                printRequestEntityDAO.setPrintedSuccessForPrepPack(printRequest);
                                                DatabaseUtils.getInstance().getPrintingStatusEntityDAO().savePrintingStatus(order.getPartnerSystemId(), PrintingStatusType.LABEL);
                                                Timber.d("ZEBRA Printing - FINISH");
                                                continue;
                                            }
                                            else {
                                                // Unlike the success branch there is no continue
                                                // here, so control drops to the line that sets
                                                // isErrorHappened.
                                                printingFailed(printRequest);
                                            }
                                        } else if (printRequest.isLabelPrintTypeQaScanPrintLabel()) {
                                            // A QA scan request without a body is marked printed
                                            // without being sent, even after an earlier failure.
                                            if (!printRequest.hasBody()) {
                                                // NO DATA TO PRINT
                                                printRequestEntityDAO.setPrintedSuccess(printRequest);
                                                continue;
                                            }

                                            printRequestEntityDAO.setIsPrinting(printRequest, true);
                                            if (isErrorHappened) {
                                                printingFailed(printRequest);
                                                continue;
                                            }
                                            // Success and failure are recorded through
                                            // printingSuccess and printingFailed, the same helpers
                                            // used for default labels.
                                            if (connectionHandler.print(context, connectionHandler, printRequest, labelQuantityType)) {
                                                printingSuccess(printRequest);
                                                continue;
                                            } else {
                                                printingFailed(printRequest);
                                            }
                                        } else {
                                            // Print default label

                                            if (!printRequest.hasOrder()) {
                                                // Print request has no order
                                                // Mark that request as printed
                                                printRequestEntityDAO.setPrintedSuccess(printRequest);
                                                continue;
                                            }
                                            if (!printRequest.hasFood()) {
                                                // Print request has no food
                                                // Mark that request as printed
                                                printRequestEntityDAO.setPrintedSuccess(printRequest);
                                                continue;
                                            }

                                            // Only requests with both an order and food reach this
                                            // point; the others were marked printed without a
                                            // print call.
                                            printRequestEntityDAO.setIsPrinting(printRequest, true);
                                            if (isErrorHappened) {
                                                printingFailed(printRequest);
                                                continue;
                                            }
                                            if (connectionHandler.print(context, connectionHandler, printRequest, labelQuantityType)) {
                                                printingSuccess(printRequest);
                                                continue;
                                            } else {
                                                printingFailed(printRequest);
                                            }
                                        }
                                        // Printing failed, the remaining requests are not printed
                                        isErrorHappened = true;
                                    }
                                }
                            }
                            // isErrorHappened = false - means all labels have been printed
                            if (!isErrorHappened) {
                                result = LabelPrintingResultType.SUCCESS;
                            } else {
                                result = LabelPrintingResultType.FAILED;
                            }
                        } else {
                            // A handler without valid data fails the whole run without touching
                            // any queued request.
                            result = LabelPrintingResultType.FAILED;
                        }
                        // Closed after the loop finishes, whatever the outcome of the individual
                        // prints.
                        connectionHandler.closeConnection();
                    }
                }
            }
        }

        // Delete old print requests above the limit
        DatabaseUtils.getInstance().getPrintRequestEntityDAO().deleteOldAboveLimit();

        // Reached on every path, after the old-request cleanup has run for test prints and empty
        // queues too.
        return result;
    }



    /**
     * Builds a handler from saved preferences: the speed choice picks the handler type and the
     * connection type picks the link. On any failure it posts an error toast event and still
     * returns the handler, with or without a connection set; it returns null only when the speed
     * preference, read again for the quick check, matches neither known value.
     */
    private ZebraConnectionHandler obtainZebraConnection(final Context context) {
        // Establish a connection with the printer.
        int printerSpeed = PreferencesUtil.getLabelPrinterSpeedOfPrinting();

        if (printerSpeed == PrintLabelSpeedType.SLOW) {
            // Slow printing

            ZebraConnectionSlowHandler connectionHandler = new ZebraConnectionSlowHandler();

            try {
                Connection connection = null;
                // Connection types: 0 = TCP/LAN, 1 = USB, 2 = Bluetooth
                if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.WIFI) {
                    // Each branch rereads the connection type preference; if it matches none of
                    // the three values, connection stays null and is handled like a failed lookup
                    // below.
                    connection = getZebraPrinterTcpConnection(PreferencesUtil.getPrinterIpAddress(), PreferencesUtil.getPrinterPort());
                } else if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.BLUETOOTH) {
                    connection = getZebraPrinterBluetoothConnection(PreferencesUtil.getPrinterBluetoothAddress());
                } else if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.USB) {
                    connection = getZebraPrinterUsbConnection(context);
                }

                // Reached for an unknown connection type or when no USB device was found; the
                // toast is posted but the handler goes back to the caller without a connection.
                if (connection == null) {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.print_status_error_connection_problem_label_could_not_be_printed
                    ));
                    return connectionHandler;
                }

                // Save printer connection
                connectionHandler.setConnection(connection);
                // The connection is stored on the handler before open, so the handler holds it
                // even when open throws.
                connection.open();

                // getPrinterStatus needs the open connection, because the SDK factory talks to the
                // printer to choose a printer class; this is why open comes first.
                connectionHandler.setPrinter(getPrinterStatus(connection));
                connectionHandler.setLinkOsPrinter(ZebraPrinterFactory.createLinkOsPrinter(connectionHandler.getPrinter()));

                // Check and save printer status
                connectionHandler.setPrinterStatus(connectionHandler.obtainPrinterStatus());
            } catch (ZebraPrinterLanguageUnknownException e) {
                // This catch must stay above the general Exception catch, since Java rejects a
                // subclass catch placed after its superclass; it gives the separate
                // unknown-language message.
                Timber.e(e);
                CrashUtils.recordError(e);
                EventBus.getDefault().post(new BaseFragmentEvent(
                        ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                        CommonToast.ToastType.ERROR,
                        R.string.print_status_error_unknown_printer_language
                ));
            } catch (Exception e) {
                Timber.e(e);
                CrashUtils.recordError(e);
                EventBus.getDefault().post(new BaseFragmentEvent(
                        ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                        CommonToast.ToastType.ERROR,
                        R.string.print_status_error_connection_problem_label_could_not_be_printed
                ));
            }

            return connectionHandler;
        }
        else if (PreferencesUtil.getLabelPrinterSpeedOfPrinting() == PrintLabelSpeedType.QUICK) {
            // Quick printing
            ZebraConnectionHandler connectionHandler = new ZebraConnectionQuickHandler();
            // Quick handling only opens the link; unlike the slow path it sets no printer object,
            // Link-OS printer or printer status.
            try {
                Connection connection = null;
                if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.WIFI) {
                    connection = getZebraPrinterTcpConnection(PreferencesUtil.getPrinterIpAddress(), PreferencesUtil.getPrinterPort());
                } else if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.BLUETOOTH) {
                    connection = getZebraPrinterBluetoothConnection(PreferencesUtil.getPrinterBluetoothAddress());
                } else if (PreferencesUtil.getPrintConnectionType() == PrintConnectionType.USB) {
                    connection = getZebraPrinterUsbConnection(context);
                }

                if (connection == null) {
                    EventBus.getDefault().post(new BaseFragmentEvent(
                            ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                            CommonToast.ToastType.ERROR,
                            R.string.print_status_error_connection_problem_label_could_not_be_printed
                    ));
                    return connectionHandler;
                }

                // Save printer connection
                connectionHandler.setConnection(connection);
                connection.open();
            } catch (Exception e) {
                Timber.e(e);
                CrashUtils.recordError(e);
                EventBus.getDefault().post(new BaseFragmentEvent(
                        ListenerActionType.DISPLAY_TOAST_FOR_LABEL,
                        CommonToast.ToastType.ERROR,
                        R.string.print_status_error_connection_problem_label_could_not_be_printed
                ));
            }

            return connectionHandler;
        }
        else {
            // Null here is what doInBackground treats as not connected.
            return null;
        }
    }

    /**
     * Builds an unopened TCP connection; the address and port come straight from preferences and
     * are not checked here.
     */
    private static Connection getZebraPrinterTcpConnection(String tcpAddress, int portNumber) {
        Timber.d("ZEBRA getZebraPrinterTcpConnection, tcpAddress: " + tcpAddress + ", portNumber: " + portNumber);

        return new TcpConnection(tcpAddress, portNumber);
    }

    private static Connection getZebraPrinterBluetoothConnection(String bluetoothAddress) {
        Timber.d("ZEBRA getZebraPrinterBluetoothConnection, bluetoothAddress: %s", bluetoothAddress);

        // Unopened, like the other two builders; opening happens in obtainZebraConnection.
        return new BluetoothConnection(bluetoothAddress);
    }

    /**
     * Returns null when no USB printer data could be captured.
     */
    private static Connection getZebraPrinterUsbConnection(Context context) {
        Timber.d("ZEBRA getZebraPrinterUsbConnection 1 %s", ZebraUsbConnectionManager.hasData());
        Connection connection = null;

        // Obtain USB data if it has not been captured yet
        if (!ZebraUsbConnectionManager.hasData()) {
            // The USB manager and device are held statically in ZebraUsbConnectionManager, so the
            // lookup runs only when that data is absent and later tasks reuse it.
            ZebraUsbConnectionManager.obtainUsbData(context);
        }

        // Checked again because obtainUsbData may find nothing.
        if (!ZebraUsbConnectionManager.hasData()) {
            // Probably no USB printer found
            return null;
        } else {
            connection = new UsbConnection(
                    ZebraUsbConnectionManager.getUsbManager(),
                    ZebraUsbConnectionManager.getUsbDevice()
            );
        }
        return connection;
    }


    /**
     * Returns the printer object, not a status, and needs an already open connection. When a saved
     * language preference other than UNKNOWN exists, its name is sent to the printer as the
     * device.languages setting after the printer object has been created. Both SDK calls can
     * throw, and the slow path in obtainZebraConnection catches them.
     */
    private ZebraPrinter getPrinterStatus(Connection connection) throws ConnectionException, ZebraPrinterLanguageUnknownException {
        // Create an instance of the appropriate class to work with our specific printer
        ZebraPrinter printer = ZebraPrinterFactory.getInstance(connection);
        int language = PreferencesUtil.getLabelPrinterProgrammingLanguage();
        if (language != ZebraPrinterProgrammingLanguage.UNKNOWN) {
            String programmingLanguage = CommonAnnotationUtils.getZebraPrinterProgrammingLanguage(language);
            SGD.SET("device.languages", programmingLanguage, connection);
        }
        return printer;
    }

    /**
     * Null-tolerant helper that marks a request printed in the database.
     */
    private static void printingSuccess(PrintRequest printRequest) {
        if (printRequest == null) {
            return;
        }
        // Mark that print request as printed
        DatabaseUtils.getInstance().getPrintRequestEntityDAO().setPrintedSuccess(printRequest);
    }

    /**
     * Only clears the printing flag, leaving the request not marked printed.
     */
    private static void printingFailed(PrintRequest printRequest) {
        if (printRequest == null) {
            return;
        }
        // Stop printing
        DatabaseUtils.getInstance().getPrintRequestEntityDAO().setIsPrinting(printRequest, false);
    }

    /**
     * Writes the shared flag under the PRINTER_LABEL data type; true while the task is pending or
     * running.
     */
    private void changeDownloadingStatus(boolean isDownloading) {
        PreferencesUtil.setDownloadingStatus(isDownloading, DataType.PRINTER_LABEL);
    }

    @Override
    protected void onCancelled(Integer result) {
        // Cancellation skips onPostExecute, so the flag must be lowered here too; no event is
        // posted and the listener is not called.
        changeDownloadingStatus(false);

        super.onCancelled(result);
    }

    @Override
    protected void onPostExecute(Integer result) {
        changeDownloadingStatus(false);

        // result is unboxed for these comparisons; a code matching none of the three posts no
        // event, but the listener below still receives it.
        if (result == LabelPrintingResultType.SUCCESS) {
            // Printed all labels
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.LABEL_PRINTER_SUCCESS));
        } else if (result == LabelPrintingResultType.FAILED) {
            // Nothing printed
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.LABEL_PRINTER_FAILED));
        } else if (result == LabelPrintingResultType.NOTHING_TO_PRINT) {
            // Labels were not ready for printing
            EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.LABEL_PRINTER_NOTHING_TO_PRINT));
        }

        // Called after the EventBus event, on the main thread.
        if (listener != null) {
            listener.labelPrintingFinished(result);
        }
    }
}
