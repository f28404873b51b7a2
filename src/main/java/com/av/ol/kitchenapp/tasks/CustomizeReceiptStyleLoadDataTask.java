/*
 * Runs off the main thread. It reads the stored style for the type and the info types for it, then
 * merges them into a numbered list. That list goes to the listener on the main thread, along with
 * the receipt printing configuration and the full info type array.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.CustomizeReceiptStyleLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.CustomizeReceiptStyleLoadDataHolder;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Builds the receipt editor list of one style type ("receipt" or "kitchen_receipt") with one entry
 * per info type, in the order from CommonAnnotationUtils. A stored style wins over the default.
 */
public class CustomizeReceiptStyleLoadDataTask extends AsyncTask<Void, Void, CustomizeReceiptStyleLoadDataHolder> {

    private final String type;
    private final CustomizeReceiptStyleLoadDataTaskListener listener;

    public CustomizeReceiptStyleLoadDataTask(final String type, final CustomizeReceiptStyleLoadDataTaskListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected CustomizeReceiptStyleLoadDataHolder doInBackground(Void... voids) {
        ArrayList<PrintStyleInfo> dataList = new ArrayList<>();
        final String[] dbInfoTypes = CommonAnnotationUtils.getReceiptDbInfoTypes(type);
        final PrintStyle printStyle = DatabaseUtils.getInstance().getPrinterSettingEntityDAO().loadPrintStyleByType(type);
        LinkedHashMap<String, PrintStyleInfo> map = null;
        // A missing style, or one without settings, leaves map null, so every info type takes its
        // default.
        if (printStyle != null && printStyle.hasSettings()) {
            map = printStyle.getSettings();
        }
        // Ids count only kept entries; a type with neither a stored nor a default style is dropped.
        int i = 0;
        for (String infoType : dbInfoTypes) {
            PrintStyleInfo printStyleInfo;
            // containsKey decides, so a stored key holding null is skipped rather than replaced by
            // the default.
            if (map != null && map.containsKey(infoType)) {
                printStyleInfo = map.get(infoType);
            } else {
                printStyleInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(type, infoType);
            }
            if (printStyleInfo != null) {
                // Sets the id on the stored or default object itself. With info types a, b, c
                // where b has neither style, a gets 0 and c gets 1.
                printStyleInfo.setId(i);
                dataList.add(printStyleInfo);
                i++;
            }
        }

        // dbInfoTypes is passed on whole, including types dropped from the list.
        return new CustomizeReceiptStyleLoadDataHolder(ReceiptPrinterPreferencesUtil.getReceiptPrintingConfigurationAsModel(), dbInfoTypes, dataList);
    }

    @Override
    protected void onPostExecute(CustomizeReceiptStyleLoadDataHolder holder) {
        // Without a listener the loaded data is discarded.
        if (listener != null) {
            listener.onLoaded(holder);
        }
    }

}
