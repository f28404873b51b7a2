/*
 * Resets a receipt print style of the given type to its default and rebuilds the editor list in
 * the background. savePrintStyle stores the default only for "receipt" and "kitchen_receipt", each
 * with its own timeline entry. The list is then built from whatever style is stored for the type,
 * with default styles filling any missing info types. It is returned with the current receipt
 * printer configuration, and the listener gets it on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.modules.printers.general.utils.PrinterStyleUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.CustomizeReceiptStyleRevertDataTaskListener;
import com.av.ol.kitchenapp.model.holders.CustomizeReceiptStyleLoadDataHolder;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CustomizeReceiptRevertDataTask extends AsyncTask<Void, Void, CustomizeReceiptStyleLoadDataHolder> {

    /**
     * Style type to revert; null skips the save and yields an empty list with null info types.
     */
    private final String type;
    private final CustomizeReceiptStyleRevertDataTaskListener listener;

    public CustomizeReceiptRevertDataTask(final String type, final CustomizeReceiptStyleRevertDataTaskListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected CustomizeReceiptStyleLoadDataHolder doInBackground(Void... voids) {
        // A null string asks PrinterStyleUtils for the default style of this type.
        LinkedHashMap<String, PrintStyleInfo> data = PrinterStyleUtils.convertStringToLinkedHashMap(type, null);
        savePrintStyle(new PrintStyle(type, data));

        // Printer configuration is read from preferences and returned even when type is null.
        final PrinterData printerData = ReceiptPrinterPreferencesUtil.getReceiptPrintingConfigurationAsModel();
        ArrayList<PrintStyleInfo> dataList = new ArrayList<>();
        String[] dbInfoTypes = null;
        if (type != null) {
            dbInfoTypes = CommonAnnotationUtils.getReceiptDbInfoTypes(type);
            final PrintStyle printStyle = DatabaseUtils.getInstance().getPrinterSettingEntityDAO().loadPrintStyleByType(type);
            // With no stored style for the type, the list stays empty while the info types are
            // still returned.
            if (printStyle != null) {
                LinkedHashMap<String, PrintStyleInfo> map = null;
                if (printStyle.hasSettings()) {
                    map = printStyle.getSettings();
                }
                // Ids count only the kept entries, so they run 0, 1, 2 in list order even when
                // some types yield no style.
                int i = 0;
                for (String infoType : dbInfoTypes) {
                    PrintStyleInfo printStyleInfo;
                    if (map != null && map.containsKey(infoType)) {
                        printStyleInfo = map.get(infoType);
                    } else {
                        // Missing info types fall back to the receipt default for this style type.
                        printStyleInfo = CommonAnnotationUtils.getReceiptDbInfoTypeDefaultStyle(type, infoType);
                    }
                    if (printStyleInfo != null) {
                        printStyleInfo.setId(i);
                        dataList.add(printStyleInfo);
                        i++;
                    }
                }
            }
        }
        return new CustomizeReceiptStyleLoadDataHolder(printerData, dbInfoTypes, dataList);
    }

    /**
     * Any type other than "receipt" or "kitchen_receipt" is not written and gets no timeline
     * entry, but the list is still rebuilt from what is stored.
     */
    private void savePrintStyle(final PrintStyle printStyle) {
        if (type != null) {
            if (type.equals("receipt")) {
                DatabaseUtils.getInstance().getPrinterSettingEntityDAO().savePrintStyle(printStyle);
                DatabaseUtils.getInstance().createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_RECEIPT_DESIGN));
            } else if (type.equals("kitchen_receipt")) {
                DatabaseUtils.getInstance().getPrinterSettingEntityDAO().savePrintStyle(printStyle);
                DatabaseUtils.getInstance().createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_RECEIPT_PRINTER_KITCHEN_RECEIPT_DESIGN));
            }
        }
    }

    @Override
    protected void onPostExecute(CustomizeReceiptStyleLoadDataHolder holder) {
        if (listener != null) {
            // Runs on the main thread, and only when a listener was given.
            listener.onLoaded(holder);
        }
    }

}
