/*
 * Loads the stored label print style on a background thread and turns it into an ordered list for
 * the editor. For each label info type, it uses the stored entry if present or the type's default
 * style otherwise. It skips types with no style and numbers the kept entries consecutively. The
 * type array and the list reach the listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.CustomizeLabelStyleLoadDataTaskListener;
import com.av.ol.kitchenapp.model.holders.CustomizeLabelStyleLoadDataHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CustomizeLabelStyleLoadDataTask extends AsyncTask<Void, Void, CustomizeLabelStyleLoadDataHolder> {

    private final CustomizeLabelStyleLoadDataTaskListener listener;

    public CustomizeLabelStyleLoadDataTask(final CustomizeLabelStyleLoadDataTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected CustomizeLabelStyleLoadDataHolder doInBackground(Void... voids) {
        ArrayList<PrintStyleInfo> dataList = new ArrayList<>();
        final String[] arrDbInfoTypes = CommonAnnotationUtils.getLabelDbInfoTypes();
        // The "label" style is read directly; hasSettings is called on it without a null check.
        PrintStyle printStyle = DatabaseUtils.getInstance().getPrinterSettingEntityDAO().loadPrintStyleByType("label");
        LinkedHashMap<String, PrintStyleInfo> map = null;
        // Without stored settings, map stays null and every type uses its default style.
        if (printStyle.hasSettings()) {
            map = printStyle.getSettings();
        }
        // i counts only the added entries. Types A, B, C with B having no style give ids 0 and 1,
        // matching list positions.
        int i = 0;
        for (String type : arrDbInfoTypes) {
            PrintStyleInfo printStyleInfo;
            if (map != null && map.containsKey(type)) {
                printStyleInfo = map.get(type);
            } else {
                // Used when the stored map lacks this type.
                printStyleInfo = CommonAnnotationUtils.getLabelDbInfoTypeDefaultStyle("label", type);
            }
            if (printStyleInfo != null) {
                printStyleInfo.setId(i);
                dataList.add(printStyleInfo);
                i++;
            }
        }

        // Returns every known type together with the list of found styles, so the two can differ
        // in length.
        return new CustomizeLabelStyleLoadDataHolder(arrDbInfoTypes, dataList);
    }

    @Override
    protected void onPostExecute(CustomizeLabelStyleLoadDataHolder holder) {
        if (listener != null) {
            // Runs on the main thread, and only when a listener was given.
            listener.onLoaded(holder);
        }
    }

}
