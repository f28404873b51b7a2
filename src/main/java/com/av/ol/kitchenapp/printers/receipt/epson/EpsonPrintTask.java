/*
 * Prints receipts, test pages or cash-drawer jobs, choosing the path by the printer's connection
 * type: Wi-Fi and Bluetooth go through the Epson ePOS2 Printer class, USB is handed to
 * UsbPrintTask, and any other type fails at once. On the Epson path a fresh Printer is created for
 * each call, and content is produced through ReceiptHolderEpsonData and EpsonReceiptHelper before
 * the device is contacted. Shared cleanup goes through finalizeObject, and Epos2 error codes
 * become app statuses through getErrorStatus. Receipts are saved as printed, and their partner
 * system ids collected, only after the data has been sent.
 */
package com.av.ol.kitchenapp.printers.receipt.epson;

import android.content.Context;

import com.av.ol.common.modules.printers.general.annotations.PrintStatus;
import com.av.ol.common.modules.printers.general.models.holders.PrintResult;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.OptionType;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.model.results.GeneralPrintResult;
import com.av.ol.kitchenapp.printers.receipt.ReceiptPrinter;
import com.av.ol.kitchenapp.printers.receipt.epson.models.errors.ModelEpsonPrinterError;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrintResult;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.EpsonPrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.epson.models.holders.ReceiptHolderEpsonData;
import com.av.ol.kitchenapp.printers.receipt.epson.printers.EpsonReceiptHelper;
import com.av.ol.kitchenapp.printers.receipt.general.BasePrintTask;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ConnectionHolder;
import com.av.ol.kitchenapp.printers.receipt.usb.UsbPrintTask;
import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.epson.epos2.printer.PrinterStatusInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds only static methods and keeps no state between jobs; each call creates and releases its
 * own Printer.
 */
public class EpsonPrintTask extends BasePrintTask {
    /**
     * Returns the result of the first connection check that holds, tested in the order Wi-Fi, USB,
     * Bluetooth. A printer reporting none of them gets a failed PrintResult without the device
     * being touched. The Wi-Fi and Bluetooth branches both call printThroughEpson, which builds
     * its own address prefix for each type.
     */
    public static PrintResult printReceipts(Context context, PrinterData printer
            , ConnectionHolder connectionHolder, EpsonPrinterReceiptInput input) {
        PrintResult printResult = null;
        int optionType = input.getOptionType();

        if (printer.isWifiConnectionType()) {
            printResult = printThroughEpson(context, printer, connectionHolder, input);
        } else if (printer.isUsbConnectionType()) {
            printResult = UsbPrintTask.printThroughUsb(context, printer, connectionHolder, input);
        } else if (printer.isBluetoothConnectionType()) {
            printResult = printThroughEpson(context, printer, connectionHolder, input);
        } else {
            printResult = new PrintResult(false);
        }

        return printResult;
    }

    /**
     * Runs one job in this order: build receipts, connect, begin a transaction, check the printer,
     * send, save status. Every failure path reports a status through printerStatusChanged and then
     * returns a failed result.
     */
    private static EpsonPrintResult printThroughEpson(Context context, PrinterData printer
            , ConnectionHolder connectionHolder, EpsonPrinterReceiptInput input) {
        int optionType = input.getOptionType();

        Printer mPrinter;
        try {
            // Printer.MODEL_ANK is the language argument of the Epson constructor. A constructor
            // failure ends the job before any receipt is built, and the Epos2 error code is
            // translated by getErrorStatus.
            mPrinter = new Printer(printer.getEpsonPrinterCode(), Printer.MODEL_ANK, context);
        } catch (Epos2Exception e) {
            Timber.e(e);
            mPrinter = finalizeObject(null, null);
            printerStatusChanged(context, printer, optionType, getErrorStatus(e.getErrorStatus()));
            return new EpsonPrintResult(false);
        }
        // Events coming back from the device after sending are delivered to the listener held by
        // the connection holder's Epson printer list, not to this method. finalizeObject detaches
        // the listener again.
        mPrinter.setReceiveEventListener(connectionHolder.getEpsonPrinterList().getReceiveListener());

        // A set, so receipts that share a partner system id add it only once: three printed
        // receipts with ids a, a, b give {a, b}.
        HashSet<String> idsPartnerSystemPrinted = new HashSet<>();
        // The holder wraps mPrinter, so the receipt helper writes its output through this Printer
        // object before any connection is opened, and sendData delivers it later.
        ReceiptHolderData receiptHolderData = new ReceiptHolderEpsonData(context, printer, mPrinter);
        ReceiptPrinter receiptPrinter = new EpsonReceiptHelper();
        // Stays null until a receipt prints successfully; the save loop after sendData checks for
        // this.
        ArrayList<ModelPrintReceipt> printedReceipts = null;
        // Only recorded here and returned in the result; this method does nothing else with it.
        boolean bOpenCashDrawer = false;
        // 37: test print
        if (optionType == OptionType.PRINTER_PRINT_TEST_RECEIPT) {
            printerStatusChanged(context, printer, optionType, PrintStatus.INFO_TEST_RECEIPT_PRINTING);
            // A false return stops the job before any connection is made.
            boolean bMake = receiptPrinter.testPrint(context, printer, receiptHolderData);
            if (!bMake) {
                finalizeObject(mPrinter, receiptHolderData);
                printerStatusChanged(context, printer, optionType, PrintStatus.ERROR_DURING_PRINTING_TEST_RECEIPT);
                return new EpsonPrintResult(false);
            }
        // 39 / 40: print or reprint receipts
        } else if (optionType == OptionType.PRINTER_PRINT_FISCAL_RECEIPT || optionType == OptionType.PRINTER_PRINT_NON_FISCAL_RECEIPT) {
            GeneralPrintResult printResultReceipt;
            ModelPrintReceipt currentPrintedReceipt;
            boolean bFirst = true;
            // Receipts are visited in the map's insertion order. A null map skips printing, but
            // the job still connects and sends.
            LinkedHashMap<Integer, ModelPrintReceipt> receiptMakeMap = input.getNonPrintedReceipts();
            if (receiptMakeMap != null) {
                for (Map.Entry<Integer, ModelPrintReceipt> entry : receiptMakeMap.entrySet()) {
                    currentPrintedReceipt = entry.getValue();
                    if (bFirst) {
                        bFirst = false;
                    }
                    // Price info is generated for each receipt from its own venue id, so one job
                    // may mix receipts of different venues.
                    printResultReceipt = receiptPrinter.print(context, printer, receiptHolderData
                            , currentPrintedReceipt, PriceInfoHolder.generate(currentPrintedReceipt.getVenueId()));
                    if (printResultReceipt.isSuccess()) {
                        if (printedReceipts == null) {
                            printedReceipts = new ArrayList<>();
                        }
                        printedReceipts.add(currentPrintedReceipt);
                    } else {
                        // One failed receipt aborts the whole job: the Printer's command buffer
                        // and the holder's data are cleared, and none of the receipts is saved as
                        // printed. For example, with three receipts where the second fails, the
                        // result is a failure and the first receipt is not marked.
                        finalizeObject(mPrinter, receiptHolderData);
                        printerStatusChanged(context, printer, optionType, PrintStatus.ERROR_DURING_PRINTING_RECEIPT, printResultReceipt);
                        return new EpsonPrintResult(false);
                    }
                }
                receiptMakeMap = null;
            }
        // 34: open the cash drawer
        } else if (optionType == OptionType.PRINTER_OPEN_CASH_DRAWER) {
            // Opening the drawer only sets the flag. The job still goes through connect, the
            // status check and sendData, and the flag reaches the caller in the result.
            printerStatusChanged(context, printer, optionType, PrintStatus.INFO_OPENING_CASH_DRAWER);
            bOpenCashDrawer = true;
        }

        // Clears the holder's data once content production ends and before the connection phase.
        // The same holder is still passed to savePrintingStatus later.
        receiptHolderData.clearData();

        try {
            // Builds the Epson target string from a connection prefix and the printer's address
            // field. If no connection type matches, the address stays null and the job fails
            // before any connect attempt.
            String address = null;
            if (printer.isWifiConnectionType()) {
                address = "TCP:" + printer.getWifiIpAddress();
            } else if (printer.isUsbConnectionType()) {
                address = "USB:" + printer.getUsbDeviceName();
            } else if (printer.isBluetoothConnectionType()) {
                address = "BT:" + printer.getBtAddress();
            }
            if (CommonStringUtils.isEmpty(address)) {
                printerStatusChanged(context, printer, optionType, PrintStatus.ERROR_CONNECTION_PROBLEM);
                return new EpsonPrintResult(false);
            }
            // Waits up to 10000 ms for the connection. A failure here releases the Printer and
            // reports the Epos2 code together with its message.
            mPrinter.connect(address, 10000);
        } catch (Epos2Exception e) {
            Timber.e(e);
            mPrinter = finalizeObject(mPrinter);
            printerStatusChanged(context, printer, optionType, getErrorStatus(e.getErrorStatus()), e.getMessage(), e.getMessage());
            return new EpsonPrintResult(false);
        }

        // The transaction outcome is kept in a flag and the exception is stored, so cleanup can
        // disconnect first and report the original error afterwards.
        boolean bBeginTransaction = false;
        Epos2Exception exceptionBeginTransaction = null;
        try {
            mPrinter.beginTransaction();
            bBeginTransaction = true;
        } catch (Epos2Exception e) {
            Timber.e(e);
            exceptionBeginTransaction = e;
        }

        // The disconnect is needed because connect has already succeeded. If the disconnect also
        // throws, its error code is reported instead of the transaction's.
        if (!bBeginTransaction) {
            try {
                mPrinter.disconnect();
                mPrinter = finalizeObject(mPrinter);

                printerStatusChanged(context, printer, optionType, getErrorStatus(exceptionBeginTransaction.getErrorStatus())
                    , exceptionBeginTransaction.getMessage(), exceptionBeginTransaction.getMessage());
                return new EpsonPrintResult(false);
            } catch (Epos2Exception e1) {
                Timber.e(e1);
                mPrinter = finalizeObject(mPrinter);

                printerStatusChanged(context, printer, optionType, getErrorStatus(e1.getErrorStatus()), e1.getMessage(), e1.getMessage());
                return new EpsonPrintResult(false);
            }
        } else {
            // The status is read inside the open transaction. isPrintable requires both a live
            // connection and the online state.
            PrinterStatusInfo status = mPrinter.getStatus();
            if (!isPrintable(status)) {
                try {
                    // An unprintable printer produces two reports: first the detailed message
                    // built from the status, then, after disconnecting, a plain connection-problem
                    // status. If the disconnect throws, the second report carries the disconnect's
                    // error code instead.
                    printerStatusChanged(context, printer, optionType, PrintStatus.ERROR_CONNECTION_PROBLEM
                        , ModelEpsonPrinterError.makeErrorMessage(context, status), null);

                    mPrinter.disconnect();
                } catch (Epos2Exception e2) {
                    Timber.e(e2);
                    mPrinter = finalizeObject(mPrinter);
                    printerStatusChanged(context, printer, optionType, getErrorStatus(e2.getErrorStatus()), e2.getMessage(), e2.getMessage());
                    return new EpsonPrintResult(false);
                }
                mPrinter = finalizeObject(mPrinter);
                printerStatusChanged(context, printer, optionType, PrintStatus.ERROR_CONNECTION_PROBLEM);
                return new EpsonPrintResult(false);
            }

            try {
                // PARAM_DEFAULT uses the SDK's default send timeout. On failure the printer is
                // disconnected and the send error is reported, unless the disconnect itself fails,
                // in which case that error is reported instead.
                mPrinter.sendData(Printer.PARAM_DEFAULT);
            } catch (Epos2Exception e) {
                Timber.e(e);
                try {
                    mPrinter.disconnect();
                } catch (Epos2Exception e3) {
                    Timber.e(e3);
                    mPrinter = finalizeObject(mPrinter);
                    printerStatusChanged(context, printer, optionType, getErrorStatus(e3.getErrorStatus()));
                    return new EpsonPrintResult(false);
                }
                mPrinter = finalizeObject(mPrinter);
                printerStatusChanged(context, printer, optionType, getErrorStatus(e.getErrorStatus()));
                return new EpsonPrintResult(false);
            }

            // Runs only after sendData succeeded, so receipts that never reached the printer are
            // not saved as printed.
            if (printedReceipts != null && !printedReceipts.isEmpty()) {
                // Each printed receipt's partner system id goes into the result set, and its
                // printing status is saved through the holder.
                for (ModelPrintReceipt receiptOrder : printedReceipts) {
                    idsPartnerSystemPrinted.add(receiptOrder.getPartnerSystemId());
                    savePrintingStatus(receiptOrder, receiptHolderData);
                }
            }

            // On success the Printer is neither disconnected nor finalized here. It is handed to
            // the result together with its PrinterData, so whoever receives the result holds the
            // open connection and its listener.
            EpsonPrintResult printResult = new EpsonPrintResult(true);
            printResult.setPrintedOrderPartnerSystemId(idsPartnerSystemPrinted);
            printResult.setEpsonPrintersList(printer, mPrinter);
            printResult.setOpenCashDrawer(bOpenCashDrawer);
            return printResult;
        }
    }

    /**
     * Returns true only when the status is non-null and both getConnection and getOnline differ
     * from Printer.FALSE. For example, connection TRUE with online FALSE gives false, and a null
     * status gives false.
     */
    private static boolean isPrintable(PrinterStatusInfo status) {
        boolean isPrintable = false;
        if (status != null) {
            int stat = status.getConnection();
            if (stat != Printer.FALSE) {
                stat = status.getOnline();
                if (stat != Printer.FALSE) {
                    isPrintable = true;
                }
            }
        }
        return isPrintable;
    }

    /**
     * Used in the connection phase and later, where the holder's data was already cleared before
     * connecting.
     */
    private static Printer finalizeObject(Printer printer) {
        return finalizeObject(printer, null);
    }

    /**
     * Clears the holder's data when one is given, then, for a non-null Printer, clears its command
     * buffer and detaches the receive listener. It returns null after cleanup succeeds, so callers
     * write the result back into mPrinter. If any step throws, the exception is only printed and
     * the printer reference comes back unchanged. A null printer returns null right after the data
     * step.
     */
    private static Printer finalizeObject(Printer printer, ReceiptHolderData data) {
        try {
            if (data != null) {
                data.clearData();
            }
            if (printer == null) {
                return printer;
            }

            printer.clearCommandBuffer();
            printer.setReceiveEventListener(null);

            printer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return printer;
    }

    // Maps an Epos2Exception error code to the app's printer status code
    private static int getErrorStatus(int errorStatus) {
        // Codes 1 to 33 and 255 each map to one status; any other code, including 0, falls to
        // ERROR_UNKNOWN. For example, code 4 gives ERROR_COVER_OPEN and code 100 gives
        // ERROR_UNKNOWN.
        switch (errorStatus) {
            case 1:
                return PrintStatus.ERROR_TIMEOUT;
            case 2:
                return PrintStatus.ERROR_NOT_FOUND;
            case 3:
                return PrintStatus.ERROR_AUTO_RECOVER;
            case 4:
                return PrintStatus.ERROR_COVER_OPEN;
            case 5:
                return PrintStatus.ERROR_CUTTER;
            case 6:
                return PrintStatus.ERROR_MECHANICAL;
            case 7:
                return PrintStatus.ERROR_EMPTY;
            case 8:
                return PrintStatus.ERROR_UNRECOVERABLE;
            case 9:
                return PrintStatus.ERROR_SYSTEM;
            case 10:
                return PrintStatus.ERROR_PORT;
            case 11:
                return PrintStatus.ERROR_INVALID_WINDOW;
            case 12:
                return PrintStatus.ERROR_JOB_NOT_FOUND;
            case 13:
                return 53;
            case 14:
                return PrintStatus.ERROR_SPOOLER;
            case 15:
                return PrintStatus.ERROR_BATTERY_LOW;
            case 16:
                return PrintStatus.ERROR_TOO_MANY_REQUESTS;
            case 17:
                return PrintStatus.ERROR_REQUEST_ENTITY_TOO_LARGE;
            case 18:
                return PrintStatus.ERROR_CANCELED;
            case 19:
                return PrintStatus.ERROR_NO_MICR_DATA;
            case 20:
                return PrintStatus.ERROR_ILLEGAL_LENGTH;
            case 21:
                return PrintStatus.ERROR_NO_MAGNETIC_DATA;
            case 22:
                return PrintStatus.ERROR_RECOGNITION;
            case 23:
                return PrintStatus.ERROR_READ;
            case 24:
                return PrintStatus.ERROR_NOISE_DETECTED;
            case 25:
                return PrintStatus.ERROR_PAPER_JAM;
            case 26:
                return PrintStatus.ERROR_PAPER_PULLED_OUT;
            case 27:
                return PrintStatus.ERROR_CANCEL_FAILED;
            case 28:
                return PrintStatus.ERROR_PAPER_TYPE;
            case 29:
                return PrintStatus.ERROR_WAIT_INSERTION;
            case 30:
                return PrintStatus.ERROR_ILLEGAL;
            case 31:
                return PrintStatus.ERROR_INSERTED;
            case 32:
                return PrintStatus.ERROR_WAIT_REMOVAL;
            case 33:
                return PrintStatus.ERROR_DEVICE_BUSY;
            case 255:
                return PrintStatus.ERROR_FAILURE;
            default:
                return PrintStatus.ERROR_UNKNOWN;
        }
    }
}
