/*
 * Records a change of the performance-tracking preference as a timeline entry and, when a holder
 * is given, as a Mixpanel event. It then applies the preference to Firebase Performance collection
 * and updates the analytics user property. All steps run in the background, and onPostExecute is
 * empty.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.AnalyticsHelperUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.perf.FirebasePerformance;

public class SettingsChangePerformanceTrackingTask extends AsyncTask<Void, Void, Boolean> {

	private final MixpanelAPIHolder mixpanelAPIHolder;

	public SettingsChangePerformanceTrackingTask(final MixpanelAPIHolder mixpanelAPIHolder) {
		this.mixpanelAPIHolder = mixpanelAPIHolder;
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		// The preference is read separately for each step rather than once, so the timeline, the
		// event and the Firebase setting each use the value current at their own read.
		Timeline timeline = Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING,
				PreferencesUtil.isApplicationTrackingEnabledPerformanceTracking());
		DatabaseUtils.getInstance().createTimeline(timeline);

		if (mixpanelAPIHolder != null) {
			mixpanelAPIHolder.trackEvent(null,"Setting - Application tracking - Enable performance tracking", PreferencesUtil.isApplicationTrackingEnabledPerformanceTracking());
		}

        // Unlike the error-tracking task, the collection switch here is set after the timeline
        // entry and event are recorded.
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(Boolean.valueOf(PreferencesUtil.isApplicationTrackingEnabledPerformanceTracking()));

        AnalyticsHelperUtils.updateUserProperty("performance_tracking");

		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {

	}
}
