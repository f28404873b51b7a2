/*
 * Prints receipts on a receipt printer by handing the work to the generic USB print task when the
 * printer data says it is connected over USB. A successful USB result is returned as is, with
 * whatever ids it carries. A failed USB attempt, or any other connection type, yields a new failed
 * AuresPrintResult with no ids.
 */
package com.av.ol.kitchenapp.printers.receipt.aures;

import android.content.Context;

import com.av.ol.common.modules.printers.general.models.holders.PrintResult;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.printers.receipt.aures.models.holders.AuresPrintResult;
import com.av.ol.kitchenapp.printers.receipt.aures.models.holders.AuresPrinterReceiptInput;
import com.av.ol.kitchenapp.printers.receipt.general.BasePrintTask;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ConnectionHolder;
import com.av.ol.kitchenapp.printers.receipt.usb.UsbPrintTask;

public class AuresPrintTask extends BasePrintTask {
  public static PrintResult printReceipts(Context context, PrinterData printerData, ConnectionHolder connectionHolder, AuresPrinterReceiptInput auresPrinterReceiptInput, int connectionType) {

    if (printerData.isUsbConnectionType()) {
      PrintResult printResult = UsbPrintTask.printThroughUsb(context, printerData, connectionHolder, auresPrinterReceiptInput);

      if (printResult.isSuccess()) {
        return printResult;
      }
    }

    return new AuresPrintResult(false);
  }
}
