/*
 * Printer-specific subtype of PrinterReceiptInput with no state of its own; it forwards the option
 * type, and optionally an insertion-ordered map from integer keys to receipts, to the parent
 * constructor.
 */
package com.av.ol.kitchenapp.printers.receipt.aures.models.holders;

import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.PrinterReceiptInput;

import java.util.LinkedHashMap;

public class AuresPrinterReceiptInput extends PrinterReceiptInput {
  public AuresPrinterReceiptInput(int optionType) {
    super(optionType);
  }

  public AuresPrinterReceiptInput(int optionType, LinkedHashMap<Integer, ModelPrintReceipt> printingReceipts) {
    super(optionType, printingReceipts);
  }
}
