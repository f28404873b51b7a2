/*
 * Single-method callback that hands the loaded ReceiptPrintData list to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintData;

import java.util.ArrayList;

public interface DisplayReceiptPreviewTaskListener {

    public void onLoaded(ArrayList<ReceiptPrintData> result);

}
