/*
 * Applies the stored error-tracking preference to Crashlytics collection and records the change.
 * The change is recorded as a timeline entry in the database, as a Mixpanel event when a holder is
 * given, and as an analytics user property update. Everything runs in the background, and nothing
 * happens on completion.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.annotations.TimelineStatusType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.AnalyticsHelperUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class SettingsChangeErrorTrackingTask extends AsyncTask<Void, Void, Boolean> {

	private final MixpanelAPIHolder mixpanelAPIHolder;

	public SettingsChangeErrorTrackingTask(final MixpanelAPIHolder mixpanelAPIHolder) {
		this.mixpanelAPIHolder = mixpanelAPIHolder;
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		// Read once so that Crashlytics, the timeline entry and the event all use the same value.
		boolean isComputerInfoOn = PreferencesUtil.isApplicationTrackingEnabledErrorTracking();
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isComputerInfoOn);

		Timeline timeline = Timeline.changeSetting(TimelineStatusType.SET_SETTING_CHANGE_APPLICATION_TRACKING_ENABLE_ERROR_TRACKING, isComputerInfoOn);
		DatabaseUtils.getInstance().createTimeline(timeline);

		if (mixpanelAPIHolder != null) {
			// A null holder skips only the Mixpanel event; the other steps still run.
			mixpanelAPIHolder.trackEvent(null, "Setting - Application tracking - Enable error tracking", isComputerInfoOn);
		}

		AnalyticsHelperUtils.updateUserProperty("app_tracking");

		// The result is constant and unused, since onPostExecute does nothing.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {

	}
}
