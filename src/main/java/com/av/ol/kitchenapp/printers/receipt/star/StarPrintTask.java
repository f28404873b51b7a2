/*
 * getPortName builds the StarIO port name from PrinterData, and ModelCapability picks the port
 * settings from the series code. The open port is wrapped with the layout data in
 * ReceiptHolderStarData and handed to StarReceiptHelper for each action. report maps a boolean
 * outcome to one of two statuses. Once getPort succeeds, the port is released in finally on every
 * path, including the early return for a printer that is not ready.
 */
package com.av.ol.kitchenapp.printers.receipt.star;

import android.content.Context;

import com.av.ol.common.modules.printers.general.annotations.PrintStatus;
import com.av.ol.common.modules.printers.general.models.holders.PrintResult;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.OptionType;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.results.GeneralPrintResult;
import com.av.ol.kitchenapp.printers.receipt.ReceiptPrinter;
import com.av.ol.kitchenapp.printers.receipt.general.BasePrintTask;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ConnectionHolder;
import com.av.ol.kitchenapp.printers.receipt.star.models.holders.ModelCapability;
import com.av.ol.kitchenapp.printers.receipt.star.models.holders.ReceiptHolderStarData;
import com.av.ol.kitchenapp.printers.receipt.star.models.holders.StarPrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.star.printers.StarReceiptHelper;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

import java.util.HashSet;

import timber.log.Timber;

/**
 * Runs one Star print job: opens the port for the configured connection, checks that the printer
 * is ready, carries out the action selected by the option type and releases the port. Every
 * failure reports a status through printerStatusChanged and returns an unsuccessful result.
 */
public class StarPrintTask extends BasePrintTask {

    public static PrintResult printReceipts(Context context, PrinterData printerData, ConnectionHolder connectionHolder, StarPrinterReceiptInput input) {
        int optionType = input.getOptionType();
        String portName = getPortName(printerData);
        // Null means no address is configured for the chosen connection type, so no port is
        // attempted.
        if (portName == null) {
            printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_CONNECTION_PROBLEM);
            return new PrintResult(false);
        }

        StarIOPort port;
        try {
            // Waits up to 10000 ms for the connection.
            port = StarIOPort.getPort(portName, ModelCapability.getPortSettings(printerData.getStarSeriesCode()), 10000, context);
        } catch (StarIOPortException e) {
            Timber.e(e);
            printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_CONNECTION_PROBLEM, e.getMessage());
            return new PrintResult(false);
        }

        try {
            StarPrinterStatus status = port.retreiveStatus();
            // Checks in a fixed priority. A cover that is open and paper that is empty together
            // give ERROR_COVER_OPEN, and empty paper wins over offline. 0 marks a ready printer.
            int notReady = status.coverOpen ? PrintStatus.ERROR_COVER_OPEN : status.receiptPaperEmpty ? PrintStatus.ERROR_PAPER_EMPTY : status.offline ? PrintStatus.ERROR_CONNECTION_PROBLEM : 0;
            if (notReady != 0) {
                printerStatusChanged(context, printerData, optionType, notReady);
                // Returns from inside try, so finally still releases the port.
                return new PrintResult(false);
            }

            ReceiptPrinter receiptPrinter = new StarReceiptHelper();
            ReceiptHolderStarData receiptHolderData = new ReceiptHolderStarData(context, printerData, port);
            // Partner system ids of the receipts that printed. They are returned with the result
            // even when a later receipt fails.
            HashSet<String> printedIds = new HashSet<>();
            boolean isSuccess = true;

            // Receipts print in map order and printing stops at the first failure; the receipts
            // printed before it keep their saved status and their ids.
            if (input.isPrintingReceipts()) {
                for (ModelPrintReceipt printReceipt : input.getNonPrintedReceipts().values()) {
                    // Price info is generated per receipt from that receipt's own venue id.
                    GeneralPrintResult printResult = receiptPrinter.print(context, printerData, receiptHolderData, printReceipt,
                            PriceInfoHolder.generate(printReceipt.getVenueId()));
                    if (!printResult.isSuccess()) {
                        printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_DURING_PRINTING_RECEIPT, printResult.getErrorMessage());
                        isSuccess = false;
                        break;
                    }
                    printedIds.add(printReceipt.getPartnerSystemId());
                    // Saved right after each success, so a later failure in the loop does not undo
                    // it.
                    savePrintingStatus(printReceipt, receiptHolderData);
                }
                if (isSuccess) {
                    // Cleared only when every receipt printed.
                    receiptHolderData.clearData();
                }
            } else if (optionType == OptionType.PRINTER_PRINT_TEST_RECEIPT) {
                // The test receipt and cash drawer actions announce an info status before running;
                // the barcode and image tests do not.
                printerStatusChanged(context, printerData, optionType, PrintStatus.INFO_TEST_RECEIPT_PRINTING);
                isSuccess = report(context, printerData, optionType, receiptPrinter.testPrint(context, printerData, receiptHolderData), PrintStatus.SUCCESS_PRINTING_FINISHED, PrintStatus.ERROR_DURING_PRINTING_TEST_RECEIPT);
            } else if (optionType == OptionType.PRINTER_PRINT_TEST_BARCODE) {
                isSuccess = report(context, printerData, optionType, receiptPrinter.testPrintBarcode(context, printerData, receiptHolderData), PrintStatus.SUCCESS_PRINTING_FINISHED, PrintStatus.ERROR_DURING_PRINTING_TEST_BARCODE);
            } else if (optionType == OptionType.PRINTER_PRINT_TEST_IMAGE) {
                isSuccess = report(context, printerData, optionType, receiptPrinter.testPrintImage(context, printerData, receiptHolderData), PrintStatus.SUCCESS_PRINTING_FINISHED, PrintStatus.ERROR_DURING_PRINTING_TEST_IMAGE);
            } else if (optionType == OptionType.PRINTER_OPEN_CASH_DRAWER) {
                printerStatusChanged(context, printerData, optionType, PrintStatus.INFO_OPENING_CASH_DRAWER);
                isSuccess = report(context, printerData, optionType, receiptPrinter.drawerKick(context, printerData, receiptHolderData), PrintStatus.SUCCESS, PrintStatus.ERROR_DURING_OPENING_CASH_DRAWER);
            }
            // An option type that matches no branch prints nothing and reports no status. It still
            // returns success with an empty id set.
            return new PrintResult(isSuccess, printedIds);
        } catch (StarIOPortException e) {
            Timber.e(e);
            // A port error during any action reports a connection problem. The result then carries
            // no printed ids, even for receipts that already printed.
            printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_CONNECTION_PROBLEM, e.getMessage());
            return new PrintResult(false);
        } finally {
            try {
                // A release failure is only logged and does not change the result already chosen.
                StarIOPort.releasePort(port);
            } catch (StarIOPortException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Reports successStatus when success is true, otherwise errorStatus. It passes success through
     * so callers can assign the outcome directly.
     */
    private static boolean report(Context context, PrinterData printerData, int optionType, boolean success, int successStatus, int errorStatus) {
        printerStatusChanged(context, printerData, optionType, success ? successStatus : errorStatus);
        return success;
    }

    /**
     * StarIO port names: "TCP:address" for Wi-Fi and LAN, "BT:address" for Bluetooth and the
     * discovered "USB:..." name (or "USB:" for the first Star USB printer). Null without an
     * address.
     */
    private static String getPortName(PrinterData printerData) {
        if (printerData.isUsbConnectionType()) {
            String deviceName = printerData.getUsbDeviceName();
            // A name that already starts with "USB:" is used as is. Any other value becomes the
            // generic "USB:".
            return deviceName.startsWith("USB:") ? deviceName : "USB:";
        }
        // USB has already returned, so every type other than Bluetooth gets "TCP:".
        String prefix = printerData.isBluetoothConnectionType() ? "BT:" : "TCP:";
        String address = printerData.isWifiConnectionType() ? printerData.getWifiIpAddress()
                : printerData.isLanConnectionType() ? printerData.getLanAddress()
                : printerData.isBluetoothConnectionType() ? printerData.getBtAddress() : null;
        // Also covers a connection type that matches none of the three, whose address is null.
        if (CommonStringUtils.isEmpty(address)) {
            return null;
        }
        // The prefix is added only once: address A gives "TCP:A", while a stored "BT:A" stays
        // unchanged for Bluetooth.
        return address.startsWith(prefix) ? address : prefix + address;
    }
}
