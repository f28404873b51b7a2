/*
 * Works off the main thread. The style is saved first, the timeline entry is created after it, and
 * then the listener is told on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.CustomizeReceiptStyleSetDataTaskListener;
import com.av.ol.kitchenapp.model.main.Timeline;

import java.util.ArrayList;

/**
 * Replaces the stored style of one receipt type with the edited list and logs a setting change
 * (118 receipt, 119 kitchen receipt, as for a revert). It always reports true.
 */
public class CustomizeReceiptStyleSetDataTask extends AsyncTask<Void, Void, Boolean> {

    private final String type;
    private final ArrayList<PrintStyleInfo> data;
    private final CustomizeReceiptStyleSetDataTaskListener listener;

    public CustomizeReceiptStyleSetDataTask(final String type, final ArrayList<PrintStyleInfo> data, final CustomizeReceiptStyleSetDataTaskListener listener) {
        this.type = type;
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        DatabaseUtils.getInstance().getPrinterSettingEntityDAO().savePrintStyle(new PrintStyle(type, data));
        // Only the exact type "kitchen_receipt" is logged as the kitchen receipt design change.
        // Every other type, including an unknown one, is logged as the receipt design change.
        DatabaseUtils.getInstance().createTimeline(Timeline.changeSetting(type.equals("kitchen_receipt") ? TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_KITCHEN_RECEIPT_DESIGN : TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_RECEIPT_DESIGN));
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // onSaved receives no result value, and a null listener is skipped.
        if (listener != null) {
            listener.onSaved();
        }
    }

}
