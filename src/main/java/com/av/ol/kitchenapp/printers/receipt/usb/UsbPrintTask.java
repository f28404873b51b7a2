/*
 * Prints receipts, test pages or a cash-drawer kick over USB and reports progress through
 * printerStatusChanged. printThroughUsb first gathers the USB manager, device, connection and
 * endpoints for the configured printer. It stops with a permission-needed status when permission
 * or data is missing. Otherwise printReceiptsThroughUsb wraps the connection in a USB receipt
 * holder, runs the action chosen by the input's option type through UsbReceiptHelper, closes the
 * connection, and returns the success flag with the ids of the printed receipts.
 */
package com.av.ol.kitchenapp.printers.receipt.usb;

import android.content.Context;

import com.av.ol.common.modules.printers.general.annotations.PrintStatus;
import com.av.ol.common.modules.printers.general.models.holders.PrintResult;
import com.av.ol.kitchenapp.annotations.OptionType;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.model.results.GeneralPrintResult;
import com.av.ol.kitchenapp.printers.receipt.ReceiptPrinter;
import com.av.ol.kitchenapp.printers.receipt.general.BasePrintTask;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ConnectionHolder;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.UsbConnectionManager;
import com.av.ol.kitchenapp.printers.receipt.usb.models.holders.ReceiptHolderUsbData;
import com.av.ol.kitchenapp.printers.receipt.usb.models.holders.UsbHolderInstance;
import com.av.ol.kitchenapp.printers.receipt.usb.models.holders.UsbPrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.usb.printers.UsbReceiptHelper;

import java.util.HashSet;
import java.util.Map;

public class UsbPrintTask extends BasePrintTask {

    /**
     * Entry point for USB receipt input; it only forwards to printThroughUsb.
     */
    public static PrintResult printReceipts(Context context, PrinterData printerDataData, ConnectionHolder connectionHolder, UsbPrinterReceiptInput usbPrinterReceiptInput) {
        return printThroughUsb(context, printerDataData, connectionHolder, usbPrinterReceiptInput);
    }

    public static PrintResult printThroughUsb(Context context, PrinterData printerDataData, ConnectionHolder connectionHolder, PrinterReceiptInput receiptInput) {
        int optionType = receiptInput.getOptionType();

        UsbConnectionManager usbConnectionManager = new UsbConnectionManager(printerDataData);
        usbConnectionManager.obtainUsbData(context);

        // Logs whether obtainUsbData found each USB piece, one flag per piece.
        log("##### usbPrinterConnection 2 manager: " + usbConnectionManager.hasUsbManager() +
            ", device: " + usbConnectionManager.hasUsbDevice() +
            ", connection: " + usbConnectionManager.hasUsbDeviceConnection() +
            ", endpointIn: " + usbConnectionManager.hasUsbEndpointIn() +
            ", endpointOut: " + usbConnectionManager.hasUsbEndpointOut() +
            ", permission: " + usbConnectionManager.hasPermission() +
            ", hasData: " + usbConnectionManager.hasData());

        // The connection is closed on this path as well, because it returns before
        // printReceiptsThroughUsb would close it.
        if (!usbConnectionManager.hasPermission() || !usbConnectionManager.hasData()) {
            usbConnectionManager.closeConnection();
            printerStatusChanged(context, printerDataData, optionType, PrintStatus.INFO_USB_PERMISSION_NEEDED);

            return new PrintResult(false);
        }

        return printReceiptsThroughUsb(context, printerDataData, connectionHolder, usbConnectionManager, receiptInput, optionType);
    }

    /**
     * Runs the action for optionType on one connection and closes that connection at the end,
     * whatever the option type. An option type that matches no branch prints nothing and still
     * returns success with an empty id set.
     */
    private static PrintResult printReceiptsThroughUsb(Context context, PrinterData printerDataData, ConnectionHolder connectionHolder, UsbConnectionManager usbConnectionManager, PrinterReceiptInput receiptInput, int optionType) {
        boolean printResult = true;
        HashSet<String> printedOrderIds = new HashSet<>();

        UsbHolderInstance usbHolderInstance = new UsbHolderInstance(usbConnectionManager);
        ReceiptHolderData receiptHolderData = new ReceiptHolderUsbData(context, printerDataData, usbHolderInstance);

        ReceiptPrinter usbReceiptPrinter = new UsbReceiptHelper();

        // Receipts print one at a time in the map's iteration order. The first failure reports its
        // error message and stops the loop, so later receipts stay unprinted. Receipts already
        // printed keep their saved status and their ids.
        if (optionType == OptionType.PRINTER_PRINT_FISCAL_RECEIPT || optionType == OptionType.PRINTER_PRINT_NON_FISCAL_RECEIPT) {
            Map<Integer, ModelPrintReceipt> printReceipts = receiptInput.getNonPrintedReceipts();
            for (Map.Entry<Integer, ModelPrintReceipt> singlePrintReceipt : printReceipts.entrySet()) {
                ModelPrintReceipt currentPrintReceipt = singlePrintReceipt.getValue();

                // Price info is built per receipt from its own venue id, so receipts from
                // different venues in one batch each get their own prices.
                PriceInfoHolder priceInfoHolder = PriceInfoHolder.generate(currentPrintReceipt.getVenueId());
                GeneralPrintResult currentPrintResult = usbReceiptPrinter.print(context, printerDataData, receiptHolderData, currentPrintReceipt, priceInfoHolder);

                if (currentPrintResult.isSuccess()) {
                    // The partner system id goes into a set, so two receipts with the same id are
                    // returned only once.
                    printedOrderIds.add(currentPrintReceipt.getPartnerSystemId());
                    savePrintingStatus(currentPrintReceipt, receiptHolderData);
                }
                else {
                    printResult = false;
                    printerStatusChanged(context, printerDataData, optionType, PrintStatus.ERROR_DURING_PRINTING_RECEIPT, currentPrintResult.getErrorMessage());
                    break;
                }
            }

            // After a failure a second ERROR_DURING_PRINTING_RECEIPT status is sent, this time
            // without the error message.
            if (!printResult) {
                printerStatusChanged(context, printerDataData, optionType, PrintStatus.ERROR_DURING_PRINTING_RECEIPT);
            }

            // Holder data is cleared only when every receipt printed, and that includes an empty
            // receipt map.
            if (printResult) { // all receipts were printed.
                receiptHolderData.clearData();
            }
        }
        else if (optionType == OptionType.PRINTER_PRINT_TEST_RECEIPT) {
            // Only the test receipt and cash drawer actions send an info status before they start;
            // the barcode and image tests report only the outcome.
            printerStatusChanged(context, printerDataData, optionType, PrintStatus.INFO_TEST_RECEIPT_PRINTING);
            printResult = usbReceiptPrinter.testPrint(context, printerDataData, receiptHolderData);

            if (printResult) {
                printerStatusChanged(context, printerDataData, optionType, PrintStatus.SUCCESS_PRINTING_FINISHED);
            }
            else {
                printerStatusChanged(context, printerDataData, optionType, PrintStatus.ERROR_DURING_PRINTING_TEST_RECEIPT);
            }
        }
        else if (optionType == OptionType.PRINTER_PRINT_TEST_BARCODE) {
            printResult = usbReceiptPrinter.testPrintBarcode(context, printerDataData, receiptHolderData);

            if (printResult) {
                printerStatusChanged(context, printerDataData, optionType, PrintStatus.SUCCESS_PRINTING_FINISHED);
            }
            else {
                printerStatusChanged(context, printerDataData, optionType, PrintStatus.ERROR_DURING_PRINTING_TEST_BARCODE);
            }
        }
        else if (optionType == OptionType.PRINTER_PRINT_TEST_IMAGE) {
            printResult = usbReceiptPrinter.testPrintImage(context, printerDataData, receiptHolderData);

            if (printResult) {
                printerStatusChanged(context, printerDataData, optionType, PrintStatus.SUCCESS_PRINTING_FINISHED);
            }
            else {
                printerStatusChanged(context, printerDataData, optionType, PrintStatus.ERROR_DURING_PRINTING_TEST_IMAGE);
            }
        }
        else if (optionType == OptionType.PRINTER_OPEN_CASH_DRAWER) {
            printerStatusChanged(context, printerDataData, optionType, PrintStatus.INFO_OPENING_CASH_DRAWER);
            // The drawer kick reports plain SUCCESS instead of SUCCESS_PRINTING_FINISHED.
            printResult = usbReceiptPrinter.drawerKick(context, printerDataData, receiptHolderData);

            if (printResult) {
                printerStatusChanged(context, printerDataData, optionType, PrintStatus.SUCCESS);
            }
            else {
                printerStatusChanged(context, printerDataData, optionType, PrintStatus.ERROR_DURING_OPENING_CASH_DRAWER);
            }
        }

        usbHolderInstance.closeConnection();

        // printedOrderIds holds the ids printed before any failure, so a failed result can still
        // carry ids.
        return new PrintResult(printResult, printedOrderIds);
    }
}
