/*
 * Builds one order's receipt preview off the main thread. doInBackground wraps the stored receipt
 * text, the printer settings, the order and the venue's price info into the holders that
 * ReceiptPrinter takes, and picks the kitchen or the customer builder. onPostExecute then passes
 * the list, or null, to the listener on the main thread. Every input is fixed in the constructor,
 * and an AsyncTask runs only once, so each preview needs a new task.
 */
package com.av.ol.kitchenapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.common.modules.printers.general.annotations.PrintPreviewType;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintData;
import com.av.ol.kitchenapp.interfaces.DisplayReceiptPreviewTaskListener;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.holders.ModelPrintReceipt;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.holders.ReceiptHolderData;
import com.av.ol.kitchenapp.model.holders.ReceiptTextHolder;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.printers.receipt.ReceiptPrinter;
import com.av.ol.kitchenapp.utils.CrashUtils;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Builds the print lines of one order for the receipt preview: type 1 gives the kitchen receipt,
 * any other type the customer receipt. A failure, or a kitchen receipt with nothing to print,
 * gives null.
 */
public class DisplayReceiptPreviewLoadDataTask extends AsyncTask<Void, Void, ArrayList<ReceiptPrintData>> {

    private final Context context;
    private final int type;
    private final ReceiptTextHolder receiptTextHolder;
    private final PrinterData printerData;
    private final Order order;
    private final DisplayReceiptPreviewTaskListener listener;

    public DisplayReceiptPreviewLoadDataTask(Context context, int type, ReceiptTextHolder receiptTextHolder, PrinterData printerData,
                                             Order order, DisplayReceiptPreviewTaskListener listener) {
        this.context = context;
        this.type = type;
        this.receiptTextHolder = receiptTextHolder;
        this.printerData = printerData;
        this.order = order;
        this.listener = listener;
    }

    @Override
    protected ArrayList<ReceiptPrintData> doInBackground(Void... voids) {
        try {
            // Both prepare methods take the receipt text and the printer settings together as this
            // one holder.
            ReceiptHolderData receiptHolderData = new ReceiptHolderData(receiptTextHolder, printerData);
            ModelPrintReceipt modelPrintReceipt = new ModelPrintReceipt(order);
            // The price info comes from the order's venue, so the receipt prices follow that
            // venue's settings.
            PriceInfoHolder priceInfo = PriceInfoHolder.generate(order.getVenueId());
            if (type == PrintPreviewType.KITCHEN_RECEIPT) {
                // Each build gets a new empty list as its third argument.
                return ReceiptPrinter.prepareKitchenReceiptData(context, printerData, new ArrayList<>(), receiptHolderData, modelPrintReceipt, priceInfo);
            }
            return ReceiptPrinter.prepareReceiptData(context, printerData, new ArrayList<>(), receiptHolderData, modelPrintReceipt, priceInfo);
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<ReceiptPrintData> result) {
        // With no listener, the built lines are dropped.
        if (listener != null) {
            listener.onLoaded(result);
        }
    }

}
