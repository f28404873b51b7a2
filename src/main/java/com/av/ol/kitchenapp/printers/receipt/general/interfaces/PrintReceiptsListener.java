/*
 * Callback for print runs: one call reports a result together with the running printed count, and
 * the other hands over a list of mass printing entries.
 */
package com.av.ol.kitchenapp.printers.receipt.general.interfaces;

import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelMassPrinting;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelPrintReceiptsResult;

import java.util.ArrayList;

public interface PrintReceiptsListener {

    void printResult(ModelPrintReceiptsResult result, int printedCounterSoFar);

    void massReceiptPrinting(ArrayList<ModelMassPrinting> massPrintingArray);

}
