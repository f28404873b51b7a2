package com.av.ol.kitchenapp.printers.receipt.epson;

import android.content.Context;

import com.av.ol.common.modules.printers.general.models.holders.PrintResult;
import com.av.ol.common.utils.CommonStringUtils;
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
 * Prints through an Epson printer over Wi-Fi or Bluetooth, and hands USB printers to UsbPrintTask.
 */
public class EpsonPrintTask extends BasePrintTask {
    /**
     * Picks the route by connection type. A printer with none of the three types gets a failed
     * PrintResult, and no device is touched.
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
     * Runs one job in this order: build receipts, connect, begin a transaction, save status, check
     * the printer, send. Every failure path reports a status through printerStatusChanged and then
     * returns a failed result.
     */
    private static EpsonPrintResult printThroughEpson(Context context, PrinterData printer
            , ConnectionHolder connectionHolder, EpsonPrinterReceiptInput input) {
        int optionType = input.getOptionType();

        Printer mPrinter;
        try {
            mPrinter = new Printer(printer.getEpsonPrinterCode(), Printer.MODEL_ANK, context);
        } catch (Epos2Exception e) {
            Timber.e(e);
            // Construction failed, so there is no printer to release, and this call returns null.
            mPrinter = finalizeObject(null, null);
            printerStatusChanged(context, printer, optionType, getErrorStatus(e.getErrorStatus()));
            return new EpsonPrintResult(false);
        }
        mPrinter.setReceiveEventListener(connectionHolder.getEpsonPrinterList().getReceiveListener());

        HashSet<String> idsPartnerSystemPrinted = new HashSet<>();
        ReceiptHolderData receiptHolderData = new ReceiptHolderEpsonData(context, printer, mPrinter);
        ReceiptPrinter receiptPrinter = new EpsonReceiptHelper();
        ArrayList<ModelPrintReceipt> printedReceipts = null;
        boolean bOpenCashDrawer = false;
        // 37: test print
        if (optionType == 37) {
            printerStatusChanged(context, printer, optionType, 51);
            boolean bMake = receiptPrinter.testPrint(context, printer, receiptHolderData);
            if (!bMake) {
                finalizeObject(mPrinter, receiptHolderData);
                printerStatusChanged(context, printer, optionType, 1061);
                return new EpsonPrintResult(false);
            }
        // 39 / 40: print or reprint receipts
        } else if (optionType == 39 || optionType == 40) {
            GeneralPrintResult printResultReceipt;
            ModelPrintReceipt currentPrintedReceipt;
            boolean bFirst = true;
            // Receipts go to the printer in the map's insertion order. A null map prints nothing,
            // but the job still connects and sends.
            LinkedHashMap<Integer, ModelPrintReceipt> receiptMakeMap = input.getNonPrintedReceipts();
            if (receiptMakeMap != null) {
                for (Map.Entry<Integer, ModelPrintReceipt> entry : receiptMakeMap.entrySet()) {
                    currentPrintedReceipt = entry.getValue();
                    if (bFirst) {
                        bFirst = false;
                    }
                    // This runs before connect is called. Price info comes from each receipt's own
                    // venue id.
                    printResultReceipt = receiptPrinter.print(context, printer, receiptHolderData
                            , currentPrintedReceipt, PriceInfoHolder.generate(currentPrintedReceipt.getVenueId()));
                    if (printResultReceipt.isSuccess()) {
                        if (printedReceipts == null) {
                            printedReceipts = new ArrayList<>();
                        }
                        printedReceipts.add(currentPrintedReceipt);
                    } else {
                        // One failed receipt ends the whole job. Receipts that already succeeded
                        // are neither sent nor saved as printed.
                        finalizeObject(mPrinter, receiptHolderData);
                        printerStatusChanged(context, printer, optionType, 1062, printResultReceipt);
                        return new EpsonPrintResult(false);
                    }
                }
                receiptMakeMap = null;
            }
        // 34: open the cash drawer
        } else if (optionType == 34) {
            printerStatusChanged(context, printer, optionType, 54);
            // This method does not open the drawer; it only passes the flag back in the result.
            bOpenCashDrawer = true;
        }

        receiptHolderData.clearData();

        try {
            // The prefix picks the Epos2 transport. USB printers never get here through
            // printReceipts, because they are routed to UsbPrintTask.
            String address = null;
            if (printer.isWifiConnectionType()) {
                address = "TCP:" + printer.getWifiIpAddress();
            } else if (printer.isUsbConnectionType()) {
                address = "USB:" + printer.getUsbDeviceName();
            } else if (printer.isBluetoothConnectionType()) {
                address = "BT:" + printer.getBtAddress();
            }
            if (CommonStringUtils.isEmpty(address)) {
                printerStatusChanged(context, printer, optionType, 1000);
                return new EpsonPrintResult(false);
            }
            // Waits up to 10000 ms for the connection.
            mPrinter.connect(address, 10000);
        } catch (Epos2Exception e) {
            Timber.e(e);
            mPrinter = finalizeObject(mPrinter);
            printerStatusChanged(context, printer, optionType, getErrorStatus(e.getErrorStatus()), e.getMessage(), e.getMessage());
            return new EpsonPrintResult(false);
        }

        // A beginTransaction error is kept instead of returned at once, so the printer can be
        // disconnected before the error is reported.
        boolean bBeginTransaction = false;
        Epos2Exception exceptionBeginTransaction = null;
        try {
            mPrinter.beginTransaction();
            bBeginTransaction = true;
        } catch (Epos2Exception e) {
            Timber.e(e);
            exceptionBeginTransaction = e;
        }

        if (!bBeginTransaction) {
            try {
                // There is a connection but no transaction, so disconnect first. If disconnect
                // also throws, its error is reported instead of the beginTransaction error.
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
            // Runs before the status check and sendData, so these receipts are saved as printed
            // even if those later steps fail.
            if (printedReceipts != null && !printedReceipts.isEmpty()) {
                for (ModelPrintReceipt receiptOrder : printedReceipts) {
                    // This is a set, so receipts that share a partner-system id count once.
                    idsPartnerSystemPrinted.add(receiptOrder.getPartnerSystemId());
                    savePrintingStatus(receiptOrder, receiptHolderData);
                }
            }


            PrinterStatusInfo status = mPrinter.getStatus();
            if (!isPrintable(status)) {
                try {
                    // The detailed status message is reported first. A second, generic 1000 is
                    // reported after disconnecting.
                    printerStatusChanged(context, printer, optionType, 1000
                        , ModelEpsonPrinterError.makeErrorMessage(context, status), null);

                    mPrinter.disconnect();
                } catch (Epos2Exception e2) {
                    Timber.e(e2);
                    mPrinter = finalizeObject(mPrinter);
                    printerStatusChanged(context, printer, optionType, getErrorStatus(e2.getErrorStatus()), e2.getMessage(), e2.getMessage());
                    return new EpsonPrintResult(false);
                }
                mPrinter = finalizeObject(mPrinter);
                printerStatusChanged(context, printer, optionType, 1000);
                return new EpsonPrintResult(false);
            }

            try {
                // PARAM_DEFAULT leaves the timeout to the SDK default.
                mPrinter.sendData(Printer.PARAM_DEFAULT);
            } catch (Epos2Exception e) {
                Timber.e(e);
                try {
                    // If disconnect fails here, its error is reported in place of the send error.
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

            // On success the printer stays connected and keeps its listener. It is handed back in
            // the result, and this method never disconnects it.
            EpsonPrintResult printResult = new EpsonPrintResult(true);
            printResult.setPrintedOrderPartnerSystemId(idsPartnerSystemPrinted);
            printResult.setEpsonPrintersList(printer, mPrinter);
            printResult.setOpenCashDrawer(bOpenCashDrawer);
            return printResult;
        }
    }

    /**
     * Printable only when both connection and online are not FALSE. A null status counts as not
     * printable.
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

    private static Printer finalizeObject(Printer printer) {
        return finalizeObject(printer, null);
    }

    /**
     * Best-effort release: clears the data and the command buffer and detaches the listener, but
     * does not disconnect. It returns null, so callers can drop their reference by assigning the
     * result. If clearing throws, the exception is printed and the printer comes back unchanged.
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
        // Codes 1-12 map to 1001-1012 and 14-17 to 1013-1016. Code 13 maps to 53, codes 18-29 to
        // 1044-1055 and code 30 to 1020, so the targets are not a fixed offset. Code 255 maps to
        // 1030 and any unlisted code to 1043.
        switch (errorStatus) {
            case 1:
                return 1001;
            case 2:
                return 1002;
            case 3:
                return 1003;
            case 4:
                return 1004;
            case 5:
                return 1005;
            case 6:
                return 1006;
            case 7:
                return 1007;
            case 8:
                return 1008;
            case 9:
                return 1009;
            case 10:
                return 1010;
            case 11:
                return 1011;
            case 12:
                return 1012;
            case 13:
                return 53;
            case 14:
                return 1013;
            case 15:
                return 1014;
            case 16:
                return 1015;
            case 17:
                return 1016;
            case 18:
                return 1044;
            case 19:
                return 1045;
            case 20:
                return 1046;
            case 21:
                return 1047;
            case 22:
                return 1048;
            case 23:
                return 1049;
            case 24:
                return 1050;
            case 25:
                return 1051;
            case 26:
                return 1052;
            case 27:
                return 1053;
            case 28:
                return 1054;
            case 29:
                return 1055;
            case 30:
                return 1020;
            case 31:
                return 1056;
            case 32:
                return 1057;
            case 33:
                return 1058;
            case 255:
                return 1030;
            default:
                return 1043;
        }
    }
}
