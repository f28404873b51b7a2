/*
 * Two callbacks with the same arguments, a printing type int and a ModelMassPrinting list:
 * dismiss, or massivePrint to go ahead.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelMassPrinting;

import java.util.ArrayList;

public interface ConfirmMassPrintingDialogListener {
    void dismiss(int printingType, ArrayList<ModelMassPrinting> mData);

    void massivePrint(int printingType, ArrayList<ModelMassPrinting> mData);
}
