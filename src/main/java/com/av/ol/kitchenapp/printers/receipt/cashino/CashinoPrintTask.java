/*
 * Sends a Cashino receipt print job to the Bluetooth or USB print task, depending on the printer's
 * connection type. Other connection types get a failed result.
 */
package com.av.ol.kitchenapp.printers.receipt.cashino;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.modules.printers.general.models.holders.PrintResult;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.printers.receipt.bluetooth.BluetoothPrintTask;
import com.av.ol.kitchenapp.printers.receipt.cashino.models.holders.holders.CashinoPrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.general.BasePrintTask;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ConnectionHolder;
import com.av.ol.kitchenapp.printers.receipt.usb.UsbPrintTask;

public class CashinoPrintTask extends BasePrintTask {

    public CashinoPrintTask() {
        super();
    }

    public static PrintResult printReceipts(@NonNull Context context, @NonNull PrinterData printerData,
                                            @NonNull ConnectionHolder connectionHolder,
                                            @NonNull CashinoPrinterReceiptInput printerReceiptInput) {
        PrintResult printResult;
        int optionType = printerReceiptInput.getOptionType();
        // Bluetooth is checked first, so a printer that reports both connection types is printed
        // over Bluetooth.
        if (printerData.isBluetoothConnectionType()) {
            printResult = BluetoothPrintTask.printReceipts(context, printerData, connectionHolder, printerReceiptInput);
        } else if (printerData.isUsbConnectionType()) {
            printResult = UsbPrintTask.printThroughUsb(context, printerData, connectionHolder, printerReceiptInput);
        } else {
            // No supported connection type means nothing is printed and the caller receives a
            // not-printed result.
            printResult = new PrintResult(false);
        }

        return printResult;
    }
}
