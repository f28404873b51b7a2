/*
 * Saves the edited label style list under the "label" type and records a settings-change timeline
 * entry in the background, then notifies the listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.CustomizeLabelStyleSetDataTaskListener;
import com.av.ol.kitchenapp.model.main.Timeline;

import java.util.ArrayList;

public class CustomizeLabelSetDataTask extends AsyncTask<Void, Void, Boolean> {

    private final CustomizeLabelStyleSetDataTaskListener listener;
    /**
     * Ordered style entries from the editor, stored as given.
     */
    private final ArrayList<PrintStyleInfo> data;

    public CustomizeLabelSetDataTask(final ArrayList<PrintStyleInfo> data, final CustomizeLabelStyleSetDataTaskListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The list replaces the stored label style; the ids and order set by the load task are not
        // recomputed here.
        DatabaseUtils.getInstance().getPrinterSettingEntityDAO().savePrintStyle(new PrintStyle("label", data));
        DatabaseUtils.getInstance().createTimeline(Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_LABEL_PRINTER_LABEL_CUSTOMIZATION));
        // The result is always true, and onPostExecute ignores it.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            // Called on the main thread after the save and the timeline write finish.
            listener.onSaved();
        }
    }

}
