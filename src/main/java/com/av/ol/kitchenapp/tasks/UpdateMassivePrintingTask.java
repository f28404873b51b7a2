/*
 * Saves a printing status for every item in a mass printing batch on a background thread, then
 * notifies the listener on the main thread. Receipts are stored as non-fiscal receipts and labels
 * as labels. Any other print data type saves nothing but still triggers the listener.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.modules.printers.general.annotations.PrintDataType;
import com.av.ol.common.modules.printers.general.annotations.PrintingStatusType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.UpdateMassivePrintingListener;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.ModelMassPrinting;

import java.util.ArrayList;

public class UpdateMassivePrintingTask extends AsyncTask<String, Void, Boolean> {
    private final ArrayList<ModelMassPrinting> printings;
    private final UpdateMassivePrintingListener listener;
    /**
     * Holds one of the PrintDataType values and picks which status is written for the whole batch.
     */
    private final int printDataType;

    public UpdateMassivePrintingTask(int printDataType, ArrayList<ModelMassPrinting> printings, UpdateMassivePrintingListener listener) {
        this.printDataType = printDataType;
        this.printings = printings;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        //save printing status for each item, depending on print data type 2 or 1
        if (printDataType == PrintDataType.RECEIPT) {
            for (ModelMassPrinting printing : printings) {
                DatabaseUtils.getInstance().getPrintingStatusEntityDAO().savePrintingStatus(printing.getPartnerSystemId(), PrintingStatusType.NON_FISCAL_RECEIPT);
            }
        } else if (printDataType == PrintDataType.LABEL) {
            for (ModelMassPrinting printing : printings) {
                DatabaseUtils.getInstance().getPrintingStatusEntityDAO().savePrintingStatus(printing.getPartnerSystemId(), PrintingStatusType.LABEL);
            }
        }
        // The result is always false, and onPostExecute does not read it.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean isError) {
        // The listener may be null, in which case the batch is saved without any callback.
        if (listener != null) {
            listener.onFinish();
        }
    }
}
