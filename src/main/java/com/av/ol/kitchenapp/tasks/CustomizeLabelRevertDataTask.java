/*
 * Resets the label print style to the default and then reloads it for the editor, off the main
 * thread. It stores the style that PrinterStyleUtils builds from a null string and adds a
 * settings-change timeline entry. It then builds one entry per label info type, in type order,
 * from the stored style or from that type's default style. The result goes to the listener on the
 * main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.modules.printers.general.utils.PrinterStyleUtils;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.CustomizeLabelStyleRevertDataTaskListener;
import com.av.ol.kitchenapp.model.holders.CustomizeLabelStyleLoadDataHolder;
import com.av.ol.kitchenapp.model.main.Timeline;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CustomizeLabelRevertDataTask extends AsyncTask<Void, Void, CustomizeLabelStyleLoadDataHolder> {

    private final CustomizeLabelStyleRevertDataTaskListener listener;

    public CustomizeLabelRevertDataTask(final CustomizeLabelStyleRevertDataTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected CustomizeLabelStyleLoadDataHolder doInBackground(Void... voids) {
        // Passing null asks PrinterStyleUtils for the style it builds when no saved string exists;
        // this is what makes this a revert.
        LinkedHashMap<String, PrintStyleInfo> data = PrinterStyleUtils.convertStringToLinkedHashMap("label", null);
        DatabaseUtils.getInstance().getPrinterSettingEntityDAO().savePrintStyle(new PrintStyle("label", data));
        DatabaseUtils.getInstance().createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_LABEL_CUSTOMIZATION));

        ArrayList<PrintStyleInfo> dataList = new ArrayList<>();
        final String[] arrDbInfoTypes = CommonAnnotationUtils.getLabelDbInfoTypes();
        // Reads back what was just saved, so the list reflects the stored state.
        PrintStyle printStyle = DatabaseUtils.getInstance().getPrinterSettingEntityDAO().loadPrintStyleByType("label");
        LinkedHashMap<String, PrintStyleInfo> map = null;
        if (printStyle.hasSettings()) {
            map = printStyle.getSettings();
        }
        // Ids count only the entries actually added. With types A, B, C where B yields null, A
        // gets id 0 and C gets id 1, so ids stay consecutive list positions.
        int i = 0;
        for (String type : arrDbInfoTypes) {
            PrintStyleInfo printStyleInfo;
            if (map != null && map.containsKey(type)) {
                printStyleInfo = map.get(type);
            } else {
                // Types missing from the stored map fall back to that type's default label style.
                printStyleInfo = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle("label", type);
            }
            if (printStyleInfo != null) {
                printStyleInfo.setId(i);
                dataList.add(printStyleInfo);
                i++;
            }
        }

        // The full type array is returned alongside the list, even when some types were skipped.
        return new CustomizeLabelStyleLoadDataHolder(arrDbInfoTypes, dataList);
    }

    @Override
    protected void onPostExecute(CustomizeLabelStyleLoadDataHolder holder) {
        if (listener != null) {
            listener.onLoaded(holder);
        }
    }

}
