/*
 * Runs one print job on a paired Bluetooth receipt printer and reports the outcome as a
 * PrintResult. printReceipts checks the adapter, picks the bonded device that the printer data
 * matches, and opens an LE or SPP connector. It wraps the connector's streams in a holder and
 * passes that holder to a BluetoothReceiptHelper for the requested option type: printing pending
 * receipts, one of the test prints, or opening the cash drawer. Each failure point reports a
 * PrintStatus through printerStatusChanged before returning false. Every path after a connector is
 * created ends in closeBtData.
 */
package com.av.ol.kitchenapp.printers.receipt.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.av.ol.common.modules.printers.general.annotations.PrintStatus;
import com.av.ol.common.modules.printers.general.models.holders.PrintResult;
import com.av.ol.common.utils.CommonBluetoothUtils;
import com.av.ol.kitchenapp.annotations.OptionType;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.model.results.GeneralPrintResult;
import com.av.ol.kitchenapp.printers.receipt.ReceiptPrinter;
import com.av.ol.kitchenapp.printers.receipt.bluetooth.models.connectors.BluetoothConnector;
import com.av.ol.kitchenapp.printers.receipt.bluetooth.models.connectors.BluetoothLeConnector;
import com.av.ol.kitchenapp.printers.receipt.bluetooth.models.connectors.BluetoothSppConnector;
import com.av.ol.kitchenapp.printers.receipt.bluetooth.models.holders.ReceiptHolderBluetoothData;
import com.av.ol.kitchenapp.printers.receipt.bluetooth.printers.BluetoothReceiptHelper;
import com.av.ol.kitchenapp.printers.receipt.general.BasePrintTask;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ConnectionHolder;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterReceiptInput;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class BluetoothPrintTask extends BasePrintTask {

    /**
     * Returns success together with the partner system ids of receipts that printed; the id set
     * stays empty for test prints and the drawer kick. An option type not handled below runs
     * nothing and returns success with an empty set.
     */
    public static PrintResult printReceipts(Context context, PrinterData printerData, ConnectionHolder connectionHolder, PrinterReceiptInput printerReceiptInput) {
        int optionType = printerReceiptInput.getOptionType();
        if (printerData.isBluetoothConnectionType()) {
            String deviceAddress;
            BluetoothAdapter adapter = CommonBluetoothUtils.getBluetoothAdapter(context);
            BluetoothDevice btDevice = null;
            BluetoothConnector connector = null;

            // A missing adapter is reported as an init error and a disabled one as not enabled,
            // both before any device lookup.
            if (adapter == null) {
                printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_BLUETOOTH_INIT_ERROR);
                return new PrintResult( false);
            }

            if (!adapter.isEnabled()) {
                printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_BLUETOOTH_NOT_ENABLED);
                return new PrintResult( false);
            }

            // Only bonded devices are searched, so a printer that was never paired ends as a
            // connection problem below. A matching device of type LE gets the LE connector, and
            // every other type, including dual-mode and unknown, gets the SPP connector.
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            for (BluetoothDevice device : pairedDevices) {
                deviceAddress = device.getAddress();
                boolean foundPrinter = printerData.isSameBtAddress(device);
                if (foundPrinter) {
                    btDevice = device;

                    if (btDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                        log("device LE " + deviceAddress + " " + btDevice.getType());
                        connector = new BluetoothLeConnector(context, adapter, btDevice);
                    }else {
                        log("device SPP " + deviceAddress + " " + btDevice.getType());
                        connector = new BluetoothSppConnector(context, adapter, btDevice);
                    }
                }

                // connector is set only on a match, so this stops at the first bonded device whose
                // address matches.
                if (connector != null) {
                    break;
                }
            }

            if (btDevice == null || connector == null) {
                printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_CONNECTION_PROBLEM);
                return new PrintResult(false);
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;
            // connect must succeed before the streams are requested; an IOException at any of the
            // three steps reports its message, closes the connector and returns failure.
            try {
                log("######## Creating connection");
                connector.connect();
                log("######## Creating Input connection");
                inputStream = connector.getInputStream();
                log("######## Creating Output connection");
                outputStream = connector.getOutputStream();
                log("######## Creating connection SUCCESS");
            } catch (IOException e) {
                Timber.e(e);

                printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_CONNECTION_PROBLEM, e.getMessage());

                closeBtData(connector);
                return new PrintResult( false);
            }

            // Null streams after a successful connect are treated as a connection problem.
            if (inputStream != null && outputStream != null) {
                ReceiptPrinter receiptPrinter = new BluetoothReceiptHelper();

                HashSet<String> printedSuccessIds = new HashSet<>();

                // The same holder is passed to every print call and to savePrintingStatus for this
                // job.
                ReceiptHolderData receiptHolderData = new ReceiptHolderBluetoothData(context, printerData, inputStream, outputStream);

                boolean isSuccess = true;
                // Receipts print in the map's insertion order, and the loop stops at the first
                // failure. Later receipts are not tried and their ids stay out of the result,
                // while ids of receipts already printed are still returned. For example, with
                // receipts A, B and C where B fails, the result is false and holds only A's id.
                if (optionType == OptionType.PRINTER_PRINT_FISCAL_RECEIPT || optionType == OptionType.PRINTER_PRINT_NON_FISCAL_RECEIPT) {
                    LinkedHashMap<Integer, ModelPrintReceipt> printReceiptMap = printerReceiptInput.getNonPrintedReceipts();

                    // Stays true only when every receipt was printed
                    boolean isFree = true;
                    for (Map.Entry<Integer, ModelPrintReceipt> printReceiptEntry : printReceiptMap.entrySet()) {
                        ModelPrintReceipt printReceipt = printReceiptEntry.getValue();

                        log("####### Bluetooth Exists loop " + printReceipt.getServerId() + " " + printReceipt.getOrder().formatPartnerSystemId());

                        // Price info is built for each receipt from its own venue id.
                        GeneralPrintResult printResult = receiptPrinter.print(context, printerData, receiptHolderData, printReceipt, PriceInfoHolder.generate(printReceipt.getVenueId()));

                        log("####### Bluetooth Print result " + printResult);
                        if (printResult.isSuccess()) {
                            printedSuccessIds.add(printReceipt.getPartnerSystemId());

                            // Save the printing status of the receipt
                            savePrintingStatus(printReceipt, receiptHolderData);
                        } else {
                            printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_DURING_PRINTING_RECEIPT, printResult.getErrorMessage());

                            isSuccess = false;
                            isFree = false;
                            break;
                        }
                    }
                    if (!isSuccess) {
                        printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_DURING_PRINTING_RECEIPT);
                    }

                    // clearData is skipped after any failure; an empty receipt map leaves isFree
                    // true, so the holder is cleared in that case too.
                    if (isFree) {
                        receiptHolderData.clearData();
                    }
                } else if (optionType == OptionType.PRINTER_PRINT_TEST_RECEIPT) {

                    // Each remaining option makes one helper call and reports its own PrintStatus
                    // when that call returns false.
                    isSuccess = receiptPrinter.testPrint(context, printerData, receiptHolderData);

                    if (!isSuccess) {
                        printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_DURING_PRINTING_TEST_RECEIPT);
                    }
                } else if (optionType == OptionType.PRINTER_PRINT_TEST_BARCODE) {
                    isSuccess = receiptPrinter.testPrintBarcode(context, printerData, receiptHolderData);

                    if (!isSuccess) {
                        printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_DURING_PRINTING_TEST_BARCODE);
                    }
                } else if (optionType == OptionType.PRINTER_PRINT_TEST_IMAGE) {
                    isSuccess = receiptPrinter.testPrintImage(context, printerData, receiptHolderData);

                    if (!isSuccess) {
                        printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_DURING_PRINTING_TEST_IMAGE);
                    }
                } else if (optionType == OptionType.PRINTER_OPEN_CASH_DRAWER) {
                    isSuccess = receiptPrinter.drawerKick(context, printerData, receiptHolderData);

                    if (!isSuccess) {
                        printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_DURING_OPENING_CASH_DRAWER);
                    }
                }

                // Reached on success and on printing failure alike, so the connector is closed
                // either way.
                closeBtData(connector);

                return new PrintResult(isSuccess, printedSuccessIds);
            } else {
                printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_CONNECTION_PROBLEM);

                closeBtData(connector);
                return new PrintResult(false);
            }
        }
        // A printer not configured for Bluetooth is also reported as a connection problem.
        printerStatusChanged(context, printerData, optionType, PrintStatus.ERROR_CONNECTION_PROBLEM);

        return new PrintResult(false);
    }

    /**
     * Always costs one second, even on the connect-failure path where nothing was written. An
     * interrupt during the pause is logged and the close still runs, and an IOException from close
     * is logged rather than thrown.
     */
    private static void closeBtData(BluetoothConnector connector) {
        try {
            //Wait for the data to be sent.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Timber.e(e);
        }

        if (connector != null) {
            try {
                connector.close();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }
}
