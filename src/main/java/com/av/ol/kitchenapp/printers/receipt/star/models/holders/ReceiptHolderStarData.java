package com.av.ol.kitchenapp.printers.receipt.star.models.holders;

import android.content.Context;

import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.starioextension.StarIoExt;

/**
 * Receipt layout data together with the open Star port and the printer series it talks to.
 */
public class ReceiptHolderStarData extends ReceiptHolderData {

    private final StarIOPort port;
    private final int modelId;

    public ReceiptHolderStarData(Context context, PrinterData printerData, StarIOPort port) {
        this.port = port;
        this.modelId = printerData.getStarSeriesCode();
        // Star commands print every size at normal width, so all widths count as one.
        this.receiptWidth = printerData.getCharactersPerLineOrDefault();
        this.widthNormal = 1;
        this.widthBig = 1;
        this.widthLarge = 1;
        init(context);
        setPrinting(printerData);
    }

    public StarIOPort getPort() {
        return port;
    }

    public int getModelId() {
        return modelId;
    }

    public StarIoExt.Emulation getEmulation() {
        return ModelCapability.getEmulation(modelId);
    }
}
