/*
 * Loads the timeline entries for the day in the given calendar, filtered by the selected type, and
 * wraps each in a ModelTimeline on a background thread. The resulting list, or null, is then
 * handed to the listener on the main thread.
 */
package com.av.ol.kitchenapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.GetTimelineListener;
import com.av.ol.kitchenapp.model.holders.ModelTimeline;
import com.av.ol.kitchenapp.model.main.Timeline;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GetTimelineTask extends AsyncTask<Void, Void, ArrayList<ModelTimeline>> {

    private final Calendar calendar;
    private final GetTimelineListener listener;
    private final int selectedFilterType;
    private final Context context;

    public GetTimelineTask(Context context, Calendar calendar, int selectedFilterType, GetTimelineListener listener) {
        this.context = context;
        this.calendar = calendar;
        this.selectedFilterType = selectedFilterType;
        this.listener = listener;
    }

    @Override
    protected ArrayList<ModelTimeline> doInBackground(Void... params) {
        // The wrapped entries keep the order in which the DAO returns them.
        final List<Timeline> timelines = DatabaseUtils.getInstance().getTimelineEntityDAO().loadAllForDayFromNewest(calendar, this.selectedFilterType);
        if (timelines != null && !timelines.isEmpty()) {
            ArrayList<ModelTimeline> modelTimelines = new ArrayList<>();
            for (Timeline timeline : timelines) {
                // Each ModelTimeline is built with the context supplied to this task.
                modelTimelines.add(new ModelTimeline(context, timeline));
            }
            return modelTimelines;
        } else {
            // A null or empty result from the DAO yields null rather than an empty list, so the
            // listener must handle null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<ModelTimeline> results) {
        if (this.listener != null)
            this.listener.onResult(results);
    }
}
